/*
 * Shows a number picker for the meal's servings, then stores the confirmed number and sends the
 * meal to the server.
 */
package com.draladex.app.mealplanner.mealdetails

import android.view.View
import com.draladex.R
import com.draladex.util.dialog.NumberPickerDialog

class ServesClickListener internal constructor(private val activity: MealDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {

        val title = this.activity.getString(R.string.recipe_servings)

        // A null serves count starts the picker at 0.
        val picker = NumberPickerDialog.newInstance(title, this.activity.meal.serves ?: 0, null)
        picker.negativeAction = {}
        picker.positiveAction = {
            this.activity.meal.serves = it
            this.activity.sendMealToServer()
        }

        picker.show(this.activity.supportFragmentManager, "number picker")
    }
}
