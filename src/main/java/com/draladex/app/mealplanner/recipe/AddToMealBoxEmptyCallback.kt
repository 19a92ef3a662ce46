/*
 * Callback that ignores the recipe it receives, for callers needing no follow-up.
 */
package com.draladex.app.mealplanner.recipe

import com.dranero.fiz.api.mealplanner.RecipeInputBean

internal object AddToMealBoxEmptyCallback : (RecipeInputBean) -> Unit {
    override fun invoke(recipeInputBean: RecipeInputBean) {}
}
