/*
 * Lists what the mealbox recycler needs from its host: navigation to a category, separate meal and
 * see-recipe clicks, read-only recipe, category and member data, and a tutorial viewer.
 */
package com.draladex.app.mealplanner.mealbox

import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.widget.TutorialViewer
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.RecipeInputBean

interface MealBoxRecyclerActions {
    fun goToCategory(categoryEnum: MealPlannerCategory)
    fun onMealClick(recipeBean: RecipeInputBean)
    fun onSeeRecipeClick(recipeBean: RecipeInputBean)
    val isAddDish: Boolean
    val extendedFamilyMembers: Set<IExtendedFamilyMember>
    val categoryList: ArrayList<MealPlannerCategory>
    val tutorialViewer: TutorialViewer
    val recipeList: List<RecipeInputBean>
    val externalRecipeList: List<MappedExternalRecipeBean>
    /**
     * This is the only mutable member, so rows can record which recipe is currently selected.
     */
    var selectedRecipeId: MetaId?
}
