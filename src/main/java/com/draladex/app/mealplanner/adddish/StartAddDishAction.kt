package com.draladex.app.mealplanner.adddish

/**
 * A singleton function object whose invoke does nothing.
 */
internal object StartAddDishAction : () -> Unit {
    override fun invoke() {
        // Empty function
    }
}
