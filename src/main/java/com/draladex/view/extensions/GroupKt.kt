/*
 * Pushes elevation, visibility and height onto each view a ConstraintLayout Group references, and
 * sets a single View's elevation from dp.
 */
package com.draladex.view.extensions

import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat

fun Group.applyElevation(elevation: Float) {
    val visibility = this.visibility
    // Ids with no matching view in the parent are skipped; the parent must be a ConstraintLayout
    // or the cast throws.
    for (id in this.referencedIds) {
        val parent = this.parent as ConstraintLayout
        val view: View? = parent.findViewById(id)
        if (view != null) {
            // A visible group leaves each view's own visibility alone; an invisible or gone group
            // forces that state onto every view it finds.
            view.visibility = if (visibility == View.VISIBLE) view.visibility else visibility
            ViewCompat.setElevation(view, elevation)
        }
    }
}

fun View.setElevationInDp(dp : Int) {
    ViewCompat.setElevation(this, dp * (this.context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
}

fun Group.applyHeight(newheight: Int) {
    for (id in this.referencedIds) {
        val parent = this.parent as ConstraintLayout
        val view: View? = parent.findViewById(id)
        if (view != null) {
            val params = view.layoutParams
            params.height = newheight
            view.layoutParams = params
            view.requestLayout()
        }
    }
}
