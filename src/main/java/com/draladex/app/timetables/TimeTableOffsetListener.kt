/*
 * Reacts to app bar scrolling by tracking whether the bar is expanded and switching the toolbar
 * title between a compact and an expanded style. The remaining scroll is totalScrollRange plus the
 * offset, which runs from zero down to minus the range. The activity's expanded flag triggers a
 * menu rebuild only when it flips. A 50 dp threshold on the remaining scroll picks the title
 * style.
 */
package com.draladex.app.timetables

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.draladex.R
import com.draladex.view.extensions.dpToPx
import com.google.android.material.appbar.AppBarLayout

internal class TimeTableOffsetListener(private val activity: TimeTableActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: with a range of 300, an offset of -300 gives 0, which is fully collapsed, and
        // an offset of -100 gives 200.
        val remaining = appBarLayout.totalScrollRange + verticalOffset
        // The menu is invalidated only when the state changes, not on every offset callback.
        if (remaining == 0 && activity.isExpanded) {
            activity.isExpanded = false
            activity.invalidateOptionsMenu()
        } else if (remaining != 0 && !activity.isExpanded) {
            activity.isExpanded = true
            activity.invalidateOptionsMenu()
        }
        // Within 50 dp of collapse the title is smaller and tinted, the container is padded and
        // has a 100 dp right margin, and the background turns white.
        if (remaining <= activity.dpToPx(50)) {
            activity.mBinding.toolbarTitle.setTextColor(ContextCompat.getColor(activity.thiz, R.color.actionBar_button_icon_rounded))
            activity.mBinding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.common_text_xLarge))
            activity.mBinding.titleContainer.setPadding(activity.dpToPx(45).toInt(), activity.dpToPx(6).toInt(), activity.dpToPx(16).toInt(), 0)
            for (drawable in activity.mBinding.toolbarTitle.compoundDrawables) {
                drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(activity.thiz, R.color.actionBar_button_icon_rounded), PorterDuff.Mode.SRC_IN)
            }
            val params = activity.mBinding.titleContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, activity.dpToPx(100).toInt(), params.bottomMargin)
            // Changing the params fields directly does not trigger a relayout, so a layout request
            // is posted after setMargins.
            activity.mBinding.titleContainer.post {
                activity.mBinding.titleContainer.requestLayout()
            }
            activity.mBinding.conTimetable.setBackgroundColor(Color.WHITE)
        } else {
            activity.mBinding.titleContainer.setPadding(0, 0, 0, 0)
            activity.mBinding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.common_text_xxxLarge))
            activity.mBinding.toolbarTitle.setTextColor(ContextCompat.getColor(activity.thiz, R.color.common_white))
            for (drawable in activity.mBinding.toolbarTitle.compoundDrawables) {
                drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(activity.thiz, R.color.common_white), PorterDuff.Mode.SRC_IN)
            }
            val params = activity.mBinding.titleContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, 0, params.bottomMargin)
            activity.mBinding.titleContainer.post {
                activity.mBinding.titleContainer.requestLayout()
            }
            activity.mBinding.conTimetable.setBackgroundColor(Color.parseColor("#8C7350"))
        }
    }
}
