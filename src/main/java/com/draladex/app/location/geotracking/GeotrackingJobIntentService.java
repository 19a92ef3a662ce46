/*
 * Turns a location-update intent into a call to GeotrackingManager.handleNewLocation. The intent's
 * last location is used when present. Otherwise, if the intent reports location as available, the
 * fused client's last known location is requested, and it is passed on only when the request
 * succeeds with a non-null result.
 */
package com.draladex.app.location.geotracking;

import android.content.Intent;
import android.location.Location;

import androidx.core.app.JobIntentService;

import com.draladex.util.log.Log;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class GeotrackingJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        // Each part is extracted only if the intent carries it, so an intent with neither leads to
        // no action.
        LocationResult locationResult = LocationResult.hasResult(intent) ? LocationResult.extractResult(intent) : null;
        LocationAvailability locationAvailability = LocationAvailability.hasLocationAvailability(intent) ? LocationAvailability.extractLocationAvailability(intent) : null;

        Location location = locationResult != null ? locationResult.getLastLocation() : null;
        // if lastLocation is null, then use fusedLocationClient.getLastLocation()
        if (location != null) {
            // KEEP new location
            GeotrackingManager.handleNewLocation(this, location, null);
        } else if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            // The last-location callback runs asynchronously and may fire after onHandleWork has
            // returned. Exceptions thrown while starting the request, including a
            // SecurityException, are only logged.
            try {
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                fusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                    Location lastLocation = task.isSuccessful() ? task.getResult() : null;
                    if (lastLocation != null) {
                        GeotrackingManager.handleNewLocation(this, lastLocation, null);
                    }
                });
            } catch(SecurityException e) {
                Log.e(e, "");
            } catch(Exception e) {
                Log.e(e, "");
            }
        }

    }
}
