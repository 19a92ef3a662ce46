/*
 * Declares the remote "geo" API group as five overloads of geocode, told apart on the wire by
 * their @ApiMethod names: structured parts, free text with context and paging, plain text,
 * re-checking an existing GeocodedAddress, and reverse lookup from coordinates.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.PaginatedCollection;

@ApiInterface(name = "geo")
public interface IGeoApi {

	@ApiMethod(name = "detailedaddress")
	GeocodedAddress geocode(
			@Encodable(value="country") String country,
			@Encodable(value="state") String state,
			@Encodable(value="zipCode") String zipCode,
			@Encodable(value="town") String town,
			@Encodable(value="line") String line
	);
	
	/**
	 * Coordinates give optional context and start/count page the results; all four are nullable,
	 * while the address text is required.
	 */
	@ApiMethod(name = "addresswithcontext")
	PaginatedCollection<GeocodedAddress> geocode(
			@Encodable(value="address") String address,
			@Encodable(value="latitudeE6", isNullable = true) Integer latitudeE6,
			@Encodable(value="longitudeE6", isNullable = true) Integer longitudeE6,
			@Encodable(value="start", isNullable = true) Integer start,
			@Encodable(value="count", isNullable = true) Integer count
	);

	@ApiMethod(name = "address")
	GeocodedAddress geocode(
			@Encodable(value="address") String address
	);

	/**
	 * Sends a whole GeocodedAddress back to be geocoded again.
	 */
	@ApiMethod(name = "check")
	GeocodedAddress geocode(
			@Encodable(value="geocodedAddress") GeocodedAddress geocodedAddress
	);

	/**
	 * Takes primitive micro-degree coordinates, so neither can be null.
	 */
	@ApiMethod(name = "reverse")
	GeocodedAddress geocode(
			@Encodable(value = "latitudeE6") int latitudeE6,
			@Encodable(value = "longitudeE6") int longitudeE6
	);
	
}
