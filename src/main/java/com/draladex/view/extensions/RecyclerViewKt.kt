/*
 * Adds a vertical spacing decoration to a RecyclerView with the spacing given in dp.
 */
package com.draladex.view.extensions

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setVerticalSpaceinDp(verticalSpaceHeight: Int) {
    // The view's context must be an Activity or the cast throws; the pixel value is truncated, so
    // 2.6 px becomes 2.
    val verticalSpacePx = (this.context as Activity).dpToPx(verticalSpaceHeight).toInt()
    this.addItemDecoration(VerticalSpaceItemDecoration(verticalSpacePx))
}
