/*
 * Passes an exception to GlobalExceptionHandler on the activity's UI thread, with the last flag
 * set to true.
 */
package com.draladex.app.mealplanner.recipe

import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.core.future.IConsumer

class RecipePlanMealErrorConsumer(private val activity: RecipeActivity) : IConsumer<Exception> {
    override fun accept(e: Exception) {
        activity.runOnUiThread { GlobalExceptionHandler.get().handleException(activity.thiz, e, true) }
    }
}
