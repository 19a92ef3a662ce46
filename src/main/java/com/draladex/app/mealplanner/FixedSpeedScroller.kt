package com.draladex.app.mealplanner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller set into a ViewPager by reflection: every scroll takes mDuration ms, whatever the
 * distance.
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    var mDuration = 250

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }
}
