/*
 * Pairs an external recipe entry with its linked recipe, which may be absent.
 */
package com.draladex.app.mealplanner.mealbox

import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean

class MappedExternalRecipeBean(
        internal val externalBean: RecipeExternalBean,
        internal val recipeBean: RecipeBean?,
)
