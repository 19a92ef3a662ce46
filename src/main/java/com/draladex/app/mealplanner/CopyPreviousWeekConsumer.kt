/*
 * Takes a completion value, ignores it, and has the activity reload its data from cache on the UI
 * thread.
 */
package com.draladex.app.mealplanner

import com.draladex.backend.cache.CacheControl
import com.dranero.fiz.core.future.IConsumer

internal class CopyPreviousWeekConsumer(private val activity: MealPlannerActivity) : IConsumer<Boolean?> {
    override fun accept(aVoid: Boolean?) {
        activity.runOnUiThread { activity.requestLoadData(CacheControl.CACHE) }
    }
}
