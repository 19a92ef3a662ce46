/*
 * Lists the geolocation sharing modes a family's settings can hold, stored via ISettingsPerFamily.
 */
package com.dranero.fiz.api.settings;

public enum GeolocSharingEnum {

	NEVER,
	ALWAYS,
	PLACES,
	SOMETHING_ELSE
}
