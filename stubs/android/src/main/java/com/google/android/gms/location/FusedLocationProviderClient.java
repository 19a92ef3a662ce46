/*
 * Stand-in for Play services' fused location provider (play-services-location 17.0.0), which runs in the Google
 * Play services app that this host (Robolectric) lacks. It answers from the device's LocationManager: the newest last
 * known location of its providers, and each new fix of any provider (the passive provider), handed on as Play
 * services does, to a LocationCallback or LocationListener on its looper, or to a PendingIntent in a LocationResult
 * extra. With only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    /** The extra in which Play services hands a PendingIntent its locations (LocationResult.extractResult reads it). */
    private static final String EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";

    /** The LocationManager listener that serves each request, by what the app asked with (callback, listener, PendingIntent). */
    private static final Map<Object, android.location.LocationListener> sRequests = new HashMap<>();

    private final Context mContext;
    private final LocationManager mLocationManager;

    public FusedLocationProviderClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation());
    }

    Location lastLocation() {
        Location last = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(callback, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return request(pendingIntent, location -> {
            Intent result = new Intent().putExtra(EXTRA_LOCATION_RESULT, LocationResult.create(Collections.singletonList(location)));
            try {
                pendingIntent.send(mContext, 0, result);
            } catch (PendingIntent.CanceledException e) {
                remove(pendingIntent);
            }
        }, Looper.getMainLooper());
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return remove(pendingIntent);
    }

    /** Serves a request with this listener of the LocationManager, in place of an earlier one made with the same key. */
    Task<Void> request(Object key, android.location.LocationListener listener, Looper looper) {
        remove(key);
        synchronized (sRequests) {
            sRequests.put(key, listener);
        }
        mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, listener, looper);
        return Tasks.forResult(null);
    }

    Task<Void> remove(Object key) {
        android.location.LocationListener listener;
        synchronized (sRequests) {
            listener = sRequests.remove(key);
        }
        if (listener != null) {
            mLocationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
