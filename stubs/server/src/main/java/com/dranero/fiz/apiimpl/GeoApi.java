// Stand-in of the app's backend server: the geocoding call (IGeoApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The reverse geocoding that the app falls back on when the phone's geocoder fails. There is no
 * map data here: a point near an address that the account's circles know (their places, their
 * members' last positions) gets that address; any other point is named by its coordinates.
 */
public class GeoApi {

	/** How near (in metres) a known address must be to name a point. */
	private static final double NEAR = 150;

	private final Store store;

	GeoApi(Store store) {
		this.store = store;
	}

	public GeocodedAddress geocode(int latitudeE6, int longitudeE6) {
		Store.Account me = CallContext.get().account();
		List<GeocodedAddress> known = new ArrayList<>();
		for (Store.Family f : store.familiesOf(me.id)) {
			for (IPlace p : store.objects(f.id, MetaIdTypeEnum.place, IPlace.class)) {
				known.add(p.getGeocodedAddress());
			}
			for (long id : f.members.keySet()) {
				Store.Account a = store.accounts.get(id);
				if (a.position != null && LocationApi.sees(f, a, me.id)) {
					known.add(a.position.getGeocodedAddress());
				}
			}
		}
		GeocodedAddress best = null;
		double bestDistance = NEAR;
		for (GeocodedAddress a : known) {
			if (a != null && a.getFormattedAddress() != null && a.getLatitudeE6() != null && a.getLongitudeE6() != null) {
				double d = distance(latitudeE6, longitudeE6, a.getLatitudeE6(), a.getLongitudeE6());
				if (d <= bestDistance) {
					best = a;
					bestDistance = d;
				}
			}
		}
		GeocodedAddress res = new GeocodedAddress();
		res.setLatitudeE6(latitudeE6);
		res.setLongitudeE6(longitudeE6);
		if (best != null) {
			res.setFormattedAddress(best.getFormattedAddress());
			res.setAttribute0Country(best.getAttribute0Country());
			res.setAttribute1State(best.getAttribute1State());
			res.setAttribute2Town(best.getAttribute2Town());
			res.setAttribute3ZipCode(best.getAttribute3ZipCode());
			res.setAttribute4Line(best.getAttribute4Line());
		} else {
			res.setFormattedAddress(String.format(Locale.ROOT, "%.6f, %.6f", latitudeE6 / 1e6, longitudeE6 / 1e6));
		}
		return res;
	}

	/** The distance between two points, in metres (haversine). */
	static double distance(int lat1E6, int lon1E6, int lat2E6, int lon2E6) {
		double lat1 = Math.toRadians(lat1E6 / 1e6), lat2 = Math.toRadians(lat2E6 / 1e6);
		double dLat = lat2 - lat1, dLon = Math.toRadians((lon2E6 - lon1E6) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
