/*
 * Click listener that does nothing, for views needing one assigned.
 */
package com.draladex.app.mealplanner.recipe

import android.view.View

internal object NotifyBroadcastClickListener : View.OnClickListener {

    override fun onClick(v: View) {}
}
