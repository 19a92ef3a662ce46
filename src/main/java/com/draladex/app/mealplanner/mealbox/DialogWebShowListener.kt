/*
 * Makes the web bottom sheet dialog open straight to its expanded state when shown. It finds the
 * sheet's frame, turns off the collapsed state on its BottomSheetBehavior, and posts a
 * PeekHeightRunnable that gets the activity and the behavior.
 */
package com.draladex.app.mealplanner.mealbox

import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ScrollView
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DialogWebShowListener(
    private val activity: MealBoxActivity,
    private val dialogWeb: BottomSheetDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(onShowDialog: DialogInterface) {
        val parentLayout = dialogWeb.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
        val scrollView = dialogWeb.findViewById<ScrollView?>(R.id.scrollView)
        // The double-bang throws if the dialog has no design_bottom_sheet frame, so this listener
        // only works with a BottomSheetDialog.
        val behavior = BottomSheetBehavior.from<FrameLayout?>(parentLayout!!)
        behavior.skipCollapsed = true
        // Posting runs the runnable later on the UI thread, after onShow has returned.
        parentLayout
            .post(PeekHeightRunnable(activity, behavior))
    }
}
