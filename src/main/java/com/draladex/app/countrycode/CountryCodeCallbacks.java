/*
 * Lets the host receive the dialing prefix of the country row the user tapped.
 */
package com.draladex.app.countrycode;

public interface CountryCodeCallbacks {

	void onCountryCodePicked(String prefix);
}
