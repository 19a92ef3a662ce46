package com.draladex.app.mealplanner.mealdetails

import com.draladex.backend.cache.CacheResultList
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.future.IConsumer

class CreateDishOnDishesLoaded<INPUT> internal constructor(
    private val activity: MealDetailsActivity,
    private val dishListFuture: CacheResultList<DishBean, List<DishBean>>,
    private val recipeListFuture: CacheResultList<RecipeBean, List<RecipeBean>>
) : IConsumer<Boolean> {
    override fun accept(input: Boolean) {
        // The dish list is set and paired with the recipes on the calling thread, under the
        // request's cache lock. The steps below run on the UI thread, after it and in this order.
        activity.setAllDishList(dishListFuture.current, recipeListFuture.current)
        activity.runOnUiThread {
            activity.updateFizDished()
            activity.mBinding.layoutProgress.fadeOut(200)
            activity.notifyDataLoaded()
        }
    }
}
