/*
 * Stand-in for tus-android-client's TusPreferencesURLStore (no registry serves
 * tus-android-client): keeps each upload's URL, by the upload's fingerprint, in the
 * SharedPreferences it is given, so an upload can resume after the process restarts.
 */
package io.tus.android.client;

import android.content.SharedPreferences;

import java.net.MalformedURLException;
import java.net.URL;

import io.tus.java.client.TusURLStore;

public class TusPreferencesURLStore implements TusURLStore {

    private final SharedPreferences mPreferences;

    public TusPreferencesURLStore(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public URL get(String fingerprint) {
        String url = mPreferences.getString(fingerprint, null);
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // A value that is no URL cannot resume anything.
            remove(fingerprint);
            return null;
        }
    }

    @Override
    public void set(String fingerprint, URL url) {
        mPreferences.edit().putString(fingerprint, url.toString()).apply();
    }

    @Override
    public void remove(String fingerprint) {
        mPreferences.edit().remove(fingerprint).apply();
    }
}
