/*
 * Stand-in for the Maps SDK's circle (play-services-maps 17.0.0), which the Google Play services app draws on a
 * device: a circle of the GoogleMap stand-in that keeps what the app sets on it, with only the members the app calls.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> mMap;
    private LatLng mCenter;
    private double mRadius;
    private boolean mVisible;

    public Circle(List<Circle> map, CircleOptions options) {
        mMap = map;
        mCenter = options.getCenter();
        mRadius = options.getRadius();
        mVisible = options.isVisible();
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public double getRadius() {
        return mRadius;
    }

    public void setRadius(double radius) {
        mRadius = radius;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mMap.remove(this);
    }
}
