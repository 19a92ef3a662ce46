// Stand-in of the app's backend server: the place calls (IPlaceApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.push.PushTypeEnum;

import java.util.ArrayList;

/**
 * The methods of IPlaceApi that the app calls: the circle's places (place/...), each where an
 * address the app geocoded lies; the meta calls list, read and delete them. The members' devices
 * are told of each new or moved place, to watch its geofence.
 */
public class PlaceApi {

	private final Beans beans;
	private final Store store;

	PlaceApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	public IPlace create(String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive,
			MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile... picture) throws AFizApiUnattendedException,
			FizMediaQuotaExceededException, FizApiAddressNotGeocodableException, FizApiPremiumRequiredException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		PremiumRightFlagEnum right = beans.premium(context.account()).getCanCreatePlace();
		if (right != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(right, "no more places");
		}
		Dynamic.Place p = new Dynamic.Place();
		p.setMetaId(store.newMetaId(MetaIdTypeEnum.place, f.id));
		p.setPlaceId(p.getMetaId());
		p.setAccountId(context.account().id);
		p.setFamilyId(f.metaId());
		p.setMedias(new ArrayList<>());
		p.setPictureURIs(new java.net.URI[0]);
		p.setEditable(true);
		p.setGeofencingActive(true);
		p.setPlaceType(PlaceTypeEnum.UNKNOWN);
		apply(f, p, name, geocodedAddress, placeType, isTemporary, geofencingActive, contactId, text, wifiSSID, wifiMAC, picture);
		store.putMeta(p.getMetaId(), p, f.id, null);
		beans.pushMembers(f, -1, null, PushTypeEnum.GeolocFencingNewPlace, name, p.getMetaId(), null);
		return p;
	}

	public IPlace update(MetaId placeId, String namesOpt, GeocodedAddress geocodedAddress, PlaceTypeEnum placeTypeOpt, Boolean isTemporary,
			Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile... picturesOpt)
			throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiAddressNotGeocodableException {
		CallContext context = CallContext.get();
		Dynamic.Place p = context.object(placeId, Dynamic.Place.class);
		Store.Family f = context.familyOf(placeId);
		apply(f, p, namesOpt, geocodedAddress, placeTypeOpt, isTemporary, geofencingActive, contactId, text, wifiSSID, wifiMAC, picturesOpt);
		store.touch(placeId);
		if (geocodedAddress != null || geofencingActive != null) {
			beans.pushMembers(f, -1, null, PushTypeEnum.GeolocFencingNewPlace, p.getName(), placeId, null);
		}
		return p;
	}

	/**
	 * Gives an address that came without coordinates (the phone could not geocode it) those of a place of the circle
	 * at the same address: there is no map data here to geocode any other.
	 */
	private boolean locate(Store.Family f, GeocodedAddress address) {
		for (IPlace known : store.objects(f.id, MetaIdTypeEnum.place, IPlace.class)) {
			GeocodedAddress a = known.getGeocodedAddress();
			if (a != null && a.getLatitudeE6() != null && a.getLongitudeE6() != null && a.getFormattedAddress() != null
					&& a.getFormattedAddress().trim().equalsIgnoreCase(String.valueOf(address.getFormattedAddress()).trim())) {
				address.setLatitudeE6(a.getLatitudeE6());
				address.setLongitudeE6(a.getLongitudeE6());
				return true;
			}
		}
		return false;
	}

	private void apply(Store.Family f, Dynamic.Place p, String name, GeocodedAddress address, PlaceTypeEnum type, Boolean isTemporary,
			Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] pictures)
			throws FizApiAddressNotGeocodableException, FizMediaQuotaExceededException {
		if (address != null) {
			if ((address.getLatitudeE6() == null || address.getLongitudeE6() == null) && !locate(f, address)) {
				throw new FizApiAddressNotGeocodableException("no coordinates for " + address.getFormattedAddress());
			}
			p.setGeocodedAddress(address);
		}
		if (p.getGeocodedAddress() == null) {
			throw new FizApiAddressNotGeocodableException("a place needs an address");
		}
		if (name != null) {
			p.setName(name);
		}
		if (type != null) {
			p.setPlaceType(type);
		}
		if (isTemporary != null) {
			p.setIsTemporary(isTemporary);
		}
		if (geofencingActive != null) {
			p.setGeofencingActive(geofencingActive);
		}
		if (contactId != null) {
			p.setContactId(MetaId.$EMPTY.equals(contactId) ? null : contactId);
		}
		if (text != null) {
			p.setText(text);
		}
		if (wifiSSID != null) {
			p.setWifiSSID(wifiSSID);
		}
		if (wifiMAC != null) {
			p.setWifiMAC(wifiMAC);
		}
		if (pictures != null) {
			p.setMedias(beans.media(f, p.getMetaId(), pictures, p.getMedias()));
			p.setPictureURIs(Beans.uris(p.getMedias()));
			p.setPictureUrl(p.getPictureURIs().length == 0 ? null : p.getPictureURIs()[0].toString());
		}
	}
}
