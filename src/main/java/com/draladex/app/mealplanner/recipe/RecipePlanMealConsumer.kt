/*
 * Confirms that a recipe was added to a meal slot: on the UI thread it finds the MealCompleteEnum
 * entry for mealType, builds its display title and a formatted date, and broadcasts these as
 * snackbar text.
 */
package com.draladex.app.mealplanner.recipe

import android.text.format.DateUtils

import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.mealplanner.MealPlannerUtils.Companion.MealCompleteEnum
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.core.future.IConsumer

import java.util.Date

class RecipePlanMealConsumer(private val activity: RecipeActivity,
                             private val mealType: MealTypeEnum,
                             private val date: Date) : IConsumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        activity.runOnUiThread {
            // first throws NoSuchElementException if no entry matches mealType.
            val mealEnumConcerned = MealCompleteEnum.values().first { it.mealTypeEnum == mealType }
            val mealTypeTitle = mealEnumConcerned.getNameForType(activity.thiz, activity.settings)
            val mealDate = DateUtils.formatDateTime(activity.thiz, date.time, DateUtils.FORMAT_SHOW_DATE)
            BaseActivity.broadCastSnackBarText(activity.getString(R.string.recipe_added, mealTypeTitle, mealDate), activity.thiz, R.color.black_15)
        }
    }
}
