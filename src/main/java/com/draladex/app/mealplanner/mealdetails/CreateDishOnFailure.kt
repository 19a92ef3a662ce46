/*
 * Handles a failed load by fading out the progress layout over 200 on the UI thread, ignoring the
 * exception itself.
 */
package com.draladex.app.mealplanner.mealdetails

import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.core.future.IConsumer

class CreateDishOnFailure<INPUT> internal constructor(private val activity: MealDetailsActivity) : IConsumer<Exception> {
    override fun accept(input: Exception) {
        activity.runOnUiThread { activity.mBinding.layoutProgress.fadeOut(200) }
    }
}
