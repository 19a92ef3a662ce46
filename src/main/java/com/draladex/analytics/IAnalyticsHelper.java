/*
 * Common contract for the analytics backends and for the composite that forwards to them: startup,
 * event tracking, activity resume and pause with a page, and user id.
 */
package com.draladex.analytics;

import android.app.Activity;
import android.app.Application;

public interface IAnalyticsHelper {

    public boolean isEnabled();

    public void onStartApplication(final Application applicationContext);

    public void trackEvent(final IAnalyticEvent event);

    public void onResume(Activity activity, IAnalyticPage page);

    public void onPause(Activity activity);

    public void setUserId(String userId);
}
