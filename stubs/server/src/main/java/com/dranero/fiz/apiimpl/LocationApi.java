// Stand-in of the app's backend server: the location calls (ILocationApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The methods of ILocationApi that the app calls. An account's position is the last one its
 * device (or a check-in) gave; a member sees it in a circle if the account shares its position
 * there (always, or at its places), or authorized that member itself. There is no Firebase here:
 * what a device would be pushed (refresh requests, answers, geofence crossings, alarms) waits for
 * its checkpush.
 */
public class LocationApi {

	private final Beans beans;
	private final Store store;
	private final WallMessageApi wall;

	LocationApi(Beans beans, WallMessageApi wall) {
		this.beans = beans;
		this.store = beans.store;
		this.wall = wall;
	}

	// ----------------------------------------------------------------------------- positions

	/** How an account shares its position in a circle (never, unless it said otherwise). */
	static GeolocSharingEnum sharing(Store.Family f, long accountId) {
		SettingsPerFamilyBean s = f.settings.get(accountId);
		return s == null || s.getGeolocSharing() == null ? GeolocSharingEnum.NEVER : s.getGeolocSharing();
	}

	/** Whether the viewer may see the account's position in the circle. */
	static boolean sees(Store.Family f, Store.Account a, long viewer) {
		if (a.id == viewer) {
			return true;
		}
		GeolocSharingEnum own = authorization(a, viewer);
		if (own == GeolocSharingEnum.ALWAYS || own == GeolocSharingEnum.NEVER) {
			return own == GeolocSharingEnum.ALWAYS;
		}
		GeolocSharingEnum s = sharing(f, a.id);
		return s == GeolocSharingEnum.ALWAYS || s == GeolocSharingEnum.PLACES && a.position != null && a.position.getPlaceId() != null
				&& a.position.getMoveType() == LocationMoveTypeEnum.IN;
	}

	/** What the account itself allowed the viewer, while it lasts. */
	private static GeolocSharingEnum authorization(Store.Account a, long viewer) {
		Date end = a.locationAuthorizationEnds.get(viewer);
		return end != null && !end.after(new Date()) ? null : a.locationAuthorizations.get(viewer);
	}

	/** The position of a member as the viewer may know it in the circle. */
	static LocationBean location(Beans beans, Store.Family f, Store.Account a, long viewer) {
		LocationBean bean = new LocationBean();
		bean.setAccountId(a.id);
		bean.setFamilyId(f.metaId());
		bean.setGeolocSharing(sharing(f, a.id));
		// what the viewer lets this member see of its own position, and whether the member asked for it
		Store.Account me = beans.store.accounts.get(viewer);
		GeolocSharingEnum mine = authorization(me, a.id);
		bean.setAuthorized(mine != null ? mine : sharing(f, viewer));
		bean.setAuthorizedEndDate(mine != null ? me.locationAuthorizationEnds.get(a.id) : null);
		bean.setAuthRequestPending(me.locationRequests.contains(a.id) ? GeolocSharingEnum.ALWAYS : GeolocSharingEnum.NEVER);
		bean.setModifDate(a.position != null ? a.position.getModifDate() : new Date());
		bean.setMoveType(LocationMoveTypeEnum.SOMETHING_ELSE);
		bean.setDeviceFlag(a.locationFlags);
		bean.setLastRefreshRequestSentDate(a.refreshRequested);
		if (!sees(f, a, viewer)) {
			bean.setLocationState(LocationStateEnum.LOCATION_NOT_AUTHORIZED);
		} else if (a.locationFlags != null && Boolean.FALSE.equals(a.locationFlags.isLocationServiceActive())) {
			bean.setLocationState(LocationStateEnum.DEVICELOCATION_TURNED_OFF);
		} else if (a.position == null) {
			bean.setLocationState(a.refreshRequested != null ? LocationStateEnum.REQUEST_PENDING : LocationStateEnum.NO_LOC);
		} else {
			LocationBean p = a.position;
			bean.setGeocodedAddress(p.getGeocodedAddress());
			bean.setLastPositionUpdateDate(p.getLastPositionUpdateDate());
			bean.setModifDate(p.getModifDate());
			bean.setMoveType(p.getMoveType());
			bean.setPlaceId(p.getPlaceId() != null && p.getPlaceId().getOwnerId() == f.id ? p.getPlaceId() : null);
			bean.setWallMessageId(p.getWallMessageId() != null && p.getWallMessageId().getOwnerId() == f.id ? p.getWallMessageId() : null);
			bean.setLastLocationDeviceId(p.getLastLocationDeviceId());
			bean.setLocationState(a.refreshRequested != null && a.refreshRequested.after(p.getLastPositionUpdateDate())
					? LocationStateEnum.REQUEST_PENDING : LocationStateEnum.OK);
		}
		return bean;
	}

	public List<? extends ILocation> getPositions2() throws AFizApiUnattendedException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		List<ILocation> res = new ArrayList<>();
		for (long id : f.members.keySet()) {
			res.add(location(beans, f, store.accounts.get(id), context.account().id));
		}
		return res;
	}

	/** The account's new position; a member who asked for it is answered. */
	public ILocation publishLocationAuto(GeocodedAddress geocodedAddress, String deviceId, Long fromRequestAccountId)
			throws FizGeolocDisabledException, FizGeolocSettingsDisabledException {
		Store.Account me = CallContext.get().account();
		if (me.locationFlags != null && Boolean.FALSE.equals(me.locationFlags.isLocationServiceActive())) {
			throw new FizGeolocDisabledException("the location of this device is turned off");
		}
		if (fromRequestAccountId == null && !sharesAnywhere(me)) {
			throw new FizGeolocSettingsDisabledException("the account shares its position nowhere");
		}
		moved(me, geocodedAddress, deviceId, LocationMoveTypeEnum.AUTO, null, null);
		me.refreshRequested = null;
		if (fromRequestAccountId != null) {
			for (Store.Family f : store.familiesOf(me.id)) {
				if (f.members.containsKey(fromRequestAccountId) && sees(f, me, fromRequestAccountId)) {
					PushMessageBean push = beans.push(PushTypeEnum.GeolocPositionRefreshResponse, f, null, new MetaId(MetaIdTypeEnum.account, me.id));
					push.setExtraInfo(geocodedAddress.getLatitudeE6() + ";" + geocodedAddress.getLongitudeE6() + ";"
							+ (geocodedAddress.getAccuraccy() != null ? geocodedAddress.getAccuraccy() : 0));
					push.setGeocodedAddress(geocodedAddress);
					store.push(fromRequestAccountId, push);
					break;
				}
			}
		}
		return location(beans, CallContext.get().family(), me, me.id);
	}

	private boolean sharesAnywhere(Store.Account me) {
		return store.familiesOf(me.id).stream().anyMatch(f -> sharing(f, me.id) != GeolocSharingEnum.NEVER)
				|| me.locationAuthorizations.values().stream().anyMatch(s -> s == GeolocSharingEnum.ALWAYS);
	}

	private void moved(Store.Account a, GeocodedAddress address, String deviceId, LocationMoveTypeEnum move, MetaId placeId, MetaId wallId) {
		LocationBean p = new LocationBean();
		p.setAccountId(a.id);
		p.setGeocodedAddress(address);
		p.setLastPositionUpdateDate(new Date());
		p.setModifDate(p.getLastPositionUpdateDate());
		p.setMoveType(move);
		p.setPlaceId(placeId);
		p.setWallMessageId(wallId);
		p.setLastLocationDeviceId(deviceId != null ? deviceId : a.position != null ? a.position.getLastLocationDeviceId() : null);
		a.position = p;
	}

	/** Asks a member's device (all of them without one) for a fresh position. */
	public Boolean requestPositionRefresh(Long accountIdOpt) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		for (long id : accountIdOpt != null ? List.of(accountIdOpt) : new ArrayList<>(f.members.keySet())) {
			Store.Account a = store.accounts.get(id);
			if (id != me && a != null && f.members.containsKey(id) && sees(f, a, me)) {
				a.refreshRequested = new Date();
				store.push(id, beans.push(PushTypeEnum.GeolocPositionRefreshRequest, f, null, new MetaId(MetaIdTypeEnum.account, me)));
			}
		}
		return true;
	}

	/** Asks a member to let the account see its position. */
	public Boolean requestAutotracking(Long publisherId) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		Store.Account publisher = store.accounts.get(publisherId);
		if (publisher == null || !f.members.containsKey(publisherId)) {
			throw new FizAccountDoesNotExistException("not a member of this circle: " + publisherId);
		}
		publisher.locationRequests.add(me);
		store.push(publisherId, beans.push(PushTypeEnum.GeolocAutotrackRequest, f, context.account().name(), new MetaId(MetaIdTypeEnum.account, me)));
		return true;
	}

	/** Answers members who asked to see the account's position (for a while, with tempDuration in seconds). */
	public Boolean respondToGeolocRequest(Map<Long, Boolean> accept, Map<Long, Long> tempDuration, GeocodedAddress geocodedAddress,
			String deviceId) throws FizGeolocDisabledException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		for (Map.Entry<Long, Boolean> e : accept.entrySet()) {
			me.locationRequests.remove(e.getKey());
			boolean yes = Boolean.TRUE.equals(e.getValue());
			authorize(me, e.getKey(), yes ? GeolocSharingEnum.ALWAYS : GeolocSharingEnum.NEVER, tempDuration == null ? null : tempDuration.get(e.getKey()));
			if (f.members.containsKey(e.getKey())) {
				store.push(e.getKey(), beans.push(yes ? PushTypeEnum.GeolocAutotrackAccepted : PushTypeEnum.GeolocAutotrackDeclined, f, me.name(),
						new MetaId(MetaIdTypeEnum.account, me.id)));
			}
		}
		if (geocodedAddress != null) {
			moved(me, geocodedAddress, deviceId, LocationMoveTypeEnum.AUTO, null, null);
		}
		return true;
	}

	/** Lets members see the account's position or not, whatever the circle's settings (for a while with tempDuration in seconds). */
	public Boolean setPerUserAuthorizationFlag(Map<Long, GeolocSharingEnum> accessFlagByUser, Map<Long, Long> tempDurationByUser,
			GeocodedAddress geocodedAddress, String deviceId) throws FizGeolocDisabledException {
		Store.Account me = CallContext.get().account();
		for (Map.Entry<Long, GeolocSharingEnum> e : accessFlagByUser.entrySet()) {
			authorize(me, e.getKey(), e.getValue(), tempDurationByUser == null ? null : tempDurationByUser.get(e.getKey()));
		}
		if (geocodedAddress != null) {
			moved(me, geocodedAddress, deviceId, LocationMoveTypeEnum.AUTO, null, null);
		}
		return true;
	}

	private static void authorize(Store.Account a, long viewer, GeolocSharingEnum flag, Long seconds) {
		a.locationAuthorizations.put(viewer, flag);
		if (seconds != null && seconds > 0) {
			a.locationAuthorizationEnds.put(viewer, new Date(System.currentTimeMillis() + seconds * 1000));
		} else {
			a.locationAuthorizationEnds.remove(viewer);
		}
	}

	public LocationDeviceFlags getLocationDeviceFlag() {
		Store.Account me = CallContext.get().account();
		if (me.locationFlags == null) {
			me.locationFlags = new LocationDeviceFlags();
			me.locationFlags.setLocationServiceActive(true);
		}
		return me.locationFlags;
	}

	public LocationDeviceFlags setLocationDeviceFlag(LocationDeviceFlags flag) {
		LocationDeviceFlags flags = getLocationDeviceFlag();
		if (flag.isLocationServiceActive() != null) {
			flags.setLocationServiceActive(flag.isLocationServiceActive());
		}
		if (flag.getLocationDeviceId() != null) {
			flags.setLocationDeviceId(flag.getLocationDeviceId());
		}
		return flags;
	}

	// ------------------------------------------------------------------------------ check-ins

	/** A check-in at an address: a post on the wall, and the account's position. */
	public IWallMessage publishAddressLocation(String text, String address, Integer latitudeE6, Integer longitudeE6, Boolean isTemporary,
			FizFile... picture) throws AFizApiUnattendedException, FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		GeocodedAddress geocoded = new GeocodedAddress();
		geocoded.setFormattedAddress(address);
		geocoded.setLatitudeE6(latitudeE6);
		geocoded.setLongitudeE6(longitudeE6);
		Dynamic.Place place = new Dynamic.Place();
		place.setPlaceId(store.newMetaId(MetaIdTypeEnum.place, f.id));
		place.setAccountId(context.account().id);
		place.setFamilyId(f.metaId());
		place.setPictureURIs(new java.net.URI[0]);
		place.setName(address);
		place.setGeocodedAddress(geocoded);
		place.setIsTemporary(true);
		return checkIn(f, text, place, geocoded, picture);
	}

	/** A check-in at a place of the circle. */
	public IWallMessage publishPlaceLocation(String text, MetaId placeId, LocationMoveTypeEnum moveType, FizFile... picture)
			throws AFizApiUnattendedException, FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		IPlace place = context.object(placeId, IPlace.class);
		return checkIn(context.familyOf(placeId), text, place, place.getGeocodedAddress(), picture);
	}

	private IWallMessage checkIn(Store.Family f, String text, IPlace place, GeocodedAddress address, FizFile[] pictures)
			throws FizMediaQuotaExceededException {
		Store.Account me = CallContext.get().account();
		Dynamic.WallMessage m = wall.post(f, RefObjectTypeEnum.PLACE_IN, text, place);
		if (pictures != null && pictures.length > 0) {
			m.setMedias(beans.media(f, m.getMetaId(), pictures, null));
			m.setPictureURIs(Beans.uris(m.getMedias()));
		}
		moved(me, address, null, LocationMoveTypeEnum.IN, place.getMetaId(), m.getMetaId());
		beans.pushMembers(f, me.id, null, PushTypeEnum.New_Checkin, text, m.getMetaId(), null);
		return m;
	}

	// ------------------------------------------------------------------------------ geofences

	/** The account's device entered or left a place: the members who follow it there are told. */
	public ILocation publishGeofencingAuto(LocationMoveTypeEnum type, MetaId placeId, String deviceId)
			throws FizGeolocDisabledException, FizGeofenceForThisPlaceDisabledException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		IPlace place;
		try {
			place = context.object(placeId, IPlace.class);
		} catch (FizApiModelDoesNotExistException e) {
			throw new FizGeofenceForThisPlaceDisabledException("no place " + placeId);
		}
		if (Boolean.FALSE.equals(place.getGeofencingActive())) {
			throw new FizGeofenceForThisPlaceDisabledException("geofencing is off at " + placeId);
		}
		Store.Family f = context.familyOf(placeId);
		if (sharing(f, me.id) == GeolocSharingEnum.NEVER) {
			throw new FizGeolocDisabledException("the account does not share its position in this circle");
		}
		moved(me, place.getGeocodedAddress(), deviceId, type, type == LocationMoveTypeEnum.IN ? placeId : null, null);
		for (PlaceGeofencingBean g : f.geofencings.values()) {
			if (g.getPlaceId().equals(placeId) && g.getPublisherId() == me.id && (type == LocationMoveTypeEnum.IN ? g.isIn() : g.isOut())) {
				PushMessageBean push = beans.push(type == LocationMoveTypeEnum.IN ? PushTypeEnum.GeoFencingIn : PushTypeEnum.GeoFencingOut, f,
						place.getName(), new MetaId(MetaIdTypeEnum.account, me.id));
				push.setExtraInfo(placeId.toString());
				store.push(g.getSubscriberId(), push);
			}
		}
		return location(beans, f, me, me.id);
	}

	/** For each member of the place's circle, whether the account is told when it comes and goes. */
	public Map<Long, IPlaceGeofencing> getGeofencingForSubscriber(MetaId placeId) throws FizApiModelDoesNotExistException {
		CallContext context = CallContext.get();
		IPlace place = context.object(placeId, IPlace.class);
		Store.Family f = context.familyOf(placeId);
		Map<Long, IPlaceGeofencing> res = new HashMap<>();
		for (long publisher : f.members.keySet()) {
			res.put(publisher, geofencing(f, place, context.account().id, publisher));
		}
		return res;
	}

	public IPlaceGeofencing setGeofencingSetting(MetaId placeId, Long publisherId, Boolean intermediate, Boolean alert)
			throws FizApiModelDoesNotExistException {
		CallContext context = CallContext.get();
		IPlace place = context.object(placeId, IPlace.class);
		Store.Family f = context.familyOf(placeId);
		if (!f.members.containsKey(publisherId)) {
			throw new FizAccountDoesNotExistException("not a member of this circle: " + publisherId);
		}
		PremiumRightFlagEnum right = Boolean.TRUE.equals(beans.premium(context.account()).isGeoFencingAvailable()) ? PremiumRightFlagEnum.OK : PremiumRightFlagEnum.KO_PREMIUM;
		if (right != PremiumRightFlagEnum.OK && (Boolean.TRUE.equals(intermediate) || Boolean.TRUE.equals(alert))) {
			throw new FizApiPremiumRequiredException(right, "geofencing is premium");
		}
		PlaceGeofencingBean g = geofencing(f, place, context.account().id, publisherId);
		if (intermediate != null) {
			g.setIn(intermediate);
		}
		if (alert != null) {
			g.setOut(alert);
		}
		g.setSubscriptionStatus(g.isIn() || g.isOut() ? LocationSubscriptionStatusEnum.SUBSCRIBED : LocationSubscriptionStatusEnum.NOT_SUBSCRIBED);
		f.geofencings.put(g.getMetaId().toString(), g);
		return g;
	}

	private PlaceGeofencingBean geofencing(Store.Family f, IPlace place, long subscriber, long publisher) {
		MetaId id = new MetaId(null, MetaIdTypeEnum.placeGeofencing, place.getMetaId().getObjectId(), subscriber, publisher, null);
		PlaceGeofencingBean g = f.geofencings.get(id.toString());
		if (g == null) {
			g = new PlaceGeofencingBean();
			g.setMetaId(id);
			g.setPlaceId(place.getMetaId());
			g.setSubscriberId(subscriber);
			g.setPublisherId(publisher);
			g.setFamilyId(f.metaId());
			g.setSubscriptionStatus(LocationSubscriptionStatusEnum.NOT_SUBSCRIBED);
		}
		g.setPlace(place);
		g.setGeolocSharing(sharing(f, publisher));
		g.setRightFlag(Boolean.TRUE.equals(beans.premium(store.accounts.get(subscriber)).isGeoFencingAvailable()) ? PremiumRightFlagEnum.OK : PremiumRightFlagEnum.KO_PREMIUM);
		return g;
	}

	// ---------------------------------------------------------------------- pick me up, panic

	/** Asks a member to come and fetch the account at an address. */
	public Boolean publishPickMeUp(Long targetId, String address, Integer latitudeE6, Integer longitudeE6) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		if (!f.members.containsKey(targetId)) {
			throw new FizAccountDoesNotExistException("not a member of this circle: " + targetId);
		}
		GeocodedAddress geocoded = new GeocodedAddress();
		geocoded.setFormattedAddress(address);
		geocoded.setAttribute4Line(address);
		geocoded.setLatitudeE6(latitudeE6);
		geocoded.setLongitudeE6(longitudeE6);
		PushMessageBean push = beans.push(PushTypeEnum.GeolocPickMeUpRequest, f, address, new MetaId(MetaIdTypeEnum.account, context.account().id));
		push.setGeocodedAddress(geocoded);
		store.push(targetId, push);
		context.account().pickMeUp = targetId;
		return true;
	}

	/** Tells the member who asked to be fetched that the account is coming. */
	public Boolean acceptPickMeUp(Long targetId) {
		CallContext context = CallContext.get();
		Store.Account asker = store.accounts.get(targetId);
		if (asker == null || asker.pickMeUp == null || asker.pickMeUp != context.account().id) {
			throw new FizAccountDoesNotExistException("no pick-me-up asked by " + targetId);
		}
		asker.pickMeUp = null;
		store.push(targetId, beans.push(PushTypeEnum.GeolocPickMeUpResponse, context.family(), context.account().name(),
				new MetaId(MetaIdTypeEnum.account, context.account().id)));
		return true;
	}

	/** Raises the account's alarm in all its circles, where it is. */
	public Boolean alarmPanicButton(GeocodedAddress geocodedAddress) {
		Store.Account me = CallContext.get().account();
		PremiumRightFlagEnum right = beans.premium(me).getCanActivatePanicButton();
		if (right != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(right, "the panic button is premium");
		}
		if (geocodedAddress != null) {
			moved(me, geocodedAddress, null, LocationMoveTypeEnum.AUTO, null, null);
		}
		me.panic = true;
		for (Store.Family f : store.familiesOf(me.id)) {
			for (long id : f.members.keySet()) {
				if (id != me.id) {
					PushMessageBean push = beans.push(PushTypeEnum.AlarmPanicButton, f, me.name(), new MetaId(MetaIdTypeEnum.account, me.id));
					push.setGeocodedAddress(geocodedAddress);
					store.push(id, push);
				}
			}
		}
		return true;
	}

	public Boolean clearAlarmPanicButton() {
		Store.Account me = CallContext.get().account();
		if (me.panic) {
			me.panic = false;
			for (Store.Family f : store.familiesOf(me.id)) {
				beans.pushMembers(f, me.id, null, PushTypeEnum.AlamPanicCleared, me.name(), new MetaId(MetaIdTypeEnum.account, me.id), null);
			}
		}
		return true;
	}
}
