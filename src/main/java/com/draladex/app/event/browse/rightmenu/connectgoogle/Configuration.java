/*
 * Parses the OAuth settings once per process, from a raw JSON resource, when the singleton is
 * built, and turns relative URIs into absolute ones against the API base URL. A read or parse
 * failure, or a missing required key, is kept as a message instead of being thrown, and isValid
 * reports it. acceptConfiguration stores a hash of the raw file text in preferences, and
 * hasConfigurationChanged compares against it, so a caller can tell when the file differs from the
 * one last accepted. getConnectionBuilder picks the HTTP connection factory from https_required.
 */
package com.draladex.app.event.browse.rightmenu.connectgoogle;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.draladex.Config;
import com.draladex.R;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The OAuth settings of the Google calendar link, read from res/raw/auth_config.json: client id,
 * redirect URI, scope, and either a discovery URI or the authorization, token and (optional)
 * registration endpoints; a relative URI is on the backend's server (resolved against
 * {@link Config#getApiUrl()}). With https_required false, the endpoints may be plain http.
 * Whether the file changed since the stored sign-in state was made is kept in preferences, so that
 * state can be dropped.
 */
public final class Configuration {

    private static final String PREFS_NAME = "connectgoogle_config";
    private static final String KEY_LAST_HASH = "lastHash";

    private static Configuration sInstance;

    private final SharedPreferences mPrefs;

    /**
     * Raw file text, kept for the hash; null when the resource couldn't be read.
     */
    private String mConfigJson;
    /**
     * Null means valid; otherwise it holds the first problem found.
     */
    private String mConfigError;

    private String mClientId;
    private String mScope;
    private Uri    mRedirectUri;
    private Uri    mDiscoveryUri;
    private Uri    mAuthEndpointUri;
    private Uri    mTokenEndpointUri;
    private Uri    mRegistrationEndpointUri;
    private boolean mHttpsRequired;

    public static synchronized Configuration getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Configuration(context.getApplicationContext());
        }
        return sInstance;
    }

    private Configuration(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try {
            mConfigJson = read(context.getResources().openRawResource(R.raw.auth_config));
            JSONObject json = new JSONObject(mConfigJson);
            mClientId = optString(json, "client_id");
            mScope = optString(json, "authorization_scope");
            mRedirectUri = optUri(json, "redirect_uri");
            mDiscoveryUri = optUri(json, "discovery_uri");
            mAuthEndpointUri = optUri(json, "authorization_endpoint_uri");
            mTokenEndpointUri = optUri(json, "token_endpoint_uri");
            mRegistrationEndpointUri = optUri(json, "registration_endpoint_uri");
            // An absent key counts as true.
            mHttpsRequired = json.optBoolean("https_required", true);
            // The checks run in this order, and only the first failure is kept: redirect URI,
            // scope, then endpoints. The endpoint rule passes with a discovery URI alone, or with
            // both the authorization and token endpoints; a registration endpoint is never
            // required.
            if (mRedirectUri == null) {
                mConfigError = "redirect_uri is missing";
            } else if (mScope == null) {
                mConfigError = "authorization_scope is missing";
            } else if (mDiscoveryUri == null && (mAuthEndpointUri == null || mTokenEndpointUri == null)) {
                mConfigError = "discovery_uri, or authorization_endpoint_uri and token_endpoint_uri, are missing";
            }
        } catch (IOException | JSONException e) {
            // Fields parsed before the failure keep their values; isValid is false either way.
            mConfigError = "auth_config.json can't be read: " + e.getMessage();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Copies 1 KB chunks until read reports no more bytes; try-with-resources closes the
            // stream.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** An absent or empty value is null. */
    private static String optString(JSONObject json, String key) {
        // The null fallback makes a missing key give null, and TextUtils.isEmpty folds an empty
        // string into the same case.
        String value = json.optString(key, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static Uri optUri(JSONObject json, String key) {
        String value = optString(json, key);
        // A value with no scheme is resolved with java.net.URI rules, so one starting with "/"
        // replaces the whole path of the base URL, while one without keeps the base path up to its
        // last slash. When the base URL is null, the relative value is kept as it is.
        if (value != null && !Uri.parse(value).isAbsolute() && Config.getApiUrl() != null) {
            value = URI.create(Config.getApiUrl()).resolve(value).toString();
        }
        return value == null ? null : Uri.parse(value);
    }

    public boolean isValid() {
        return mConfigError == null;
    }

    public String getConfigurationError() {
        return mConfigError;
    }

    /** True when auth_config.json is not the one the stored sign-in state was made with. */
    public boolean hasConfigurationChanged() {
        // A file that couldn't be read hashes as 0. Before anything has been stored the preference
        // is null, so this returns true until acceptConfiguration has run once.
        return !String.valueOf(mConfigJson != null ? mConfigJson.hashCode() : 0).equals(mPrefs.getString(KEY_LAST_HASH, null));
    }

    public void acceptConfiguration() {
        // Records the current file's hash; from then on hasConfigurationChanged returns false
        // until the resource text changes.
        mPrefs.edit().putString(KEY_LAST_HASH, String.valueOf(mConfigJson != null ? mConfigJson.hashCode() : 0)).apply();
    }

    public String getClientId() {
        return mClientId;
    }

    public String getScope() {
        return mScope;
    }

    public Uri getRedirectUri() {
        return mRedirectUri;
    }

    public Uri getDiscoveryUri() {
        return mDiscoveryUri;
    }

    public Uri getAuthEndpointUri() {
        return mAuthEndpointUri;
    }

    public Uri getTokenEndpointUri() {
        return mTokenEndpointUri;
    }

    public Uri getRegistrationEndpointUri() {
        return mRegistrationEndpointUri;
    }

    public ConnectionBuilder getConnectionBuilder() {
        // With HTTPS required, the library's default builder is used.
        if (mHttpsRequired) {
            return DefaultConnectionBuilder.INSTANCE;
        }
        // Otherwise each connection is opened straight from the URI, so plain http endpoints work.
        // The connect timeout is 15 s, the read timeout is 10 s, and redirects are not followed.
        return uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(false);
            return connection;
        };
    }
}
