/*
 * Stand-in for the old Places SDK's GeoDataClient (play-services-places; no registry serves it).
 * The place service holds no place data here, so a lookup finds no place.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeoDataClient {

    GeoDataClient() {
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.forResult(new PlaceBufferResponse());
    }
}
