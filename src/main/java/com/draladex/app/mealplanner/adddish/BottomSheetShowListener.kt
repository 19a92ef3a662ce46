/*
 * When the bottom-sheet dialog is shown, this configures its behavior to skip the collapsed state.
 * After posting to the sheet view, it sets an 800 dp peek height and expands the sheet.
 */
package com.draladex.app.mealplanner.adddish

import android.content.DialogInterface
import android.widget.FrameLayout
import com.draladex.R
import com.draladex.view.extensions.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener(private val activity: AddDishActivity, private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The !! throws if the dialog has no design_bottom_sheet view.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.skipCollapsed = true
        // Posting delays the height and state change to a later turn of the view's message queue
        // instead of running them inside onShow.
        bottomSheet.post {
            val bottomSheetDialogHeight = activity.dpToPx(800)
            bottomSheetBehavior.peekHeight = bottomSheetDialogHeight.toInt()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
