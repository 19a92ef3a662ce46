/*
 * Stand-in for Play services' location entry point (play-services-location 17.0.0), whose services run in the Google
 * Play services app that this host (Robolectric) lacks. API's client connects at once; the fused location provider
 * is the FusedLocationProviderClient stand-in (the device's LocationManager); the settings check answers from the
 * LocationManager's providers; the geofencing API keeps the geofences that the app adds, and cross() does what Play
 * services does when the device crosses one. With only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {

    private static final Api.ClientKey<Places.LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Places.LocalClient, Api.ApiOptions.NoOptions>() {
                @Override
                public Places.LocalClient buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
                                                      Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                                                      GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new Places.LocalClient(context, looper, callbacks);
                }
            }, CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return fused(client).lastLocation();
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            return requestLocationUpdates(client, request, listener, Looper.myLooper());
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener, Looper looper) {
            // The LocationRequest is ignored by every request here: each location the passive
            // provider gets is handed on, whatever interval or priority was asked for, where Play
            // services honours them.
            fused(client).request(listener, listener::onLocationChanged, looper);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationCallback callback, Looper looper) {
            fused(client).requestLocationUpdates(request, callback, looper);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent pendingIntent) {
            fused(client).requestLocationUpdates(request, pendingIntent);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            fused(client).remove(listener);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent pendingIntent) {
            fused(client).remove(pendingIntent);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
            fused(client).remove(callback);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public LocationAvailability getLocationAvailability(GoogleApiClient client) {
            // Play services answers this call; here it throws, so any caller fails at once.
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public PendingResult<Status> setMockMode(GoogleApiClient client, boolean isMockMode) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public PendingResult<Status> setMockLocation(GoogleApiClient client, Location mockLocation) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public PendingResult<Status> flushLocations(GoogleApiClient client) {
            throw new UnsupportedOperationException("not called by the app");
        }
    };

    /** Location works when one of the device's providers (GPS, network) is on. */
    public static final SettingsApi SettingsApi = (client, request) -> {
        // Only whether GPS or network is on is checked, not what the LocationSettingsRequest asks
        // for; with both off the status carries no resolution, where Play services answers
        // RESOLUTION_REQUIRED with a dialog the app can show.
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean on = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return PendingResults.immediatePendingResult(new LocationSettingsResult(
                new Status(on ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
    };

    public static final GeofencingApi GeofencingApi = new KeptGeofences();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    private static FusedLocationProviderClient fused(GoogleApiClient client) {
        return new FusedLocationProviderClient(client.getContext());
    }

    /** The geofences that the app added, each with the PendingIntent that it gave for their transitions. */
    public static final class KeptGeofences implements GeofencingApi {

        private final Map<String, Geofence> mGeofences = new LinkedHashMap<>();
        private final Map<String, PendingIntent> mIntents = new HashMap<>();
        private Context mContext;

        @Override
        public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
            return addGeofences(client, request.getGeofences(), pendingIntent);
        }

        @Override
        public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, List<Geofence> geofences, PendingIntent pendingIntent) {
            // No permission check and no cap on the number of geofences here, unlike Play
            // services, which needs fine location permission and refuses more than 100 per app;
            // nor is ENTER sent for a device already inside, whatever the initial trigger.
            mContext = client.getContext().getApplicationContext();
            for (Geofence geofence : geofences) {
                // Geofences are kept until removed: their expiration duration is ignored, where
                // Play services drops a geofence once it runs out.
                mGeofences.put(geofence.getRequestId(), geofence);
                mIntents.put(geofence.getRequestId(), pendingIntent);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
            for (String id : new ArrayList<>(mGeofences.keySet())) {
                if (pendingIntent.equals(mIntents.get(id))) {
                    mGeofences.remove(id);
                    mIntents.remove(id);
                }
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
            mGeofences.keySet().removeAll(requestIds);
            mIntents.keySet().removeAll(requestIds);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        /** The geofences kept (stand-in only: for reading its state). */
        public synchronized List<Geofence> getGeofences() {
            return new ArrayList<>(mGeofences.values());
        }

        /**
         * What Play services does when the device crosses a kept geofence (a Geofence.GEOFENCE_TRANSITION_* here): it
         * sends the geofence's PendingIntent with the transition, the geofence and the device's location, which
         * GeofencingEvent.fromIntent reads.
         */
        public void cross(String requestId, int transition, Location location) throws PendingIntent.CanceledException {
            Geofence geofence;
            PendingIntent pendingIntent;
            Context context;
            synchronized (this) {
                geofence = mGeofences.get(requestId);
                pendingIntent = mIntents.get(requestId);
                context = mContext;
            }
            Parcel parcel = Parcel.obtain();
            ((Parcelable) geofence).writeToParcel(parcel, 0);
            ArrayList<byte[]> geofences = new ArrayList<>();
            geofences.add(parcel.marshall());
            parcel.recycle();
            pendingIntent.send(context, 0, new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", transition)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location));
        }
    }
}
