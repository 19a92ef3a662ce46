package com.dranero.fiz.api.launchpad;

/**
 * enumeration with all supported weather.
 *
 */
public enum WeatherEnum {
	/**
	 * Add new weathers above SOMETHING_ELSE.
	 */
	Cloud,
	Clear,
	Fog,
	Thunder,
	Drizzle,
	Rain,
	Snow, 
	// in the future we will return more weather and you client shall NOT crash. 
	SOMETHING_ELSE
}
