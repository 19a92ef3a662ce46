/*
 * Builds one lazily created helper that forwards every analytics call to a Firebase helper and
 * then a Google helper, skipping any delegate whose isEnabled returns false. The first get() call
 * also sets the static per-class switches: enable on Page and Event, and disable on
 * FirebaseTestEvent. trackEvent first drops any event whose own isEnabled is false, so those
 * switches decide whether an event reaches any delegate. The same composite instance is returned
 * on every later call.
 */
package com.draladex.analytics;

import android.app.Activity;
import android.app.Application;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHelperFactory {

    private static AnalyticsHelperImpl INSTANCE;

    private static FirebaseAnalyticsHelper firebaseAnalyticsHelper = new FirebaseAnalyticsHelper();

    private static GoogleAnalyticsHelper googleAnalyticsHelper = new GoogleAnalyticsHelper();

    public static IAnalyticsHelper get() {
        // The switch setup runs only on this first call, so a later enable or disable made
        // elsewhere is not undone by calling get() again.
        if (INSTANCE == null) {
            INSTANCE = new AnalyticsHelperImpl();
            INSTANCE.addDelegate(firebaseAnalyticsHelper);
            INSTANCE.addDelegate(googleAnalyticsHelper);

            // These flags are static, so each applies to every instance of its class; e.g. a
            // FirebaseTestEvent passed to trackEvent after this point is dropped until
            // FirebaseTestEvent.enable() is called.
            Page.enable();
            Event.enable();
            FirebaseTestEvent.disable();
        }
        return INSTANCE;
    }

    private static class AnalyticsHelperImpl implements IAnalyticsHelper {
        /**
         * Delegates are called in insertion order, and the list does not reject duplicates, so a
         * helper added twice would be called twice.
         */
        private List<IAnalyticsHelper> delegates = new ArrayList<>();

        public AnalyticsHelperImpl() {

        }

        public void addDelegate(final IAnalyticsHelper delegate) {
            delegates.add(delegate);
        }

        public List<IAnalyticsHelper> getDelegates() {
            return delegates;
        }

        @Override
        public boolean isEnabled() {
            // The composite itself is always on; filtering happens per delegate and, for events,
            // per event.
            return true;
        }

        @Override
        public void onStartApplication(final Application application) {
            for (final IAnalyticsHelper helper : delegates) {
                if (helper.isEnabled()) {
                    helper.onStartApplication(application);
                }
            }
        }

        @Override
        public void trackEvent(final IAnalyticEvent event) {
            // The event's flag is checked once, before any delegate, while each delegate still
            // applies its own isEnabled check below.
            if (!event.isEnabled()) {
                return;
            }
            for (final IAnalyticsHelper helper : delegates) {
                if (helper.isEnabled()) {
                    helper.trackEvent(event);
                }
            }
        }

        @Override
        public void onResume(final Activity activity, final IAnalyticPage page) {
            for (final IAnalyticsHelper helper : delegates) {
                if (helper.isEnabled()) {
                    helper.onResume(activity, page);
                }
            }
        }

        @Override
        public void onPause(final Activity activity) {
            for (final IAnalyticsHelper helper : delegates) {
                if (helper.isEnabled()) {
                    helper.onPause(activity);
                }
            }
        }

        @Override
        public void setUserId(final String userId) {
            for (final IAnalyticsHelper helper : delegates) {
                if (helper.isEnabled()) {
                    helper.setUserId(userId);
                }
            }
        }

    }

}
