package com.dranero.fiz.api.place;

/**
 * Held in LocationBean.locationState, which stays null until set rather than defaulting to any
 * constant.
 */
public enum LocationStateEnum {
	OK, //Loc is ok
	NO_LOC, //No location found 
	NO_DEVICE, // No device with a location 
	REQUEST_PENDING, //A refresh location request is pending
	CANNOT_CONNECT, //Cannot connect to the device with loc service
	DEVICELOCATION_TURNED_OFF, // Location service is turned off on the device
	LOCATION_NOT_AUTHORIZED, // Family pref forbids location
	SOMETHING_ELSE
}
