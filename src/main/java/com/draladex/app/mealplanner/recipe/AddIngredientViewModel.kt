/*
 * Wraps one recipe ingredient with a flag that tells whether its row is being edited.
 */
package com.draladex.app.mealplanner.recipe

import com.dranero.fiz.api.mealplanner.RecipeIngredientBean

class AddIngredientViewModel(val ingredientBean: RecipeIngredientBean) {
    var isEditMode: Boolean = false
}
