/*
 * Expects getLatLng to return null for an address that has a longitude but no latitude set.
 */
package com.draladex.util;

import com.dranero.fiz.api.place.GeocodedAddress;

import org.junit.Test;

import static org.junit.Assert.assertNull;

public class LocationUtilTest {

	@Test
	public void anAddressWithoutCoordinatesHasNoLatLng() {
		GeocodedAddress address = new GeocodedAddress();
		address.setLongitudeE6(2352222);

		assertNull(LocationUtil.getLatLng(address));
	}
}
