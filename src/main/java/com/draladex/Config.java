package com.draladex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draladex.app.dashboard.DashboardActivity;
import com.dranero.fiz.api.account.PartnerTypeEnum;

/**
 * Configuration of this edition of the app: its home screen, the partner it talks to the backend as,
 * its feature flags and where its backend is.
 */
public class Config {

    /**
     * Partner sent to the backend with every call (no header is sent for Family).
     */
    public static final PartnerTypeEnum HEADER_PARTNER_SCOPE = PartnerTypeEnum.Family;

    /**
     * Offer the Telefonica sign-in on the first use screen.
     */
    public static final boolean ENABLE_TELEFONICA_AUTH = false;

    /**
     * Accept pages with SSL errors in the operators' sign-in web views.
     */
    public static final boolean FLAG_IGNORE_SSL_ERRORS_IN_WEBVIEW = false;

    /**
     * Show metric units whatever the locale.
     */
    public static final boolean FLAG_FORCE_METRIC_UNITS = false;

    /**
     * System property holding the URL of the backend's API (for example http://host:port/api); the
     * upload URL is derived from it.
     */
    public static final String API_URL_PROPERTY = "draladex.api.url";

    /**
     * @return the backend's API URL set in {@link #API_URL_PROPERTY}, null when none is set
     */
    public static String getApiUrl() {
        return System.getProperty(API_URL_PROPERTY);
    }

    public static Class<? extends Activity> getHomeActivityClass() {
        return DashboardActivity.class;
    }

    public static Intent getHomeActivityIntent(Context context) {
        return new Intent(context, getHomeActivityClass());
    }
}
