/*
 * When the bottom-sheet dialog is shown, finds its design_bottom_sheet container and sets its
 * behavior to skip the collapsed state. It then posts DialogWebPeekRunnable to the container, so
 * the height and expansion are applied from the view's message queue after onShow returns.
 */
package com.draladex.app.mealplanner.adddish

import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ScrollView
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DialogWebShowListener(internal val activity: AddDishActivity, private val dialogWeb: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheet = dialogWeb.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        val scroll = dialogWeb.findViewById<ScrollView>(R.id.scrollView)

        // The !! throws if the dialog has no design_bottom_sheet view.
        val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
        // With skipCollapsed set, the sheet never rests in the collapsed state.
        behavior.skipCollapsed = true
        bottomSheet.post(DialogWebPeekRunnable(this, behavior))
    }

}
