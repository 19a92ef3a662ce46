/*
 * Asynchronous counterpart of IPlaceApi, wrapping each result in FutureResult. Each method keeps
 * the same parameters in the same order, with varargs turned into arrays and delete's primitive
 * boolean boxed to Boolean. Nullability and length limits are declared only on IPlaceApi's
 * annotations.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;

public interface IPlaceApiFutured {

	/***********
	 * CREATION
	 ***********/

	public FutureResult<IPlace> create(String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType,
			Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text,
			String wifiSSID, String wifiMAC, FizFile[] picture);

	/**
	 * Takes a raw address string where create takes a GeocodedAddress. All other arguments line
	 * up.
	 */
	public FutureResult<IPlace> createsimple(String name, String address, PlaceTypeEnum placeType,
			Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text,
			String wifiSSID, String wifiMAC, FizFile[] picture);
	
	/***********
	 * MODIFICATION
	 ***********/

	public FutureResult<IPlace> update(MetaId placeId, String namesOpt, GeocodedAddress geocodedAddress,
			PlaceTypeEnum placeTypeOpt, Boolean isTemporary, Boolean geofencingActive,
			MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picturesOpt);

	/***********
	 * DELETION
	 ***********/

	public FutureResult<Boolean> delete(MetaId[] placeIdOpt);

	/***********
	 * RETRIEVAL
	 ***********/

	public FutureResult<IPlace> get(MetaId placeId);

	public FutureResult<List<? extends IPlace>> list();

	/**
	 * @param syncToken
	 * @param date
	 */
	public FutureResult<PlaceSyncBean> listforSync(String syncToken, Date date);

	/**
	 * Coordinates are ints in E6 form, for example 2.3522 degrees becomes 2352200.
	 */
	public FutureResult<PlaceNearbyResult> nearby(int latitudeE6, int longitudeE6);
}
