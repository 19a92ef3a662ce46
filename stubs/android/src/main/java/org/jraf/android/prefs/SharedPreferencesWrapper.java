/*
 * Stand-in for org.jraf prefs' SharedPreferencesWrapper (JCenter-only, no registry serves it):
 * SharedPreferences that delegate every call to the wrapped SharedPreferences. The generated
 * AppPrefs extends it.
 */
package org.jraf.android.prefs;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesWrapper implements SharedPreferences {

    private final SharedPreferences mWrapped;

    public SharedPreferencesWrapper(SharedPreferences wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public Map<String, ?> getAll() {
        return mWrapped.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return mWrapped.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return mWrapped.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return mWrapped.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mWrapped.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mWrapped.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mWrapped.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return mWrapped.contains(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return mWrapped.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mWrapped.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mWrapped.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
