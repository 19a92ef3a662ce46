/*
 * Handles a failed add-from-URL request on the UI thread. It first resets the add button and
 * progress bar and empties the URL field, whatever the exception, then picks the message from the
 * exception type.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.FizApiInvalidParameterException
import com.dranero.fiz.core.future.IConsumer

class AddFromUrlErrorConsumer(private val activity: MealBoxActivity, private val dialogView: View, private val dialog: BottomSheetDialog) : IConsumer<Exception> {
    override fun accept(e: Exception) {
        activity.runOnUiThread {
            activity.clearAddButton(dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd), dialogView.findViewById<ProgressBar>(R.id.progressBar))
            dialogView.findViewById<EditText>(R.id.editText).setText("")
            if (e is FizApiInvalidParameterException) {
                activity.showInvalidUrlError()
            } else {
                // Any exception other than an invalid parameter goes to showAdded with no result
                // and the flag true, the same flag the success path passes when no recipe came
                // back.
                activity.showAdded(dialogView, dialog, null, true)
            }
        }
    }
}
