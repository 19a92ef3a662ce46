package com.draladex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started and resumed activities, so that background code can tell whether the
 * user is looking at the app. Registered once by DralaDexApplication.
 */
public class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static int sStartedCount = 0;
    private static int sResumedCount = 0;

    /**
     * @return true while one of the app's activities is resumed (in front and taking input).
     */
    public static boolean isAppInForeground() {
        return sResumedCount > 0;
    }

    /**
     * @return true while one of the app's activities is started (shown on screen, maybe behind a dialog).
     */
    public static boolean isAppVisible() {
        return sStartedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sResumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sResumedCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
