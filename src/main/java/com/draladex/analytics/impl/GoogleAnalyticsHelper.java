/*
 * Sends app analytics to Google Analytics through one lazily built Tracker, configured from
 * R.xml.analytics_tracker with advertising-id collection enabled. Tracked events call back into
 * this helper through IAnalyticEvent.toGoogle, resumed pages become screen views, and user ids are
 * set on the tracker as a Base64 SHA-1 hash under "&uid".
 */
package com.draladex.analytics.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.draladex.R;
import com.draladex.analytics.IAnalyticEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.IAnalyticsHelper;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class GoogleAnalyticsHelper implements IAnalyticsHelper {

    private Context mContext;

    private Tracker mTracker;

    /**
     * Builds the tracker on first call from mContext, so onStartApplication must have set the
     * context first; the check is not synchronized.
     */
    public Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
            mTracker = analytics.newTracker(R.xml.analytics_tracker);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    public GoogleAnalyticsHelper() {
    }

    @Override
    public void onStartApplication(Application app) {
        mContext = app;
        // Creates the tracker at startup rather than at the first event.
        getTracker();
    }

    @Override
    public void trackEvent(IAnalyticEvent analyticEvent) {
        analyticEvent.toGoogle(this);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onResume(Activity activity, IAnalyticPage analyticPage) {
        if (null != analyticPage) {
            trackView(analyticPage);
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void setUserId(String userId) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            byte[] digest = md.digest(userId.getBytes(StandardCharsets.UTF_8));
            String userIdHash = Base64.encodeToString(digest, Base64.NO_WRAP | Base64.NO_PADDING);
            // Values set on the tracker stay on it, so later hits carry this hashed id; on any
            // failure the id is set to the empty string.
            getTracker().set("&uid", userIdHash);
        } catch (Throwable t) {
            Log.e(t, "cannot compute userid hash");
            getTracker().set("&uid", "");
        }
    }

    private void trackView(IAnalyticPage analyticPage) {
        // isEnabled always returns true, so this check never returns early here.
        if (!isEnabled())
            return;
        String title = StringUtil.stringToAnalytics(analyticPage.name());
        try {
            Tracker tracker = this.getTracker();
            // The screen name stays on the tracker, so later hits keep this title until another
            // page is resumed; any exception is logged as a warning.
            tracker.setScreenName(title);
            // Send a screen view.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            Log.w(e, "An exception occurred while calling Google Analytics");
        }
    }

}
