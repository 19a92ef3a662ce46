/*
 * Icon choices for the call to action of a launchpad activity, stored in LaunchpadActivityBean's
 * actionIcon field.
 */
package com.dranero.fiz.api.launchpad;

public enum CallToActionIconEnum {
	INVITE, CAKE, CALENDAR, LOVE, LIST, CLOUD, SMILE, CAMERA, PEOPLE, PREMIUM, SEND, SOMETHING_ELSE
}
