package com.draladex;

/**
 * Values shared by the app that are set at start.
 */
public class Constants {

    /**
     * Zoom of the static Google map images; ApplicationManager sets it from the screen density at start.
     */
    public static int GOOGLE_MAPS_STATIC_ZOOM = 18;
}
