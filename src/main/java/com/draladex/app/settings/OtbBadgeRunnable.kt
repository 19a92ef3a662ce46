/*
 * Runs the trust-badge action by constructing an OTBManager with the fragment's context, then
 * records the badge page view in analytics.
 */
package com.draladex.app.settings

import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.OrangeTrustBadge.OTBManager

/**
 * OTB = Orange Trust Badge
 */
internal class OtbBadgeRunnable(private val fragment: SettingsListFragment) : Runnable {
    override fun run() {
        // The created instance is not kept.
        OTBManager(fragment.getContext())
        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.PageViewId.BADGE_CONFIANCE))
    }
}
