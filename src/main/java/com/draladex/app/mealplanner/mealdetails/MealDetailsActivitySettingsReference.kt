/*
 * Reads and writes a MealDetailsActivity's settings directly, keeping no copy, so changes made
 * through it reach the activity at once.
 */
package com.draladex.app.mealplanner.mealdetails

import com.dranero.fiz.api.mealplanner.MealSettingsBean

internal class MealDetailsActivitySettingsReference(private val activity: MealDetailsActivity) {
    fun get(): MealSettingsBean? {
        return activity.settings
    }

    fun set(settings: MealSettingsBean) {
        activity.settings = settings
    }
}
