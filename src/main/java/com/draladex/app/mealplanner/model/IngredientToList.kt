/*
 * One checkable list line built from meal dishes; isChecked is the only var, and since it counts
 * toward equality, toggling it changes equals.
 */
package com.draladex.app.mealplanner.model

import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.DishBean

data class IngredientToList(
        val metaId: MetaId,
        var isChecked: Boolean,
        val isaDish: Boolean,
        val name: String,
        val quantity: Int? = 0,
        val unit: String? = "",
        val dateClean: String,
        val typeClean: String,
        val dish: DishBean
)
