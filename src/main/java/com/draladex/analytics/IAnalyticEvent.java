/*
 * Contract for an event that reports itself to each analytics backend; isEnabled lets the
 * composite helper skip it before any backend is called.
 */
package com.draladex.analytics;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;

public interface IAnalyticEvent {

    public boolean isEnabled();

    public void toGoogle(GoogleAnalyticsHelper helper);

    public void toFirebase(FirebaseAnalyticsHelper helper);
}
