/*
 * Stand-in for Google Analytics (play-services-analytics; no registry serves a working version).
 * It hands out trackers that take the app's calls; nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * @param configResId the tracker's XML configuration, which nothing reads here
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
