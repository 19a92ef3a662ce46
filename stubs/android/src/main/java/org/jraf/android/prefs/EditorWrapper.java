/*
 * Stand-in for org.jraf prefs' EditorWrapper (JCenter-only, no registry serves it): a
 * SharedPreferences.Editor that delegates every call to the wrapped editor. The generated
 * AppEditorWrapper extends it.
 */
package org.jraf.android.prefs;

import android.content.SharedPreferences;

import java.util.Set;

public class EditorWrapper implements SharedPreferences.Editor {

    private final SharedPreferences.Editor mWrapped;

    public EditorWrapper(SharedPreferences.Editor wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public EditorWrapper putString(String key, String value) {
        mWrapped.putString(key, value);
        return this;
    }

    @Override
    public EditorWrapper putStringSet(String key, Set<String> values) {
        mWrapped.putStringSet(key, values);
        return this;
    }

    @Override
    public EditorWrapper putInt(String key, int value) {
        mWrapped.putInt(key, value);
        return this;
    }

    @Override
    public EditorWrapper putLong(String key, long value) {
        mWrapped.putLong(key, value);
        return this;
    }

    @Override
    public EditorWrapper putFloat(String key, float value) {
        mWrapped.putFloat(key, value);
        return this;
    }

    @Override
    public EditorWrapper putBoolean(String key, boolean value) {
        mWrapped.putBoolean(key, value);
        return this;
    }

    @Override
    public EditorWrapper remove(String key) {
        mWrapped.remove(key);
        return this;
    }

    @Override
    public EditorWrapper clear() {
        mWrapped.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return mWrapped.commit();
    }

    @Override
    public void apply() {
        mWrapped.apply();
    }
}
