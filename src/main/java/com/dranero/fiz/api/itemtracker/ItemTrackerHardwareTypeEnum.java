/*
 * Constants for a tracker's hardware type, passed to create and stored on IItemTracker.
 */
package com.dranero.fiz.api.itemtracker;

public enum ItemTrackerHardwareTypeEnum {

	THETRACKR,
	LUPO,
	MYKI_WATCH,
	WEENECT,
	SOMETHING_ELSE,
	;

}
