/*
 * Operations the meal planner screen expects its host to supply: loading meals for a date range,
 * reading settings, dishes and admin rights, reacting to clicks, and controlling the bar and drag
 * behavior.
 */
package com.draladex.app.mealplanner

import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.mealplanner.model.Meal
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import java.text.ParseException
import java.util.ArrayList

interface MealplannerActions {
    /**
     * Dates arrive as strings and are parsed by the implementer, which may throw ParseException;
     * the result is the same untyped mixed list the adapter accepts.
     */
    @Throws(ParseException::class)
    fun getMealsBetween(firstDate: String, secondDate: String): ArrayList<Any>
    fun getMealsSettings(): MealSettingsBean
    fun getDishes(): List<DishBean>?
    fun getAdminRights(): FamilyAdminRightEnum?
    fun onDateClick(date: DateItem)
    fun onMealClick(meal: Meal)
    fun expandCollapseBar(expand: Boolean, animate: Boolean)
    fun getDragFlags(): Int
}
