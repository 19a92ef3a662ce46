/*
 * Keeps one AppAuth AuthState per process, loaded lazily from a private preferences file and
 * cached in memory. getCurrent reads it once, and replace writes the serialized JSON back. The two
 * update methods fold an authorization or token response into the cached state and then persist it
 * through replace. Every instance method is synchronized, so the update-then-save steps of one
 * call don't interleave with another.
 */
package com.draladex.app.event.browse.rightmenu.connectgoogle;

import android.content.Context;
import android.content.SharedPreferences;

import com.draladex.util.log.Log;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/**
 * Keeps the AppAuth sign-in state of the Google calendar link in preferences, so the
 * authorization service configuration and the tokens outlive the screen.
 */
public final class AuthStateManager {

    private static final String PREFS_NAME = "connectgoogle_authstate";
    private static final String KEY_STATE = "state";

    private static AuthStateManager sInstance;

    private final SharedPreferences mPrefs;
    private AuthState mCurrent;

    /**
     * Holds only the application context, so the process-wide instance keeps no activity alive.
     */
    public static synchronized AuthStateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AuthStateManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private AuthStateManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored JSON is read only while nothing is cached. With no stored value, or one that
     * fails to parse, a fresh empty AuthState is used, so the result is never null; it is not
     * written until replace.
     */
    public synchronized AuthState getCurrent() {
        if (mCurrent == null) {
            String json = mPrefs.getString(KEY_STATE, null);
            if (json != null) {
                try {
                    mCurrent = AuthState.jsonDeserialize(json);
                } catch (JSONException e) {
                    Log.w(e, "stored auth state can't be read, starting anew");
                }
            }
            if (mCurrent == null) {
                mCurrent = new AuthState();
            }
        }
        return mCurrent;
    }

    public synchronized AuthState replace(AuthState state) {
        // apply writes in the background; setting the cache right after lets later reads in this
        // process see the new state at once.
        mPrefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply();
        mCurrent = state;
        return state;
    }

    public synchronized AuthState updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        // Changes the cached object in place, then saves it, so callers holding the earlier
        // reference see the same change.
        current.update(response, ex);
        return replace(current);
    }

    public synchronized AuthState updateAfterTokenResponse(TokenResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }
}
