/*
 * Hands any received exception, possibly null, to the UI thread wrapped in
 * MealClickExceptionRunnable.
 */
package com.draladex.app.mealplanner.adddish

import com.dranero.fiz.core.future.IConsumer

internal class MealClickExceptionConsumer(internal val activity: AddDishActivity) : IConsumer<Exception?> {
    override fun accept(`in`: Exception?) {
        activity.runOnUiThread(MealClickExceptionRunnable(this, `in`))
    }
}
