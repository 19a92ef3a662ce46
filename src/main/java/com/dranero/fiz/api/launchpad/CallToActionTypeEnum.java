/*
 * Kinds of call to action that a launchpad activity can carry; getlaunchpad2 in ILaunchpadApi also
 * accepts a collection of them.
 */
package com.dranero.fiz.api.launchpad;

public enum CallToActionTypeEnum {
	INVITE,
	WALL_VIEW,
	WALL_POST,
	EVENT_VIEW,
	BIRTHDAY_VIEW,
	EVENT_CREATE,
	CALENDAR,
	PROFILE_EDIT,
	FAMILY_COVER,
	FAMILY_CREATE,
	PREMIUM,
	SEND_CARD,
	SOMETHING_ELSE
}
