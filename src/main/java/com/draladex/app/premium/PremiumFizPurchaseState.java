/*
 * Offer state carried by PremiumFizInfo; SprintPremiumInterface reads it to choose which server
 * call to make.
 */
package com.draladex.app.premium;

public enum PremiumFizPurchaseState {
	SUBSCRIPTION_IMMEDIATE,
	SUBSCRIPTION_TRIAL,
	NO_MORE_SKUS,
	SYSTEM_ERROR,
}
