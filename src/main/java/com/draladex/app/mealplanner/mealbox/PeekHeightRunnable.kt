/*
 * Sets the bottom sheet's peek height to 800 dp, converted to pixels through the activity's
 * dpToPx, and then moves the sheet to the fully expanded state.
 */
package com.draladex.app.mealplanner.mealbox

import com.draladex.view.extensions.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightRunnable (private val activity: MealBoxActivity, private val behavior: BottomSheetBehavior<*>) : Runnable {

    override fun run() {
        behavior.peekHeight = activity.dpToPx(800).toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
