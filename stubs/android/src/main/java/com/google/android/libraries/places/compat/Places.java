/*
 * Stand-in for the Places compatibility library's entry point (places-compat; no registry serves
 * it). It stands for a remote place service that holds no place data here: every search finds no
 * place.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
