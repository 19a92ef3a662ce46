/*
 * Runs after layout and raises the bottom sheet's peek height to 800 dp, converted to pixels
 * through the activity, then expands the sheet fully.
 */
package com.draladex.app.mealplanner.adddish

import android.view.View
import com.draladex.view.extensions.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DialogWebPeekRunnable(private val listener: DialogWebShowListener, private val behavior: BottomSheetBehavior<out View>) : Runnable {

    override fun run() {
        // The peek height is set before the state change, so the expansion uses the new height.
        behavior.peekHeight = listener.activity.dpToPx(800).toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
