package com.draladex.app.mealplanner

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import java.util.Calendar

/**
 * One MealPlannerFragment per week; the page in the middle is the current week.
 */
class MealplannerPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragments = SparseArray<MealPlannerFragment>()

    override fun getCount(): Int = WEEK_COUNT

    override fun getItem(position: Int): MealPlannerFragment = MealPlannerFragment.newInstance(getCalendarForPosition(position))

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as MealPlannerFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, so they read the reloaded meals.
     */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

    fun getRegisteredFragment(position: Int): MealPlannerFragment? = registeredFragments.get(position)

    /**
     * First day (at midnight) of the week shown at this position.
     */
    fun getCalendarForPosition(position: Int): Calendar {
        val cal = weekStart(Calendar.getInstance())
        cal.add(Calendar.WEEK_OF_YEAR, position - CURRENT_WEEK)
        return cal
    }

    /**
     * Position of the week that holds this day.
     */
    fun pageForDay(day: Calendar): Int {
        val diff = weekStart(day).timeInMillis - weekStart(Calendar.getInstance()).timeInMillis
        // rounded, so a daylight-saving hour does not shift the week
        val weeks = Math.round(diff / WEEK_MS.toDouble()).toInt()
        return (CURRENT_WEEK + weeks).coerceIn(0, WEEK_COUNT - 1)
    }

    private fun weekStart(day: Calendar): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = day.timeInMillis
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        while (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) {
            cal.add(Calendar.DATE, -1)
        }
        return cal
    }

    companion object {
        private const val WEEK_COUNT = 1041
        private const val CURRENT_WEEK = WEEK_COUNT / 2
        private const val WEEK_MS = 7L * 24 * 60 * 60 * 1000
    }
}
