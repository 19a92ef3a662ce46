/*
 * Defines the fixed built-in meal planner categories. Each has an icon and a name string resource,
 * plus flags for how it is shown and used. Defaults describe an ordinary, filtered, non-editable
 * category that accepts new recipes, so each entry overrides only what differs. categNameDishFlow
 * falls back to categName unless an entry passes a third resource.
 */
package com.draladex.app.mealplanner.categories

import android.content.Context
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.mealplanner.mealbox.RecipeCategoriesManagementActivity

enum class CategoryEnum(
    val icon: Int,
    val categName: Int,
    val categNameDishFlow: Int = categName,
    val external: Boolean = false,
    val displayMode: CategoryDisplayMode = CategoryDisplayMode.MODE_NORMAL,
    val canAddRecipe: Boolean = true,
    val filterCateg: Boolean = true,
    val sortMode: CategoryItemSortMode = CategoryItemSortMode.MODE_NORMAL,
    val launchActivity: Class<out BaseActivity>? = null,
    val editable: Boolean = false
) {
    /**
     * ALL_RECIPE and MOST_RECENT both turn off filterCateg and canAddRecipe. MOST_RECENT also
     * sorts by newest creation first.
     */
    ALL_RECIPE(R.drawable.recipe_category_image_all_tiny, R.string.mealbox_category_all_recipe,R.string.mealplanner_all_recipes,displayMode = CategoryDisplayMode.MODE_CAROUSEL_NORMAL,canAddRecipe = false,filterCateg = false) ,
    MOST_RECENT(R.drawable.ic_animated_recent, R.string.mealbox_category_most_recent,R.string.mealplanner_category_most_recent,canAddRecipe = false,filterCateg = false,sortMode = CategoryItemSortMode.MODE_CREATION_DESCENDING),
    TENDANCE_CUISINE(R.drawable.recipe_category_image_inspiration_tiny, R.string.mealbox_category_inspiration,external = true,displayMode = CategoryDisplayMode.MODE_CAROUSEL_GRID,canAddRecipe = false),
    /**
     * MORE names RecipeCategoriesManagementActivity as its launchActivity; the other entries leave
     * it null.
     */
    MORE(R.drawable.dots_3_black,R.string.common_more,launchActivity = RecipeCategoriesManagementActivity::class.java,canAddRecipe = false),
    /**
     * The semicolon ends the constant list, which is required because the enum has a body.
     */
    ;

    /**
     * Resolves only categName; callers resolve categNameDishFlow themselves.
     */
    fun getCategName(context: Context): String {
        return context.getString(categName)
    }

}
