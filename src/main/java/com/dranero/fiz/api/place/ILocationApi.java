/*
 * Declares the remote geolocation service registered under the name "loc". Each method has an
 * @ApiMethod wire name, and each parameter has an @Encodable key, a nullability flag and sometimes
 * a UTF-8 length cap, so the names sent can differ from the Java names. The methods publish
 * locations (from an address, a place, automatic device fixes or geofencing events), read
 * positions and history, manage per-account sharing and geofencing settings, and raise panic and
 * pick-me-up signals. ILocationApiFutured offers the same operations returning FutureResult,
 * without these annotations.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This is the entry point for all geolocation operations.
 * To be able to call those operations, client should have the required geolocation authorizations.
 * 
 */
@ApiInterface(name = "loc")
public interface ILocationApi {

	/**
	 * Publish a new location from an address.
	 * 
	 * @return {@link IWallMessage} wall message corresponding to location
	 * @throws AFizApiUnattendedException
	 * @throws FizMediaQuotaExceededException
	 */
	@ApiMethod(name = "publishaddress")
	public IWallMessage publishAddressLocation(@Encodable(value = "text", maxUTF8length = 5000, isNullable = true) String text,
			@Encodable(value = "address") String address,
			@Encodable(value = "latitudeE6", isNullable = true) Integer latitudeE6,
			@Encodable(value = "longitudeE6", isNullable = true) Integer longitudeE6,
			@Encodable(value = "isTemporary", isNullable = true) Boolean isTemporary,
			@Encodable(value = "picture", isNullable = true) FizFile... picture) throws AFizApiUnattendedException,
			FizMediaQuotaExceededException;

	/**
	 * Unlike the address and place variants, this returns the ILocation itself rather than a wall
	 * message and takes no text or pictures, so it cannot hit the media quota. Only the requesting
	 * account id is marked nullable.
	 */
	@ApiMethod(name = "publishauto")
	public ILocation publishLocationAuto(@Encodable(value = "geocodedAddress") GeocodedAddress geocodedAddress,
			@Encodable(value = "deviceId") String deviceId,
			@Encodable(value = "fromRequestAccountId", isNullable = true) Long fromRequestAccountId)
			throws FizGeolocDisabledException, FizGeolocSettingsDisabledException;

	/**
	 * Publish a new location from place.
	 * 
	 * @return {@link IWallMessage} wall message corresponding to location
	 * @throws AFizApiUnattendedException
	 * @throws FizMediaQuotaExceededException
	 */
	@ApiMethod(name = "publishplacelocation")
	public IWallMessage publishPlaceLocation(@Encodable(value = "text", maxUTF8length = 5000, isNullable = true) String text,
			@Encodable(value = "placeId") MetaId placeId,
			@Encodable(value = "moveType", isNullable = false) LocationMoveTypeEnum moveType,
			@Encodable(value = "picture", isNullable = true) FizFile... picture) throws AFizApiUnattendedException,
			FizMediaQuotaExceededException;

	/**
	 * Exposed under the wire name "publisfencing". It fails with a dedicated exception when
	 * geofencing is disabled for the given place; the device id may be null.
	 */
	@ApiMethod(name = "publisfencing")
	public ILocation publishGeofencingAuto(@Encodable(value = "type") LocationMoveTypeEnum type,
			@Encodable(value = "placeId") MetaId placeId,
			@Encodable(value = "deviceId", isNullable = true) String deviceId)
			throws FizGeolocDisabledException, FizGeofenceForThisPlaceDisabledException;

	/**
	 * Kept alongside getPositions2, which has the same signature but its own wire name, so callers
	 * must pick the name explicitly.
	 */
	@Deprecated
	@ApiMethod(name = "getpositions")
	public List<? extends ILocation> getPositions() throws AFizApiUnattendedException;

	@ApiMethod(name = "getpositions2")
	public List<? extends ILocation> getPositions2() throws AFizApiUnattendedException;

	@ApiMethod(name = "getbyplace")
	public List<? extends ILocation> getByPlace(@Encodable(value = "placeId") MetaId placeId) throws AFizApiUnattendedException;

	/**
	 * Sent under the short wire name "get" and keyed by account id.
	 */
	@ApiMethod(name = "get")
	public ILocation getByAccount(@Encodable(value = "accountId") Long accountId) throws AFizApiUnattendedException;

	/**
	 * The date parameter is nullable and travels as "date". Unlike the getters above, this method
	 * declares no checked exception.
	 */
	@ApiMethod(name = "history")
	public PaginatedCollection<? extends ILocation> getLocationHistory(
			@Encodable(value = "date", isNullable = true) Date dateBottomLimit);

	/**
	 * The result map is keyed by Long account ids.
	 */
	@ApiMethod(name = "getgeofencingsforsubscriber")
	public Map<Long, IPlaceGeofencing> getGeofencingForSubscriber(@Encodable(value = "placeId") MetaId placeId);

	/**
	 * Both maps are keyed by account id: the flags map is required, and the duration map may be
	 * null. The address and device id are optional extra context.
	 */
	@ApiMethod(name = "setperuserauthflag")
	public Boolean setPerUserAuthorizationFlag(@Encodable(value = "flags") Map<Long, GeolocSharingEnum> accessFlagByUser,
			@Encodable(value = "tempDuration", isNullable = true) Map<Long, Long> tempDurationByUser,
			@Encodable(value = "geocodedAddress", isNullable = true) GeocodedAddress geocodedAddress,
			@Encodable(value = "deviceId", isNullable = true) String deviceId)
			throws FizGeolocDisabledException;

	/**
	 * Has the same shape as setPerUserAuthorizationFlag, but the first map holds a Boolean accept
	 * or refuse decision per account instead of a sharing level.
	 */
	@ApiMethod(name = "respondtogeorequest")
	public Boolean respondToGeolocRequest(@Encodable(value = "accept") Map<Long, Boolean> accept,
			@Encodable(value = "tempDuration", isNullable = true) Map<Long, Long> tempDuration,
			@Encodable(value = "geocodedAddress", isNullable = true) GeocodedAddress geocodedAddress,
			@Encodable(value = "deviceId", isNullable = true) String deviceId)
			throws FizGeolocDisabledException;

	/**
	 * A null account id is allowed and is sent as "accountId".
	 */
	@ApiMethod(name = "requestpositionrefresh")
	public Boolean requestPositionRefresh(@Encodable(value = "accountId", isNullable = true) Long accountIdOpt);

	/**
	 * The flags object is encoded inline (isInlined) rather than as a nested value. The call
	 * returns the stored flags, which is what getLocationDeviceFlag also reads.
	 */
	@ApiMethod(name = "setdeviceflag")
	public LocationDeviceFlags setLocationDeviceFlag(@Encodable(value = "flag", isInlined = true) LocationDeviceFlags flag);

	@ApiMethod(name = "getdeviceflag")
	public LocationDeviceFlags getLocationDeviceFlag();

	/**
	 * The address is optional. clearAlarmPanicButton ends the same event and takes no arguments.
	 */
	@ApiMethod(name = "alarmpanicbutton")
	public Boolean alarmPanicButton(@Encodable(value = "geocodedAddress", isNullable = true) GeocodedAddress geocodedAddress);

	/**
	 * Its wire name mixes case ("clearAlarmpanicbutton"), so it must match exactly.
	 */
	@ApiMethod(name = "clearAlarmpanicbutton")
	public Boolean clearAlarmPanicButton();

	/**
	 * The Java parameters intermediate and alert travel as "in" and "out", matching
	 * IPlaceGeofencing.setIn and setOut. Both are nullable, while the place and publisher ids are
	 * not.
	 */
	@ApiMethod(name = "setgeofencingsettings")
	public IPlaceGeofencing setGeofencingSetting(@Encodable(value = "placeId") MetaId placeId,
			@Encodable(value = "publisherId") Long publisherId,
			@Encodable(value = "in", isNullable = true) Boolean intermediate,
			@Encodable(value = "out", isNullable = true) Boolean alert);

	/**
	 * Request one way geoloc access published and maximum accuracy for the supplied accountId.
	 * 
	 * @param publisherId
	 */
	@ApiMethod(name = "requestautotrack")
	public Boolean requestAutotracking(@Encodable(value = "publisherId") Long publisherId);

	/**
	 * Get geofencing related to accounts for which current user is the publisher
	 * 
	 * @param filterAlreadyOnPlace
	 */
	@ApiMethod(name = "getgeofencingsforpublisher")
	public List<? extends IPlaceGeofencing> getGeofencingsForPublisher(
			@Encodable(value = "withPlace", isNullable = true) Boolean filterAlreadyOnPlace);

	/**
	 * None of the four parameters is marked nullable. Coordinates are Integers in E6 form: 48.8584
	 * degrees becomes 48.8584 × 1,000,000 = 48858400, and ±180 degrees still fits in an int.
	 */
	@ApiMethod(name = "publishpickmeup")
	public Boolean publishPickMeUp(@Encodable(value = "targetId") Long targetId, @Encodable(value = "address") String address,
			@Encodable(value = "latitudeE6") Integer latitudeE6, @Encodable(value = "longitudeE6") Integer longitudeE6);

	@ApiMethod(name = "acceptpickmeup")
	public Boolean acceptPickMeUp(@Encodable(value = "targetId") Long targetId);

	/**
	 * The move type travels as "type", and the accuracy is sent as a String rather than a number.
	 * Only the device date may be null.
	 */
	@ApiMethod(name = "publishtestaccuracy")
	public Boolean publishTestAccuracy(@Encodable(value = "type") LocationMoveTypeEnum moveType,
			@Encodable(value = "placeId") MetaId placeId, @Encodable(value = "accuracy") String accuracy,
			@Encodable(value = "devicedate", isNullable = true) Date deviceDate);
	
}
