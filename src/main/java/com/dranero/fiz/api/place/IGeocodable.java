/*
 * Contract for objects that carry a GeocodedAddress.
 */
package com.dranero.fiz.api.place;

public interface IGeocodable {
	GeocodedAddress getGeocodedAddress();
	void setGeocodedAddress(GeocodedAddress geocodedAddress);
}
