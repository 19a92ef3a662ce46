/*
 * ViewPager with a flag that, when false, makes both touch handlers return false. Finger swipes
 * then neither turn pages nor take touches away from the children, while setCurrentItem still
 * moves pages.
 */
package com.draladex.app.mealplanner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose finger swiping can be switched off; setCurrentItem still changes page.
 */
class SwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Because && stops early, super never sees the event while paging is off.
        return pagingEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }
}
