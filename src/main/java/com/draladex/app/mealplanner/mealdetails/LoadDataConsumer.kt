/*
 * Applies the results of a multi-part load to the meal details activity. The dish list and the
 * admin right are set on the calling thread. The meal list, the initial meal and the settings are
 * then set on the UI thread, and notifyDataLoaded runs last.
 */
package com.draladex.app.mealplanner.mealdetails

import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.CacheResultList
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.future.IConsumer

class LoadDataConsumer<INPUT> constructor(private val activity: MealDetailsActivity, private val dishListFuture: CacheResultList<DishBean, List<DishBean>>, private val loggedAdminRight: CacheResult<*>, private val recipeListFuture: CacheResultList<RecipeBean, List<RecipeBean>>, private val mealListFuture: CacheResultList<MealBean, List<MealBean>>, private val settingsFuture: CacheResult<*>) : IConsumer<Boolean> {
    override fun accept(input: Boolean) {

        // Set dish list, paired with the recipes under the request's cache lock
        activity.setAllDishList(dishListFuture.current, recipeListFuture.current)
        // The nullable cast lets a missing right leave mLoggedAdminRight null instead of throwing.
        activity.mLoggedAdminRight = loggedAdminRight.current as FamilyAdminRightEnum?
        this.activity.runOnUiThread {

            // Set this meal's dishes
            activity.updateFizDished()

            // Load meal list
            activity.mealList.clear()
            // Clearing first replaces the list rather than appending to entries left from an
            // earlier load.
            activity.mealList.addAll(mealListFuture.current)

            // Find the initial meal
            activity.meal = activity.mealList.find { meal ->
                meal.date == this.activity.firstDate && meal.type == this.activity.meal.type
            } ?: activity.meal
            // This applies whichever meal was chosen, so a meal found in the list also loses its
            // metaId.
            activity.meal.metaId = null
            activity.meal.date = this.activity.firstDate

            // Load all meal settings
            activity.settings = settingsFuture.current as MealSettingsBean
            activity.notifyDataLoaded()
        }
    }
}
