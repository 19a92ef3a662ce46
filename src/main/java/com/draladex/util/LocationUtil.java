/*
 * Converts coordinates between the platform Location, the Maps LatLng and the app's
 * GeocodedAddress, which stores latitude and longitude as integer microdegrees (E6). It also
 * reports whether location providers and settings are on, gets a fresh device fix from the fused
 * provider, and geocodes in both directions. Reverse and forward geocoding share one synchronized
 * in-memory cache and one lazily created platform Geocoder. Most methods block on latches, tasks,
 * blockingConnect or network calls and are meant for a worker thread. The callback overload of
 * reverseGeocode runs the blocking one in a SimpleAsyncTask and hands the result to a
 * ResultCallback.
 */
package com.draladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.log.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IGeoApiFutured;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.Collections;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public class LocationUtil {

	/**
	 * Mean earth radius used by computeOffset to turn a distance in meters into an angle in
	 * radians.
	 */
	static final double EARTH_RADIUS = 6371009; // in meters
	/**
	 * Request code passed to startResolutionForResult, so the activity can recognise the settings
	 * dialog's answer in onActivityResult.
	 */
	public static final int REQUEST_LOCATION_SETTINGS = 2000;
	/**
	 * getRecentLocation ignores a cached fix older than this and asks for a fresh one.
	 */
	private static final long LAST_LOCATION_MAX_AGE_MS = TimeUnit.MINUTES.toMillis(30);

	/**
	 * Shared by both geocoding directions. reverseGeocode keys it by "latitude/longitude" built
	 * from the raw doubles, and geocodeFromFormattedAddress keys it by the address text. The 20 is
	 * only the HashMap's initial capacity, not a size limit.
	 */
	private static Map<String, GeocodedAddress> sReverseGeocodingCache = Collections.synchronizedMap(new HashMap<String, GeocodedAddress>(20));
	/**
	 * Created once by getGeocoder under the class lock and bound to the application context.
	 */
	private static Geocoder              sGeocoder;

	/**
	 * Snapshot of three switches filled by getEnabledProviders; each flag stays false unless its
	 * query succeeds and returns true.
	 */
	public static class EnabledProviders {
		public boolean gps;
		public boolean network;
		public boolean wifiEnabled;

		@Override
		public String toString() {
			return "EnabledProviders [gps=" + gps + ", network=" + network + ", wifiEnabled=" + wifiEnabled + "]";
		}
	}

	/**
	 * The two LocationManager queries share one try block, so if the network query throws, gps
	 * keeps the value it already got and network stays false. The Wi-Fi query is outside that
	 * block.
	 */
	public static EnabledProviders getEnabledProviders(Context context) {
		EnabledProviders result = new EnabledProviders();

		// Check if location providers are enabled
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			result.gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			result.network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			Log.w(e, "onCreate Could not query LocationManager");
		}

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		result.wifiEnabled = wifi.isWifiEnabled();
		return result;
	}

	/**
	 * From KitKat on, any location mode other than OFF counts as enabled. If that setting cannot
	 * be read, or on older releases, it falls back to the allowed-providers string, where any
	 * non-empty value means enabled.
	 */
	public static boolean isLocationEnabled(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// From KitKat on, the location mode setting tells whether location is enabled
			try {
				return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
			} catch (Throwable t) {
				Log.w(t, "isLocationEnabled Could not access Settings.Secure.LOCATION_MODE setting");
			}
		}
		String secureLocationString = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		return !TextUtils.isEmpty(secureLocationString);
	}

	/**
	 * Returns null when the place, its address or either coordinate is missing. Otherwise it
	 * divides the E6 integers by 1e6; for example, 48856614 becomes 48.856614 degrees.
	 */
	@Nullable
	public static LatLng getLatLng(@Nullable IPlace place) {
		if (place == null) return null;
		if (place.getGeocodedAddress() == null) return null;
		if (place.getGeocodedAddress().getLatitudeE6() == null) return null;
		if (place.getGeocodedAddress().getLongitudeE6() == null) return null;
		return new LatLng(place.getGeocodedAddress().getLatitudeE6() / 1e6, place.getGeocodedAddress().getLongitudeE6() / 1e6);
	}

	@Nullable
	public static LatLng getLatLng(@Nullable Location location) {
		if (location == null) return null;
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Delegates to the GeocodedAddress overload, so the same null rules apply.
	 */
	@Nullable
	public static LatLng getLatLng(@Nullable ILocation location) {
		if (location == null) return null;
		return getLatLng(location.getGeocodedAddress());
	}

	@Nullable
	public static LatLng getLatLng(@Nullable GeocodedAddress geocodedAddress) {
		if (geocodedAddress == null) return null;
		if (geocodedAddress.getLatitudeE6() == null) return null;
		if (geocodedAddress.getLongitudeE6() == null) return null;
		return new LatLng(geocodedAddress.getLatitudeE6() / 1e6, geocodedAddress.getLongitudeE6() / 1e6);
	}

	@Nullable
	public static Location getLocation(@Nullable IPlace place) {
		if (place == null) return null;
		return getLocation(place.getGeocodedAddress());
	}

	/**
	 * The Location gets a null provider name and only latitude and longitude; accuracy and time
	 * keep their defaults.
	 */
	@Nullable
	public static Location getLocation(@Nullable GeocodedAddress geocodedAddress) {
		if (geocodedAddress == null) return null;
		if (geocodedAddress.getLatitudeE6() == null) return null;
		if (geocodedAddress.getLongitudeE6() == null) return null;
		Location result = new Location((String) null);
		result.setLatitude(geocodedAddress.getLatitudeE6() / 1e6);
		result.setLongitude(geocodedAddress.getLongitudeE6() / 1e6);
		return result;
	}

	/**
	 * Returns the last known location if it is recent enough, otherwise waits for a single location update
	 * until the timeout expires.
	 */
	@Nullable
	public static Location getRecentLocation(final Context context, long timeout, TimeUnit unit) {
		// Works in two phases, each allowed the full timeout, so the worst case is about twice the
		// timeout. Phase one uses the cached last fix; phase two makes a one-shot update request.
		FusedLocationProviderClient providerClient = LocationServices.getFusedLocationProviderClient(context);

		//getting the last known location
		if (PermissionManager.checkPermission(context, FWPermission.LOCATION)) {
			// The last fix is read only when the location permission is granted; otherwise the
			// method goes straight to the update request.
			Task<Location> lastLocationTask = providerClient.getLastLocation();
			try {
				Location lastKnownLocation = Tasks.await(lastLocationTask, timeout, unit); // may return null
				// Compares the wall clock with the fix time. A fix taken 10 minutes ago is
				// returned; one taken 45 minutes ago is skipped. A null fix, a failed or
				// interrupted task or a timeout also fall through to phase two.
				if (lastKnownLocation != null && System.currentTimeMillis() - lastKnownLocation.getTime() < LAST_LOCATION_MAX_AGE_MS)
					return lastKnownLocation;
			} catch (ExecutionException | InterruptedException | TimeoutException e) {
			}
		}

		//getting a one shot location update
		LocationRequest locationRequest = LocationRequest.create();
		// High accuracy with a single update. The expiration equals the timeout, so the provider
		// ends the request on its own if no fix comes.
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(TimeUnit.SECONDS.toMillis(1));
		locationRequest.setNumUpdates(1);
		locationRequest.setExpirationDuration(unit.toMillis(timeout));

		// The callback runs on the main looper and hands its fix over through this reference. It
		// then releases the latch that the calling thread waits on. If the caller were the main
		// thread, the callback could not run while it waits.
		final AtomicReference<Location> locationRef = new AtomicReference<>();
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		LocationCallback locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				Location location = locationResult.getLastLocation();
				locationRef.set(location);
				countDownLatch.countDown();
			}
		};
		// Without permission no request is sent, so the latch simply times out and the method
		// returns null.
		if (PermissionManager.checkPermission(context, FWPermission.LOCATION))
			providerClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
		try {
			// The boolean result of await is not checked. After a timeout or an interrupt the
			// reference is still null, and the callback is unregistered below either way.
			countDownLatch.await(timeout, unit);
		} catch (InterruptedException e) {
		}

		// we have either timeout by countDownLatch above or locationResult arrived...
		providerClient.removeLocationUpdates(locationCallback);
		locationRef.get();


		// Returns the fix delivered by the callback, or null if none arrived in time.
		return locationRef.get();
	}

	/**
	 * Connects a short-lived client synchronously and checks the device settings against the given
	 * request. When the status says the user can fix them, it launches the system dialog on the
	 * activity; every other status ends without any UI.
	 */
	public static void showLocationDialogIfNeeded(final Activity activity, LocationSettingsRequest locationSettingsRequest, long timeout, TimeUnit timeUnit) {
		// Set only by onConnectionSuspended; the connection-failed listener leaves it unchanged.
		AtomicBoolean connectionFailed = new AtomicBoolean(false);
		GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(@Nullable Bundle bundle) {
			}

			@Override
			public void onConnectionSuspended(int i) {
				connectionFailed.set(true);
			}
		};
		GoogleApiClient.OnConnectionFailedListener failedListener = new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult connectionResult) {
			}
		};

		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(connectionCallbacks)
				.addOnConnectionFailedListener(failedListener)
				.build();

		// Blocks until the connection attempt ends. Its returned ConnectionResult is not examined;
		// only the suspended flag stops the method here.
		googleApiClient.blockingConnect();

		if (connectionFailed.get()) {
			googleApiClient.disconnect();
			return;
		}

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
		// Waits up to the given time for the settings check. A timed-out result carries a status
		// other than RESOLUTION_REQUIRED, so no dialog is shown.
		LocationSettingsResult locationSettingsResult = result.await(timeout, timeUnit);
		Status status = locationSettingsResult.getStatus();
		if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
			try {
				// The outcome comes back to the activity later, tagged with
				// REQUEST_LOCATION_SETTINGS; a SendIntentException is ignored.
				status.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS);
			} catch (IntentSender.SendIntentException e) {
			}
		}

		if (googleApiClient.isConnected()) googleApiClient.disconnect();
	}

	/**
	 * Same connect-then-check sequence as showLocationDialogIfNeeded, but it never shows UI. It
	 * returns true only for SUCCESS or SUCCESS_CACHE; suspension, a timeout or any other status
	 * gives false.
	 */
	public static boolean checkLocationSettings(Context context, LocationSettingsRequest locationSettingsRequest, long timeout, TimeUnit timeUnit) {
		AtomicBoolean connectionFailed = new AtomicBoolean(false);
		GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(@Nullable Bundle bundle) {
			}

			@Override
			public void onConnectionSuspended(int i) {
				connectionFailed.set(true);
			}
		};
		GoogleApiClient.OnConnectionFailedListener failedListener = new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult connectionResult) {
			}
		};

		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(connectionCallbacks)
				.addOnConnectionFailedListener(failedListener)
				.build();

		googleApiClient.blockingConnect();

		if (connectionFailed.get()) {
			googleApiClient.disconnect();
			return false;
		}

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
		LocationSettingsResult locationSettingsResult = result.await(timeout, timeUnit);
		Status status = locationSettingsResult.getStatus();
		int statusCode = status.getStatusCode();
		if ((statusCode == LocationSettingsStatusCodes.SUCCESS) || (statusCode == LocationSettingsStatusCodes.SUCCESS_CACHE)) {
			//success or cached success
			if (googleApiClient.isConnected()) googleApiClient.disconnect();
			return true;
		}

		if (googleApiClient.isConnected()) googleApiClient.disconnect();
		return false;
	}

	/**
	 * Holds one lazily connected client for repeated use. Because it is Closeable, a
	 * try-with-resources block disconnects it at the end. Its connection callbacks do nothing.
	 */
	public static class GoogleApiProvider implements Closeable {
		private GoogleApiClient                             mGoogleApiClient                    = null;
		private final GoogleApiClient.ConnectionCallbacks   mLocationOnConnectionCallbacks      = new GoogleApiClient.ConnectionCallbacks() {

																@Override
																public void onConnected(Bundle bundle) {
																}

																@Override
																public void onConnectionSuspended(int i) {
																}
															};

		private GoogleApiClient.OnConnectionFailedListener  mLocationOnConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

																@Override
																public void onConnectionFailed(ConnectionResult result) {
																}
															};
		private Context context;

		public GoogleApiProvider(Context context) {
			this.context = context;
		}

		/**
		 * The first call builds the client and blocks until the connection attempt ends. If the
		 * client is not connected afterwards, the field is cleared and null is returned, so the
		 * next call builds a new client. Synchronization makes concurrent callers share one
		 * client.
		 */
		public synchronized GoogleApiClient getGoogleApiClient() {
			if (mGoogleApiClient == null) {
				mGoogleApiClient = new GoogleApiClient.Builder(context)
						.addApi(LocationServices.API)
						.addConnectionCallbacks(mLocationOnConnectionCallbacks)
						.addOnConnectionFailedListener(mLocationOnConnectionFailedListener)
						.build();
				mGoogleApiClient.blockingConnect();
			}
			// This check also catches a client that connected earlier but has since dropped, which
			// forces a rebuild on the next call.
			if (!mGoogleApiClient.isConnected()) {
				mGoogleApiClient = null;
			}
			return mGoogleApiClient;
		}

		@Override
		public synchronized void close() {
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
			mGoogleApiClient = null;
		}
	}

	@Nullable
	public static GeocodedAddress locationToGeocodedAddress(@Nullable Location location) {
		if (location == null) return null;
		GeocodedAddress result = new GeocodedAddress();
		result.setRadius((int) location.getAccuracy());
		result.setLatitudeE6((int) (location.getLatitude() * 1e6));
		result.setLongitudeE6((int) (location.getLongitude() * 1e6));
		return result;
	}

	@Nullable
	public static Location geocodedAddressToLocation(@Nullable GeocodedAddress geocodedAddress) {
		if (geocodedAddress == null) return null;
		Location result = new Location("");
		if (geocodedAddress.getRadius() != null) result.setAccuracy(geocodedAddress.getRadius());
		if (geocodedAddress.getLatitudeE6() != null) result.setLatitude(geocodedAddress.getLatitudeE6() / 1e6);
		if (geocodedAddress.getLongitudeE6() != null) result.setLongitude(geocodedAddress.getLongitudeE6() / 1e6);
		return result;
	}

	/**
	 * Overwrites the formatted address, town, country, zip code and first line from the platform
	 * Address; the state field is untouched. Coordinates are copied only when either one is
	 * missing and the Address has both.
	 */
	public static void fillGeocodedAddress(GeocodedAddress address, Address geocoded) {
		address.setFormattedAddress(getFormattedAddress(geocoded));
		address.setAttribute2Town(geocoded.getLocality());
		address.setAttribute0Country(geocoded.getCountryName());
		address.setAttribute3ZipCode(geocoded.getPostalCode());
		address.setAttribute4Line(geocoded.getAddressLine(0));
		if ((address.getLatitudeE6() == null || address.getLongitudeE6() == null) && geocoded.hasLatitude() && geocoded.hasLongitude()) {
			address.setLatitudeE6((int) (geocoded.getLatitude() * 1e6));
			address.setLongitudeE6((int) (geocoded.getLongitude() * 1e6));
		}
	}

	@Nullable
	public static GeocodedAddress reverseGeocode(Context context, Location location) {
		// The location must be non-null, since its coordinates are read directly.
		return reverseGeocode(context, location.getLatitude(), location.getLongitude());
	}

	/**
	 * Uses the application context so the shared instance does not keep an Activity reachable.
	 */
	public static synchronized Geocoder getGeocoder(Context context) {
		if (sGeocoder == null) { sGeocoder = new Geocoder(context.getApplicationContext()); }
		return sGeocoder;
	}

	@Nullable
	public static GeocodedAddress reverseGeocode(Context context, double latitude, double longitude) {
		// The key uses the doubles' full text, so 48.8566 and 48.85660001 are separate entries.
		String key = (latitude + "/" + longitude);
		GeocodedAddress result = sReverseGeocodingCache.get(key);
		if (result == null) {
			// The input is truncated to E6 before geocoding, because the backend call takes the
			// integer values and the stored result uses them too.
			int latitudeE6 = (int) (latitude * 1e6);
			int longitudeE6 = (int) (longitude * 1e6);
			Geocoder geocoder = getGeocoder(context);
			List<Address> geocodedList;
			try {
				geocodedList = geocoder.getFromLocation(latitude, longitude, 1);

			} catch (IOException e) {
				// platform geocoder failed, fall back to the Family api
				Log.w(e, "Could not reverse geocode with platform Geocoder");
				// The geocode call is first registered on the request's stub, and the request then
				// runs in doRequestAsync. The futureResult is filled only once that request
				// completes.
				IApiClientRequest request = ApiClientRequestFactory.newRequest();
				IGeoApiFutured geoApiFutured = request.getStub(IGeoApiFutured.class);
				FutureResult<GeocodedAddress> futureResult = geoApiFutured.geocode(latitudeE6, longitudeE6);

				try {
					// Waits for the request to finish. Any failure returns null and caches
					// nothing.
					request.doRequestAsync().getWithRuntimeException();
				} catch (Exception e1) {
					Log.w(e1, "Could not reverse geocode using Family api");
					return null;
				}

				try {
					result = futureResult.get();
				} catch (Exception e1) {
					Log.w(e1, "Could not reverse geocode using Family api");
					return null;
				}
				// A reply with no formatted address counts as a failure and is not cached, so a
				// later call tries again.
				if (result.getFormattedAddress() == null) {
					Log.w("Could not reverse geocode using Family api");
					return null;
				}
				sReverseGeocodingCache.put(key, result);
				return result;

			}
			// A null or empty list means no match; null is returned without caching, so the lookup
			// repeats next time.
			if (geocodedList != null && !geocodedList.isEmpty()) {
				Address geocoded = geocodedList.get(0);
				result = new GeocodedAddress();
				// The input coordinates are set before filling, so fillGeocodedAddress keeps them
				// instead of the geocoder's.
				result.setLatitudeE6(latitudeE6);
				result.setLongitudeE6(longitudeE6);
				fillGeocodedAddress(result, geocoded);
				sReverseGeocodingCache.put(key, result);
				return result;
			}
			return null;
		}

		return result;
	}

	@Nullable
	public static GeocodedAddress geocodeFromFormattedAddress(Context context, String address, Double biasLatitude, Double biasLongitude) {
		GeocodedAddress result = sReverseGeocodingCache.get(address);
		if (result == null) {
			Geocoder geocoder = getGeocoder(context);
			List<Address> geocodedList = null;
			try {
				// The bias box spans 0.1 degree each way, clamped to valid ranges. Despite their
				// names, Left and Right are latitude bounds and Top and Bottom are longitude
				// bounds. They are passed as lower-left and upper-right corners; for example, a
				// bias of (48.85, 2.35) searches latitudes 48.75 to 48.95 and longitudes 2.25 to
				// 2.45.
				if (biasLatitude != null && biasLongitude != null) {
					// restrict the search to a small box around the bias position
					double biasWindow = 0.1;
					double biasLeft = Math.max(biasLatitude - biasWindow, -90);
					double biasRight = Math.min(biasLatitude + biasWindow, 90);
					double biasTop = Math.max(biasLongitude - biasWindow, -180);
					double biasBottom = Math.min(biasLongitude + biasWindow, 180);
					geocodedList = geocoder.getFromLocationName(address, 1, biasLeft, biasTop, biasRight, biasBottom);
				} else {
					geocodedList = geocoder.getFromLocationName(address, 1);
				}

			} catch (IOException e) {
				// After an IOException the list stays null, so the method returns null and caches
				// nothing.
				Log.w(e, "Could not reverse geocode with platform Geocoder");
			}
			if (geocodedList != null && !geocodedList.isEmpty()) {
				Address geocoded = geocodedList.get(0);
				// The new address has no coordinates, so fillGeocodedAddress takes them from the
				// geocoder's match.
				result = new GeocodedAddress();

				fillGeocodedAddress(result, geocoded);

				Log.i("Place details after RG: %s", result.getFormattedAddress());
				sReverseGeocodingCache.put(address, result);
				return result;
			}
			return null;

		}

		return result;
	}

	/**
	 * Fill an address attributes to ensure filled attributes including country.
	 */
	@Nullable
	public static GeocodedAddress ensureCompleteAddress(Context context, GeocodedAddress initialAddress) {
		if (initialAddress.getLatitudeE6() == null || initialAddress.getLongitudeE6() == null) {
			if (StringUtil.isNullOrEmpty(initialAddress.getFormattedAddress())) {
				// Builds missing text from the line, town and country, skipping empty parts. For
				// example, "12 Main St", "Springfield" and an empty country give "12 Main St,
				// Springfield".
				List<String> finalAddressList = new ArrayList<>(3);
				if (!TextUtils.isEmpty(initialAddress.getAttribute4Line())) finalAddressList.add(initialAddress.getAttribute4Line());
				if (!TextUtils.isEmpty(initialAddress.getAttribute2Town())) finalAddressList.add(initialAddress.getAttribute2Town());
				if (!TextUtils.isEmpty(initialAddress.getAttribute0Country())) finalAddressList.add(initialAddress.getAttribute0Country());
				String formattedAddress = TextUtils.join(", ", finalAddressList);
				initialAddress.setFormattedAddress(formattedAddress);
			}
			// When no text could be built either, the input is returned unchanged after logging.
			if (StringUtil.isNullOrEmpty(initialAddress.getFormattedAddress())){
				Log.e("Invalid address " + initialAddress);
				return initialAddress;
			}
			GeocodedAddress geocodedAddress = LocationUtil.geocodeFromFormattedAddress(context, initialAddress.getFormattedAddress(), null, null);
			if (geocodedAddress != null) return geocodedAddress;
			return initialAddress;
		}

		if (StringUtil.isNullOrEmpty(initialAddress.getFormattedAddress()))
		{
			// Coordinates become a Location, which is then reverse-geocoded; on failure the input
			// is returned as is.
			GeocodedAddress getReverseGeocodedAddress = LocationUtil.reverseGeocode(context, geocodedAddressToLocation(initialAddress));
			if (getReverseGeocodedAddress != null) return getReverseGeocodedAddress;
			return initialAddress;
		}
		else
		{
			// Uses the address's own coordinates as the search bias. Only the five attribute
			// fields are copied into initialAddress, so its formatted text and coordinates stay as
			// they were.
			if (StringUtil.isNullOrEmpty(initialAddress.getAttribute0Country()))
			{
				Location location = LocationUtil.geocodedAddressToLocation(initialAddress);
				GeocodedAddress geocodedAddress = LocationUtil.geocodeFromFormattedAddress(context, initialAddress.getFormattedAddress(),
						location.getLatitude(), location.getLongitude());
				if (geocodedAddress != null)
				{
					initialAddress.setAttribute0Country(geocodedAddress.getAttribute0Country());
					initialAddress.setAttribute1State(geocodedAddress.getAttribute1State());
					initialAddress.setAttribute2Town(geocodedAddress.getAttribute2Town());
					initialAddress.setAttribute3ZipCode(geocodedAddress.getAttribute3ZipCode());
					initialAddress.setAttribute4Line(geocodedAddress.getAttribute4Line());
				}
			}

		}
		return initialAddress;
	}

	public static void reverseGeocode(final Context context, final double latitude, final double longitude,
			final ResultCallback<GeocodedAddress> resultCallback) {
		String key = (latitude + "/" + longitude);
		GeocodedAddress result = sReverseGeocodingCache.get(key);
		if (result != null) {
			resultCallback.dispatchResult(result);
			return;
		}

		SimpleAsyncTask task = new SimpleAsyncTask(context instanceof BaseActivity ? (BaseActivity) context : null) {

			private GeocodedAddress mResult;

			@Override
			protected void background() throws Exception {
				mResult = LocationUtil.reverseGeocode(context, latitude, longitude);
			}

			@Override
			protected void postExecute(boolean success) {
				// Dispatched whatever the success flag is, so the callback receives null when the
				// lookup failed or found nothing.
				resultCallback.dispatchResult(mResult);
			}
		};
		task.execute();
	}

	/**
	 * Joins the first address line and the locality with ", ", skipping empty parts; when both are
	 * empty the result is "".
	 */
	public static String getFormattedAddress(Address address) {
		List<String> addressList = new ArrayList<>(3);
		if (!TextUtils.isEmpty(address.getAddressLine(0))) addressList.add(address.getAddressLine(0));
		if (!TextUtils.isEmpty(address.getLocality())) addressList.add(address.getLocality());
		return TextUtils.join(", ", addressList);
	}

	/**
	 * Same rule as the Address overload, using the line and town attributes.
	 */
	public static String getFormattedAddress(GeocodedAddress address) {
		List<String> addressList = new ArrayList<>(3);
		if (!TextUtils.isEmpty(address.getAttribute4Line())) addressList.add(address.getAttribute4Line());
		if (!TextUtils.isEmpty(address.getAttribute2Town())) addressList.add(address.getAttribute2Town());
		return TextUtils.join(", ", addressList);
	}

	/**
	 * Finds the point reached from a start point after a distance in meters along a heading in
	 * degrees, on a sphere. The distance is first turned into an angle. For example, from (0, 0)
	 * with 111195 m at heading 0, the angle is 0.017453 rad, which is 1 degree. Then sinLat equals
	 * sin(1°) and dLng is 0, giving (1, 0).
	 */
	public static LatLng computeOffset(LatLng from, double distance, double heading) {
		distance /= EARTH_RADIUS;
		heading = Math.toRadians(heading);
		double fromLat = Math.toRadians(from.latitude);
		double fromLng = Math.toRadians(from.longitude);
		double cosDistance = Math.cos(distance);
		double sinDistance = Math.sin(distance);
		double sinFromLat = Math.sin(fromLat);
		double cosFromLat = Math.cos(fromLat);
		double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
		double dLng = Math.atan2(
				sinDistance * cosFromLat * Math.sin(heading),
				cosDistance - sinFromLat * sinLat);
		// The longitude sum is not wrapped here; LatLng's constructor brings a value such as 180.1
		// back into range as -179.9.
		return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
	}
}
