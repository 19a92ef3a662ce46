/*
 * Holds a no-argument action that does nothing when invoked.
 */
package com.draladex.app.mealplanner.mealdetails

val ConfirmMergeAction = object : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
