package com.draladex.app.mealplanner.mealdetails

import com.draladex.backend.cache.CacheResultList
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.core.future.IConsumer

class CreateDishOnDishesLoaded<INPUT> internal constructor(
    private val activity: MealDetailsActivity,
    private val dishListFuture: CacheResultList,
    private val recipeListFuture: CacheResultList
) : IConsumer<Boolean> {
    override fun accept(input: Boolean) {
        // The dish list is set on the calling thread. The steps below run on the UI thread, after
        // it and in this order.
        activity.setAllDishList(dishListFuture.current)
        activity.runOnUiThread {
            activity.updateFizDished(recipeListFuture.current)
            fadeOut(activity.mBinding.layoutProgress, 200)
            activity.notifyDataLoaded()
        }
    }
}
