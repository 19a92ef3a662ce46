/*
 * Supplies one page fragment per meal planner category, choosing the fragment class from each
 * category's display mode.
 */
package com.draladex.app.mealplanner.mealbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.draladex.app.mealplanner.categories.CategoryDisplayMode
import com.draladex.app.mealplanner.categories.MealPlannerCategory

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while neighbouring
 * pages stay at most started.
 */
class ViewPagerAdapter(fm: FragmentManager, private var categList: ArrayList<MealPlannerCategory> = ArrayList(), private val isAddDish: Boolean) : FragmentStatePagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        // A null categoryEnum, or any mode other than the two carousel modes, falls back to
        // FragmentDishRecycler.
        return when (categList[position].categoryEnum?.displayMode) {
            CategoryDisplayMode.MODE_CAROUSEL_NORMAL -> {
                FragmentDishRecyclerAll.newInstance(categList[position])
            }
            CategoryDisplayMode.MODE_CAROUSEL_GRID -> {
                FragmentDishRecyclerCarouselGrid.newInstance(categList[position])
            }
            else -> {
                FragmentDishRecycler.newInstance(categList[position])
            }
        }
    }

    override fun getCount(): Int {
        return categList.size
    }

    /**
     * Returning POSITION_NONE makes every existing page be destroyed and recreated on
     * notifyDataSetChanged, so changes to categList appear even at unchanged positions.
     */
    override fun getItemPosition(fragment: Any): Int {
        return POSITION_NONE
    }
}
