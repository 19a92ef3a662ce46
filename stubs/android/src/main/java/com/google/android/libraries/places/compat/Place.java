/*
 * Stand-in for the Places compatibility library's Place (places-compat; no registry serves it).
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
