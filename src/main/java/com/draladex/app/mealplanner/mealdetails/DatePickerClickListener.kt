/*
 * Opens a date picker for the meal if the user may change it, and otherwise shows a no-rights
 * dialog. The picker starts on the year, month and day of the activity's current meal date. The
 * chosen date goes back to the activity, which is passed in as the date-set listener.
 */
package com.draladex.app.mealplanner.mealdetails

import android.app.DatePickerDialog.OnDateSetListener
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import com.draladex.R
import com.draladex.util.DatePickerDialog
import com.draladex.util.KeyboardUtil
import java.util.Calendar

class DatePickerClickListener internal constructor(private val activity: MealDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (this.activity.canUpdateMeal()) {
            KeyboardUtil.hideKeyboard(this.activity.thiz)
            // The activity is cast to OnDateSetListener, so it must implement that interface or
            // this line throws.
            val dateDialog = DatePickerDialog(this.activity.thiz, this.activity as OnDateSetListener, this.activity.mealDate.get(Calendar.YEAR), this.activity.mealDate.get(Calendar.MONTH), this.activity.mealDate.get(Calendar.DAY_OF_MONTH))
            dateDialog.setCancelable(true)
            // The show listener gives both the positive and the negative button the common primary
            // color.
            dateDialog.setOnShowListener {
                val button = (it as DatePickerDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
                it.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.activity.thiz, R.color.common_primary))
                button.setTextColor(ContextCompat.getColor(this.activity.thiz, R.color.common_primary))
            }
            dateDialog.show()
        } else {
            this.activity.noRightsDialog(R.string.meal_noright_change_mealdate_title)
        }
    }
}
