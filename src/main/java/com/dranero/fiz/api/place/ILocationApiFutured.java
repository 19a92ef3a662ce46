package com.dranero.fiz.api.place;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Future-returning counterpart of ILocationApi with the same methods and parameter order. Varargs
 * become arrays, and no throws clauses are declared.
 */
public interface ILocationApiFutured {

	/**
	 * Publish a location from an address string
	 */
	public FutureResult<IWallMessage> publishAddressLocation(String text, String address,
			Integer latitudeE6, Integer longitudeE6, Boolean isTemporary, FizFile[] picture);

	/**
	 * Publish location for current user
	 * 
	 * @param geocode
	 * @param deviceId
	 * @param fromRequestAccountIdOpt
	 */
	public FutureResult<ILocation> publishLocationAuto(GeocodedAddress geocode, String deviceId,
			Long fromRequestAccountIdOpt);

	/**
	 * picture maps to the nullable "picture" varargs of ILocationApi.
	 */
	public FutureResult<IWallMessage> publishPlaceLocation(String text, MetaId placeId,
			LocationMoveTypeEnum moveType, FizFile[] picture);

	/**
	 * deviceId may be null, as in ILocationApi.publishGeofencingAuto.
	 */
	public FutureResult<ILocation> publishGeofencingAuto(LocationMoveTypeEnum type, MetaId placeId,
			String deviceId);

	/**
	 * Get all locations for friend I'm following in a specific place (should be used only when i subscribed to all
	 * X-cross freinds location inside one place)
	 * 
	 * @param placeId
	 * @return list of locations
	 */
	public FutureResult<List<? extends ILocation>> getByPlace(MetaId placeId);

	/**
	 * Get all locations for friend I'm following.<br>
	 */
	public FutureResult<List<? extends ILocation>> getPositions();

	/**
	 * Get all locations for friend I'm following.<br>
	 * This (server side) method will try to be as smart as possible, with the following steps:
	 * <ol>
	 * <li>get last known locations for each account from cache, for all locations not older than
	 * <i>appconfig.geolocation.max.age.cachedlocs</i> days an which are not 'invalidated' by any following geofencing
	 * (cache cleared when geofencing i/o is computed in places supervisor).</li>
	 * <li>fills the missing locations from db. Among locations for one account, the youngest 'in' (FLAG_INTERMEDIATE,
	 * but not FLAG_ALERT) geofencing location is selected</li>
	 * <li>update cache and return all the locations</li>
	 * </ol>
	 * Among the missing location from db, the following conditions should be met:
	 * <ul>
	 * <li>is not older than <i>appconfig.geolocation.max.age.cachedlocs</i> days</li>
	 * <li>is not older that last invalidation in cache for the corresponding account (any FLAG_ALERT locations
	 * invalidate every following FLAG_INTERMEDIATE locations)</li>
	 * </ul>
	 */
	public FutureResult<List<? extends ILocation>> getPositions2();

	/**
	 * Retrieve the last location of the specified account.<br>
	 * Returned the cached location if exists (may be old), or compute it (and cache it).
	 * 
	 * @param accountId
	 */
	public FutureResult<ILocation> getByAccount(Long accountId);

	/**
	 * Called by authenticated client when he was the publisher of the geofencing, accepted the request, and has to
	 * update his rights
	 * 
	 * @param accountIdAccessLevelFlag
	 */
	public FutureResult<Boolean> setPerUserAuthorizationFlag(Map<Long, GeolocSharingEnum> accountIdAccessLevelFlag,
			Map<Long, Long> tempDurationByAccountId, GeocodedAddress geocodedAddressOpt, String deviceIdOpt);

	/**
	 * Both maps are keyed by account id. The address and device id are optional.
	 */
	public FutureResult<Boolean> respondToGeolocRequest(Map<Long, Boolean> accept, Map<Long, Long> tempDuration,
			GeocodedAddress geocodedAddressOpt, String deviceIdOpt);

	/**
	 * This function is designed to warn all geofencing subscribers that they may receive a updated locations from the
	 * geofencing publisher (current authenticated client).
	 * 
	 * @param subscriberAccountIdOpt
	 *            account to ask for new location. Null = all active geofencing
	 * @return true = success
	 */
	public FutureResult<Boolean> requestPositionRefresh(Long subscriberAccountIdOpt);

	/**
	 * Mirrors the "setdeviceflag" call, whose flag is sent inlined.
	 */
	public FutureResult<LocationDeviceFlags> setLocationDeviceFlag(LocationDeviceFlags flag);

	/**
	 * Takes no arguments, matching the "getdeviceflag" call.
	 */
	public FutureResult<LocationDeviceFlags> getLocationDeviceFlag();

	/**
	 * PanicButton event start
	 */
	public FutureResult<Boolean> alarmPanicButton(GeocodedAddress gcAddressOpt);

	/**
	 * PanicButton event end
	 */
	public FutureResult<Boolean> clearAlarmPanicButton();

	/**
	 * 
	 * @param placeId
	 *            PlaceId configuring (the one in which the publisherId has to be)
	 * @param publisherId
	 *            account Id configuring settings for his places
	 * @param subscribedIn
	 *            true if the current configuration can be use to subscribe on his 'in' event
	 * @param subscribedOut
	 *            true if the current configuration can be use to subscribe on his 'out' event
	 */
	public FutureResult<IPlaceGeofencing> setGeofencingSetting(MetaId placeId, Long publisherId, Boolean subscribedIn,
			Boolean subscribedOut);

	/**
	 * filterPlace maps to the nullable "withPlace" key.
	 */
	public FutureResult<List<? extends IPlaceGeofencing>> getGeofencingsForPublisher(Boolean filterPlace);

	/**
	 * 
	 * @param placeId
	 * @return a map of PlaceGeofencing by publisher account Ids
	 */
	public FutureResult<Map<Long, IPlaceGeofencing>> getGeofencingForSubscriber(MetaId placeId);

	/**
	 * publisherId is the account whose location access is requested.
	 */
	public FutureResult<Boolean> requestAutotracking(Long publisherId);

	/**
	 * Coordinates are in E6 degrees, so 2.3522 becomes 2352200. Order matches
	 * ILocationApi.publishPickMeUp.
	 */
	public FutureResult<Boolean> publishPickMeUp(Long targetId, String address, Integer addressLatitudeE6, Integer addressLongitudeE6);

	/**
	 * Takes only the target id, as in ILocationApi.acceptPickMeUp.
	 */
	public FutureResult<Boolean> acceptPickMeUp(Long targetId);

	/**
	 * Accuracy is a String, and deviceDate may be null.
	 */
	public FutureResult<Boolean> publishTestAccuracy(LocationMoveTypeEnum type, MetaId placeId,
			String accuracy, Date deviceDate);

	/**
	 * A null date means no lower bound is sent.
	 */
	public FutureResult<PaginatedCollection<? extends ILocation>> getLocationHistory(Date dateBottomLimitOpt);
}
