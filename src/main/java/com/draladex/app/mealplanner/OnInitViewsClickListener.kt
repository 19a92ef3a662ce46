/*
 * On click, posts a smooth scroll of the view pager to the adapter's page for today, so the scroll
 * runs after work already queued on the view.
 */
package com.draladex.app.mealplanner

import android.view.View
import java.util.Calendar

internal class OnInitViewsClickListener(private val activity: MealPlannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mBinding.viewPager.post {
            activity.mBinding.viewPager.setCurrentItem(
                activity.mAdapter.pageForDay(Calendar.getInstance()), true)
        }
    }

}
