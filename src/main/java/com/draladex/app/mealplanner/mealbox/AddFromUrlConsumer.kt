/*
 * Handles the end of an add-from-URL request by reading the shared FutureResult rather than the
 * Boolean it is passed, then updates the bottom-sheet dialog through runOnUiThread so the views
 * are changed on the UI thread. A present result goes to the activity's showAdded. An absent one
 * empties the URL field, resets the add button and progress bar, and shows the invalid-URL error.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.draladex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.future.IConsumer

class AddFromUrlConsumer(private val activity: MealBoxActivity, private val recipeBeanOrOg: FutureResult<RecipePuByUrlResultBean>, private val dialogView: View, private val dialog: BottomSheetDialog) :
        IConsumer<Boolean> {
    override fun accept(result: Boolean) {
        if (recipeBeanOrOg.result != null) {
            activity.runOnUiThread {
                // The last argument is true when the result bean came back with a null recipe.
                activity.showAdded(dialogView, dialog, recipeBeanOrOg.result, recipeBeanOrOg.result.recipe == null)
            }
        } else {
            activity.runOnUiThread {
                dialogView.findViewById<EditText>(R.id.editText).setText("")
                activity.clearAddButton(dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd), dialogView.findViewById<ProgressBar>(R.id.progressBar))
                activity.showInvalidUrlError()
            }
        }
    }
}
