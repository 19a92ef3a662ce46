/*
 * Once the week list's expand animation ends, waits 400 ms on the main handler and then selects,
 * in the week list, the first day visible in the browse fragment, with day animation turned off.
 */
package com.draladex.app.event.browse

import android.view.animation.Animation

import com.draladex.util.handler.HandlerUtil

class ExpandWeekListAnimationListener internal constructor(private val activity: EventBrowseActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Once expanded, select the first visible day in the week list without animation
        HandlerUtil.getMainHandler().postDelayed({
            val weekViewFragment = activity.getEventBrowseFragment()
            // Nothing is selected if there is no browse fragment or it reports no visible day.
            if (weekViewFragment != null) {
                val day = weekViewFragment.firstVisibleDay
                if (day != null) {
                    val weekListFragment = activity.getEventWeekListFragment()
                    // Animation is switched off before select so the jump to the day is not
                    // animated.
                    weekListFragment?.setShouldAnimateDay(false)
                    activity.getEventWeekListFragment()?.select(day)
                }
            }
        }, 400)
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
