/*
 * Base for analytic events that gives both backend hooks empty bodies, so a subclass overrides
 * only the backends it reports to and still supplies isEnabled.
 */
package com.draladex.analytics;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;

public abstract class AAnalyticEvent implements IAnalyticEvent {

    @Override
    public void toFirebase(final FirebaseAnalyticsHelper helper) {
        // by default does nothing
    }

    @Override
    public void toGoogle(final GoogleAnalyticsHelper helper) {
        // by default does nothing
    }
}
