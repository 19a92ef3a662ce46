/*
 * Shows the tutorial pages in a ViewPager. The callback given to the adapter moves the pager
 * forward one page for each button press. On the last page, the same press closes the activity
 * instead.
 */
package com.draladex.app.mealplanner.mptutorial

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.databinding.ActivityMealplannerTutorialBinding

/**
 * Display a tutorial for app features with a viewpager.
 */
class MealPlannerTutorialActivity : BaseActivity() {

    private lateinit var mBinding: ActivityMealplannerTutorialBinding

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mealplanner_tutorial)
        mBinding.viewPager.setPagingEnabled(true)
        mBinding.viewPager.adapter = MealplannerTutorialViewPagerAdapter(supportFragmentManager, {
            mBinding.viewPager.let {
                // Index 3 is the last page, since the adapter count is 4. For example, pressing on
                // page 1 moves to 2, and pressing on page 3 calls finish.
                if (it.currentItem == 3) {
                    finish()
                } else {
                    it.currentItem = it.currentItem + 1
                }
            }
        })
    }

}
