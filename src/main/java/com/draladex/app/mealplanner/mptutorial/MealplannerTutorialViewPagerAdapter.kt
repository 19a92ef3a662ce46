/*
 * Supplies four tutorial fragments to a ViewPager and gives each one the same onGo callback. That
 * callback is public so that restored fragments can read it back.
 */
package com.draladex.app.mealplanner.mptutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Return tutorial fragments
 */
class MealplannerTutorialViewPagerAdapter(fm: FragmentManager, val onGo: () -> Unit) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return FragmentMPTutorial.newInstance(position, onGo)
    }

    override fun getCount(): Int {
        // Must match the number of Pages entries and the activity's last-index check of 3.
        return 4
    }

}
