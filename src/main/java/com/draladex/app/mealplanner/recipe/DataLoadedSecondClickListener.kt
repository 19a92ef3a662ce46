/*
 * Runs the stored function on every click, whichever view was clicked.
 */
package com.draladex.app.mealplanner.recipe

import android.view.View

internal class DataLoadedSecondClickListener(private val listener: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.invoke()
    }
}
