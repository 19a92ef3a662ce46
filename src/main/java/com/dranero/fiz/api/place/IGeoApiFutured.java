/*
 * Asynchronous counterpart of IGeoApi with the same five geocode overloads and parameter types,
 * each returning a FutureResult.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.core.codec.FutureResult;

public interface IGeoApiFutured {
	
	FutureResult<GeocodedAddress> geocode(String country, String state, String zipCode, String town, String line);
	FutureResult<PaginatedCollection<GeocodedAddress>> geocode(String address, Integer latitudeE6, Integer longitudeE6, Integer start, Integer count);
	FutureResult<GeocodedAddress> geocode(String address);
	FutureResult<GeocodedAddress> geocode(GeocodedAddress geocodedAddress);
	/**
	 * Keeps primitive ints, so overload resolution matches the reverse call in IGeoApi.
	 */
	FutureResult<GeocodedAddress> geocode(int latitudeE6, int longitudeE6);

}
