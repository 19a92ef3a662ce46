/*
 * Stand-in for the Maps SDK's marker icons (play-services-maps 17.0.0), which the Google Play services app makes on a
 * device: an icon wraps the app's bitmap, with only the members the app calls.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
