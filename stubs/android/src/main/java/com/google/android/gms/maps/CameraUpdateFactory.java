/*
 * Stand-in for the Maps SDK's camera updates (play-services-maps 17.0.0), which the Google Play services app computes
 * on a device: each update is the change it makes to the camera position of the GoogleMap stand-in, with only the
 * members the app calls. Bounds are centred at their current zoom (there is no screen to fit them to).
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.function.UnaryOperator;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return update(camera -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update(camera -> new CameraPosition(latLng, zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return update(camera -> new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update(camera -> new CameraPosition(bounds.getCenter(), camera.zoom, camera.tilt, camera.bearing));
    }

    private static CameraUpdate update(UnaryOperator<CameraPosition> change) {
        return new CameraUpdate(ObjectWrapper.wrap(change));
    }
}
