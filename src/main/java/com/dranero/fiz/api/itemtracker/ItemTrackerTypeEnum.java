/*
 * Constants for the kind of item tracked, passed to create and update and stored on IItemTracker.
 */
package com.dranero.fiz.api.itemtracker;

public enum ItemTrackerTypeEnum {

	CUSTOM,
	KEY,
	WALLET,
	PURSE,
	LUGGAGE,
	BICYCLE,
	LAPTOP,
	TEDDYBEAR,
	BAG,
	JACKET,
	NOTEBOOK,
	REMOTE,
	BACKPACK,
	CAMERA,
	TABLET,
	CAR,
	WATCH,
	PET,
	SOMETHING_ELSE,
	;

}
