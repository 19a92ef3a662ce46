/*
 * Builds the display model for a meal planner category from one of two sources: a local
 * CategoryEnum or a CategoryBean from the server. The enum path copies the enum's icon and flags
 * and picks one of two name resources. The server path maps each known system category to a fixed
 * drawable and string resource. Any other server category falls back to a generic custom icon and
 * the bean's own name. Names are resolved through the Context when the model is built.
 */
package com.draladex.app.mealplanner.categories

import android.content.Context
import com.draladex.R
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import java.io.Serializable

/**
 * The factories below set only one source: categoryBean for server categories and categoryEnum for
 * enum categories, leaving the other null. Only icon can be changed after construction.
 */
class MealPlannerCategory(var icon: Int, val categName: String, val external: Boolean = false, val canAddRecipe: Boolean = true, val categoryBean: CategoryBean? = null, val categoryEnum: CategoryEnum? = null) : Serializable {

    companion object {
        fun getCategoryPropertiesFromEnum(categoryEnum: CategoryEnum, isAddDish: Boolean, context: Context): MealPlannerCategory {
            val icon = categoryEnum.icon
            // isAddDish true selects categNameDishFlow instead of categName. The string is
            // resolved here, so categName keeps the text of the locale active when the model is
            // created.
            val categName = context.getString(if (isAddDish) categoryEnum.categNameDishFlow else categoryEnum.categName)
            val external = categoryEnum.external
            val canAddRecipe = categoryEnum.canAddRecipe
            return MealPlannerCategory(icon, categName, external, canAddRecipe, null, categoryEnum)
        }

        fun getCategoryPropertiesFromServer(categoryBean: CategoryBean, context: Context): MealPlannerCategory {
            val categorySystem = categoryBean.categorySystem
            // A null categorySystem skips the mapping. So does any enum value not listed below,
            // through the empty else branch. Both cases end in the custom fallback at the bottom.
            if (categorySystem != null) {
                when (categorySystem) {
                    RecipeSystemCategoryEnum.FAVORITE -> {
                        val categNameRes = R.string.mealbox_category_favorite
                        // Every server-built category, the fallback included, has external false
                        // and canAddRecipe false. Only enum-built categories can differ.
                        return MealPlannerCategory(R.drawable.recipe_category_image_favorites_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    RecipeSystemCategoryEnum.KIDS_LOVE -> {
                        val categNameRes = R.string.mealbox_category_kids_love
                        return MealPlannerCategory(R.drawable.recipe_category_image_kids_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    RecipeSystemCategoryEnum.REALLY_EASY -> {
                        val categNameRes = R.string.mealbox_category_really_easy
                        return MealPlannerCategory(R.drawable.recipe_category_image_easy_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    RecipeSystemCategoryEnum.DESSERT -> {
                        val categNameRes = R.string.mealbox_category_dessert
                        return MealPlannerCategory(R.drawable.recipe_category_image_dessert_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    RecipeSystemCategoryEnum.TASTES_AMAZING -> {
                        val categNameRes = R.string.mealbox_category_tastes_amazing
                        return MealPlannerCategory(R.drawable.recipe_category_image_tastesamazing_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    RecipeSystemCategoryEnum.VEGGIE -> {
                        val categNameRes = R.string.mealbox_category_veggie
                        return MealPlannerCategory(R.drawable.recipe_category_image_veggie_tiny, context.getString(categNameRes), false, false, categoryBean)
                    }
                    else -> {
                    }
                }
            }
            // Uses the bean's name exactly as received, with no string resource lookup.
            return MealPlannerCategory(R.drawable.ic_recipe_category_custom, categoryBean.name, false, false, categoryBean)
        }
    }
}
