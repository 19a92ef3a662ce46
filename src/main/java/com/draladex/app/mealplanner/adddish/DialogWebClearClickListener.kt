/*
 * Empties the editText inside the given dialog view each time the view this listener is attached
 * to is clicked.
 */
package com.draladex.app.mealplanner.adddish

import android.view.View
import android.widget.EditText
import com.draladex.R

internal class DialogWebClearClickListener(private val dialogViewWeb: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialogViewWeb.findViewById<EditText>(R.id.editText).setText("")
    }

}
