package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.List;

/**
 * This is the entry point for all place related operations.
 * 
 * It features CRUD methods, and some business operations for places.
 * 
 * To be able to call almost all methods that access or modifies current or other account data, client should be have
 * at least 'read' access on an account. If client's family has not enough rights, a
 * {@link FizApiPremiumRequiredException} is thrown, and the list of families that can be upgraded to support the
 * required rights could be extracted from the exception.
 * 
 */
@ApiInterface(name = "poi")
public interface IPlaceApi {

	/***********
	 * CREATION
	 ***********/

	/**
	 * Create a new place from a geocoded address.
	 * 
	 * @param name
	 *            the place name
	 * @param geocodedAddress
	 *            the geocoded address of the place
	 * @param placeType
	 *            the category of new place
	 * @param isTemporary
	 *            true to place a temporary place
	 * @param geofencingActive
	 *            true to activate geofencing on that place
	 * @param contactId
	 *            if not null, the place should be an associated to an existing FIZ contact (does not have to be part of
	 *            the phonebook).
	 * @param text
	 *            optional description text associated with the place
	 * @param wifiSSID
	 *            optional WiFi SSID to associate with this place
	 * @param wifiMAC
	 *            optional WiFi MAC address to associate with this place
	 * @param picture
	 *            optional picture to associate with this place
	 * @return an {@link IPlace} representing the newly created place
	 * @throws AFizApiUnattendedException
	 * @throws FizMediaQuotaExceededException
	 * @throws FizApiAddressNotGeocodableException
	 * @throws FizApiPremiumRequiredException
	 */
	@ApiMethod(name = "create")
	public IPlace create(@Encodable(value = "name", isNullable = false, maxUTF8length = 200) String name,
			@Encodable(value = "geocodedAddress") GeocodedAddress geocodedAddress,
			@Encodable(value = "placeType") PlaceTypeEnum placeType,
			@Encodable(value = "isTemporary", isNullable = true) Boolean isTemporary,
			@Encodable(value = "geofencingActive", isNullable = true) Boolean geofencingActive,
			@Encodable(value = "contactId", isNullable = true) MetaId contactId,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 160) String text,
			@Encodable(value = "wifiSSID", isNullable = true, maxUTF8length = 45) String wifiSSID,
			@Encodable(value = "wifiMAC", isNullable = true, maxUTF8length = 45) String wifiMAC,
			@Encodable(value = "picture", isNullable = true) FizFile... picture) throws AFizApiUnattendedException,
			FizMediaQuotaExceededException, FizApiAddressNotGeocodableException, FizApiPremiumRequiredException;

	/**
	 * create a simple place with name, address, type and visibility state
	 * 
	 * @param name
	 * @param address
	 * @param placeType
	 * @param isTemporary
	 * @param geofencingActive
	 *            true to activate geofencing on that place
	 * @throws AFizApiUnattendedException
	 * @throws FizMediaQuotaExceededException
	 * @throws FizApiAddressNotGeocodableException
	 */
	@ApiMethod(name = "createsimple")
	public IPlace createsimple(@Encodable(value = "name", isNullable = false, maxUTF8length = 200) String name,
			@Encodable(value = "address") String address, @Encodable(value = "placeType") PlaceTypeEnum placeType,
			@Encodable(value = "isTemporary", isNullable = true) Boolean isTemporary,
			@Encodable(value = "geofencingActive", isNullable = true) Boolean geofencingActive,
			@Encodable(value = "contactId", isNullable = true) MetaId contactId,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 160) String text,
			@Encodable(value = "wifiSSID", isNullable = true, maxUTF8length = 45) String wifiSSID,
			@Encodable(value = "wifiMAC", isNullable = true, maxUTF8length = 45) String wifiMAC,
			@Encodable(value = "picture", isNullable = true) FizFile... picture) throws AFizApiUnattendedException,
			FizMediaQuotaExceededException, FizApiAddressNotGeocodableException;

	/***********
	 * UPDATE
	 ***********/

	@ApiMethod(name = "update")
	public IPlace update(@Encodable(value = "placeId", isNullable = false) MetaId placeId,
			@Encodable(value = "name", isNullable = true, maxUTF8length = 200) String namesOpt,
			@Encodable(value = "geocodedAddress", isNullable = true) GeocodedAddress geocodedAddress,
			@Encodable(value = "placeType", isNullable = true) PlaceTypeEnum placeTypeOpt,
			@Encodable(value = "isTemporary", isNullable = true) Boolean isTemporary,
			@Encodable(value = "geofencingActive", isNullable = true) Boolean geofencingActive,
			@Encodable(value = "contactId", isNullable = true) MetaId contactId,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 160) String text,
			@Encodable(value = "wifiSSID", isNullable = true, maxUTF8length = 45) String wifiSSID,
			@Encodable(value = "wifiMAC", isNullable = true, maxUTF8length = 45) String wifiMAC,
			@Encodable(value = "picture", isNullable = true) FizFile... picturesOpt)
			throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiAddressNotGeocodableException;

	/***********
	 * DELETION
	 ***********/

	@ApiMethod(name = "delete")
	public boolean delete(@Encodable(value = "placeId", isNullable = false) MetaId... placeIdOpt)
			throws AFizApiUnattendedException;

	/***********
	 * RETRIEVE
	 ***********/

	/**
	 * 
	 * @param placeId
	 * @return corresponding place or null if not found
	 * @throws AFizApiUnattendedException
	 */
	@ApiMethod(name = "get")
	public IPlace get(@Encodable(value = "placeId", isNullable = false) MetaId placeId)
			throws AFizApiUnattendedException;

	/**
	 * Returns every place, with no paging or date filter. For incremental updates use listforSync,
	 * and for a position-based subset use nearby. Access rules in the class comment apply, so a
	 * family without enough rights can get FizApiPremiumRequiredException.
	 */
	@ApiMethod(name = "getall")
	public List<? extends IPlace> list() throws AFizApiUnattendedException;

	/**
	 * 
	 * @param syncToken
	 *            the server sync point (may or not be encrypted)
	 * @param date
	 *            the server date linked to the sync point
	 */
	@ApiMethod(name = "sync")
	public PlaceSyncBean listforSync(@Encodable(value = "syncToken", isNullable = true) String syncToken,
			@Encodable(value = "date", isNullable = true) Date date);

	/**
	 * Return places near the given position
	 * 
	 * @param latitudeE6
	 *            in E6 normalized format
	 * @param longitudeE6
	 *            in E6 normalized format
	 * @return places near the position
	 * @throws AFizApiUnattendedException
	 */
	@ApiMethod(name = "nearby")
	public PlaceNearbyResult nearby(@Encodable(value = "latitudeE6") int latitudeE6,
			@Encodable(value = "longitudeE6") int longitudeE6)
			throws AFizApiUnattendedException;

}
