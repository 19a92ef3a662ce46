/*
 * Empties the editText field inside the given dialog view on each click and ignores the view that
 * was clicked.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.View
import android.widget.EditText
import com.draladex.R

class ClearEditTextOnClickListener(private val dialogViewWeb: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogViewWeb.findViewById<EditText>(R.id.editText).setText("")
    }
}
