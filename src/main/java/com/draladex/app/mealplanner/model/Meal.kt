/*
 * One planned meal; date, mealBean and dishes can be replaced later, and getDishesMetaIds returns
 * the list itself, so callers can change it in place.
 */
package com.draladex.app.mealplanner.model

import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.MealInputBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum

data class Meal(
        var date: DateItem,
        val color: String,
        val name: String,
        var mealBean: MealInputBean?,
        var dishes: String,
        val type: MealTypeEnum,
        private val dishesMetaIds: MutableList<MetaId>
) {
    fun getDishesMetaIds(): MutableList<MetaId> = dishesMetaIds
}
