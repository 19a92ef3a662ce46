/*
 * Extension helpers on RecipeBean: one finds the linked external recipe by matching externalId
 * against each entry's metaId, the other reports whether the recipe carries any descriptive
 * content.
 */
package com.draladex.dataextensions

import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean

fun RecipeBean.getExternalRecipeBean(externalRecipeList: Collection<RecipeInputBean>): RecipeExternalBean? {
    if (externalId != null) {
        // The first matching entry wins; a null externalId or no match returns null.
        externalRecipeList.find {
            it.metaId == externalId
        }?.let {
            // A matching entry that is not a RecipeExternalBean makes this cast throw.
            return it as RecipeExternalBean
        }
    }
    return null
}

fun RecipeBean.hasDetails(): Boolean {
    // Text and collections count only when non-null and non-empty, numbers only when non-null and
    // non-zero, so a recipe with all of them null, empty or 0 has no details.
    return instructions?.isEmpty() == false ||
            ingredients?.isEmpty() == false ||
            ((description?.isEmpty() == false) ||
                    ingredientsList?.isEmpty() == false ||
                    medias?.isEmpty() == false ||
                    (cookTime != null && cookTime != 0) ||
                    (prepTime != null && prepTime != 0) ||
                    (serves != null && serves != 0))
}
