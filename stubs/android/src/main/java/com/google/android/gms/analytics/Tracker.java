/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics; no registry serves a working
 * version). It takes the app's calls and sends no hit: nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void set(String key, String value) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
