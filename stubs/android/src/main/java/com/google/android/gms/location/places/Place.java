/*
 * Stand-in for the old Places SDK's Place (play-services-places; no registry serves it).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
