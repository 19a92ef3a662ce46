package com.draladex.app.mealplanner.mealbox

import android.content.DialogInterface
import android.widget.FrameLayout
import com.draladex.R
import com.draladex.view.extensions.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LaunchAddRecipeOnShowListener(val activity: MealBoxActivity, private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Use the previous dialog variable, one can obtain the main view to find by it with findViewById
        // then can get behavior view
        val bottomSheetInternal: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)

        val behavior: BottomSheetBehavior<FrameLayout?> = BottomSheetBehavior.from(bottomSheetInternal!!)
        // Dragging the sheet down hides it directly instead of stopping at a collapsed height.
        behavior.skipCollapsed = true
        if (null !== bottomSheetInternal) {
            // Posted to the sheet's message queue so that the height and state changes run after
            // the sheet is shown and laid out.
            bottomSheetInternal.post {
                behavior.peekHeight = activity.dpToPx(800).toInt()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
