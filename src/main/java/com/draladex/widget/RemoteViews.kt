/*
 * Extension helpers on RemoteViews; setInt and setFloat call the named method by reflection on the
 * view with the given id.
 */
package com.draladex.widget

import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes

fun RemoteViews.setBackgroundColor(@IdRes id: Int, color: Int) =
        setInt(id, "setBackgroundColor", color)

fun RemoteViews.setTextSize(@IdRes id: Int, size: Float) = setFloat(id, "setTextSize", size)

fun RemoteViews.setText(@IdRes id: Int, text: String) = setTextViewText(id, text)

/**
 * Hidden views are set to GONE rather than INVISIBLE, so they also give up their layout space.
 */
fun RemoteViews.setVisibleIf(@IdRes id: Int, beVisible: Boolean) {
    setViewVisibility(id, if (beVisible) View.VISIBLE else View.GONE)
}
