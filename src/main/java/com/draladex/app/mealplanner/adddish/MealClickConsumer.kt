/*
 * Receives the completion signal of a meal lookup and picks a runnable for the UI thread. If
 * recipeBeanOrOg holds no result, it searches the current recipes in newrecipeList for one whose
 * externalId equals recipeBean.metaId. It then posts MealClickFoundRunnable to return that match,
 * or MealClickNotFoundRunnable to show an error. If a result is present, it posts
 * MealClickRunnable.
 */
package com.draladex.app.mealplanner.adddish

import com.draladex.backend.cache.CacheResultList
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.future.IConsumer

internal class MealClickConsumer<INPUT>(
        internal val activity: AddDishActivity,
        internal val recipeBeanOrOg: FutureResult<RecipeBean>?,
        internal val newrecipeList: CacheResultList<RecipeBean, List<RecipeBean>>,
        internal val recipeBean: RecipeInputBean) : IConsumer<Boolean?> {
    override fun accept(`in`: Boolean?) {
        if (recipeBeanOrOg!!.result == null) {
            // firstOrNull takes the first match when there are duplicates and gives null for an
            // empty list.
            val result = newrecipeList.current.firstOrNull { it.externalId == recipeBean.metaId }
            if (result != null) {
                activity.runOnUiThread(MealClickFoundRunnable(this, result))
            } else {
                activity.runOnUiThread(MealClickNotFoundRunnable(this))
            }
        } else {
            activity.runOnUiThread(MealClickRunnable(this))
        }
    }
}
