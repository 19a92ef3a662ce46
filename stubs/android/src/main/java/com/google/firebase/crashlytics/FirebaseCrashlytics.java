/*
 * Stand-in for Firebase Crashlytics (firebase-crashlytics; no served version fits the Firebase 17
 * stack here). It takes the app's calls; no report leaves the machine.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void setUserId(String identifier) {
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
