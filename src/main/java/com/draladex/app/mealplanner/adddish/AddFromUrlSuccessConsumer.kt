/*
 * Handles a finished add-from-URL request. The Boolean argument is ignored, and the outcome is
 * read from the FutureResult given at construction. The UI is then updated on the UI thread.
 */
package com.draladex.app.mealplanner.adddish

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.future.IConsumer

internal class AddFromUrlSuccessConsumer<INPUT>(private val activity: AddDishActivity, private val recipeBeanOrOg: FutureResult<*>, private val dialogView: View, private val dialog: BottomSheetDialog) : IConsumer<Boolean> {
    override fun accept(b: Boolean) {
        // A non-null result is cast to RecipePuByUrlResultBean, so any other result type throws
        // here. The bean is passed to showAdded, and the last argument is true only when the
        // bean's recipe is null.
        if (recipeBeanOrOg.result != null) {
            activity.runOnUiThread {
                activity.showAdded(dialogView, dialog, (recipeBeanOrOg.result as RecipePuByUrlResultBean), (recipeBeanOrOg.result as RecipePuByUrlResultBean).recipe == null)
            }
        } else {
            // A null result empties the text field, resets the add button and progress bar the
            // same way the failure consumer does, and reports an invalid URL.
            activity.runOnUiThread {
                dialogView.findViewById<EditText>(R.id.editText).setText("")
                val fabAdd = dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
                val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
                activity.clearAddButton(fabAdd, progressBar)
                activity.showInvalidUrlError()
            }
        }
    }
}
