/*
 * Mutable address bean that the codec can encode, holding an address MetaId, a geocoded address
 * and a place type. The address id is also the object's MetaId: getMetaId and setMetaId just
 * delegate to the addressId accessors, so the two always agree. Unlike ProfileBean, the MetaId's
 * type is not checked.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;

@EncodableClass
public class AddressBean implements IAddress {
	private static final long serialVersionUID = -3755778638222487049L;
	private MetaId addressId;
	private GeocodedAddress geocodedAddress;
	private PlaceTypeEnum placeType;

	@Override
	public MetaId getAddressId() {
		return addressId;
	}
	@Override
	public void setAddressId(MetaId addressId) {
		this.addressId = addressId;
	}
	@Override
	public GeocodedAddress getGeocodedAddress() {
		return geocodedAddress;
	}
	@Override
	public void setGeocodedAddress(GeocodedAddress address) {
		this.geocodedAddress = address;
	}
	@Override
	public PlaceTypeEnum getPlaceType() {
		return placeType;
	}
	@Override
	public void setPlaceType(PlaceTypeEnum placeType) {
		this.placeType = placeType;
		
	}
	@Override
	public MetaId getMetaId() {
		// A null addressId therefore yields a null MetaId.
		return getAddressId();
	}
	@Override
	public void setMetaId(MetaId id) {
		setAddressId(id);
	}
}
