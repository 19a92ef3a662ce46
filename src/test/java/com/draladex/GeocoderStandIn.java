/*
 * Stand-in for the geocoding service behind android.location.Geocoder (on a device, a provider that usually comes
 * with the Google Play services app), registered for every Robolectric run in robolectric.properties in place of
 * Robolectric's ShadowGeocoder, which leaves Geocoder's searches by name within bounds (on SDK 33 and later, all of
 * them) unanswered. It knows the addresses that a test gives it: a search by name finds those whose first line or town
 * contains each comma-separated part of the name, as "line, town" (within the bounds, when there are some), a search
 * by position those within 100 m of it.
 */
package com.draladex;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Implements(Geocoder.class)
public class GeocoderStandIn {

	private static final List<Address> sKnown = new CopyOnWriteArrayList<>();

	/** Lets the service find this address. */
	public static void know(Address address) {
		sKnown.add(address);
	}

	@Resetter
	public static void reset() {
		sKnown.clear();
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
		float[] distance = new float[1];
		listener.onGeocode(sKnown.stream().filter(a -> {
			Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), distance);
			return distance[0] <= 100;
		}).limit(maxResults).collect(Collectors.toList()));
	}

	@Implementation
	protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude, double upperRightLatitude,
			double upperRightLongitude, Geocoder.GeocodeListener listener) {
		boolean bounded = lowerLeftLatitude != 0 || lowerLeftLongitude != 0 || upperRightLatitude != 0 || upperRightLongitude != 0;
		listener.onGeocode(sKnown.stream()
				.filter(a -> Arrays.stream(name.toLowerCase(Locale.ROOT).split(",")).allMatch(part -> Stream.of(a.getAddressLine(0), a.getLocality())
						.anyMatch(field -> field != null && field.toLowerCase(Locale.ROOT).contains(part.trim()))))
				.filter(a -> !bounded || a.getLatitude() >= lowerLeftLatitude && a.getLatitude() <= upperRightLatitude
						&& a.getLongitude() >= lowerLeftLongitude && a.getLongitude() <= upperRightLongitude)
				.limit(maxResults).collect(Collectors.toList()));
	}
}
