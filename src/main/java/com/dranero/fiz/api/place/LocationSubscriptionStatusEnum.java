/*
 * Subscription states held in PlaceGeofencingBean's subscriptionStatus field, the place browsing
 * state.
 */
package com.dranero.fiz.api.place;

public enum LocationSubscriptionStatusEnum {
	PENDING,SUBSCRIBED,NOT_SUBSCRIBED,SOMETHING_ELSE
}
