/*
 * Logs a Firebase event whose name is the given category string, with parameters for the partner
 * scope, the application's version code and a fixed package text; it has no Google path. A static
 * flag controls every instance, and AnalyticsHelperFactory turns that flag off when it first
 * builds the shared helper, so these events are dropped until enable() is called.
 */
package com.draladex.analytics;

import android.os.Bundle;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.util.log.Log;

public class FirebaseTestEvent extends AAnalyticEvent {

    private static boolean enabled = true;

    private String         category;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        FirebaseTestEvent.enabled = false;
    }

    public FirebaseTestEvent(final String category) {
        this.category = category;
    }

    @Override
    public void toFirebase(final FirebaseAnalyticsHelper helper) {
        if (!helper.isEnabled()) {
            return;
        }

        // A failure while reading the config, reading the version code or logging is caught,
        // logged as a warning and not rethrown.
        try {
            final Bundle bundle = new Bundle();
            //noinspection ConstantConditions
            bundle.putString("PARTNER", Config.HEADER_PARTNER_SCOPE.toString());
            bundle.putString("VERSION", String.valueOf(DralaDexApplication.getApplicationManager().getVersionCode()));
            bundle.putString("package", "com.familyandco.framilywall");
            // The category string is used directly as the Firebase event name, with no conversion.
            helper.getFirebaseAnalytics().logEvent(this.category, bundle);
        } catch (final Throwable e) {
            Log.w(e, "An exception occurred while calling Firebase Analytics");
        }

    }
}
