/*
 * Handles a failed add-from-URL request. On the UI thread it hands the dialog's add button and
 * progress bar to the activity's clearAddButton and empties the text field. It then calls
 * showInvalidUrlError for a FizApiInvalidParameterException, or showAdded with a null result for
 * any other exception.
 */
package com.draladex.app.mealplanner.adddish

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.FizApiInvalidParameterException
import com.dranero.fiz.core.future.IConsumer

internal class AddFromUrlFailureConsumer<INPUT>(private val activity: AddDishActivity, private val dialogView: View, private val dialog: BottomSheetDialog) : IConsumer<Exception> {
    override fun accept(e: Exception) {
        // Views may only be touched on the UI thread, so all of the handling is posted through
        // runOnUiThread, whatever thread accept is called on.
        activity.runOnUiThread {
            val fabAdd = dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
            val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
            activity.clearAddButton(fabAdd, progressBar)
            dialogView.findViewById<EditText>(R.id.editText).setText("")
            if (e is FizApiInvalidParameterException) {
                activity.showInvalidUrlError()
            } else {
                // Any exception other than an invalid parameter still reaches showAdded, with no
                // result bean and true as its last argument.
                activity.showAdded(dialogView, dialog, null, true)
            }
        }
    }
}
