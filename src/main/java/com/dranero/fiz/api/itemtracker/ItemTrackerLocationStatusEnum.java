/*
 * Constants for a tracker's location status, passed to updatePosition and stored on IItemTracker.
 */
package com.dranero.fiz.api.itemtracker;

public enum ItemTrackerLocationStatusEnum {

	NO_LOC_YET,
	LOCALIZED,
	SOMETHING_ELSE,
	;

}
