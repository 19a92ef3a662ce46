package com.dranero.fiz.api.launchpad;

/**
 * Sections in which one can record that a user has just seen.
 *
 */

public enum SectionEnum {
	/**
	 * Add new sections above SOMETHING_ELSE, which stays the catch-all.
	 */
	LIST,
	CALENDAR,
	MAP,
	GALLERY,
	CONTACT,
	FAMILY,
	LAUNCHPAD,
	SETTINGS,
	ACTIVITY,
	TRACKER,
	MEALPLANNER,
	RECIPEBOX,
	TIMETABLE,
	// other things unknown of this version of API but maybe of latest release of API.
	SOMETHING_ELSE
}
