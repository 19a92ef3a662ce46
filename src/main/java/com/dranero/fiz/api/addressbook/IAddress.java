/*
 * Encodable contract for an address that is also geocodable and has a MetaId. The codec fills it
 * through the @Encodable setters. Of these, only the address id and the place type are marked
 * nullable, so the geocoded address is the one value without that mark.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IGeocodable;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.io.Serializable;

@EncodableClass(id = -1106903189)
public interface IAddress extends IGeocodable, IHasMetaId,Serializable  {
	public MetaId getAddressId();

	@Encodable(isNullable = true)
	public void setAddressId(MetaId addressId);

	@Override
	public GeocodedAddress getGeocodedAddress();

	@Override
	@Encodable
	public void setGeocodedAddress(GeocodedAddress geocodedAddress);
	/**
	 * Indicate the type of address
	 */
	public PlaceTypeEnum getPlaceType();

	@Encodable(isNullable = true)
	public void setPlaceType(PlaceTypeEnum placeType);

}
