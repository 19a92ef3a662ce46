package com.draladex.util.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple class used to set a same item offset on all four edge of each RecyclerView items
 *
 * @param mItemOffset the offset in pixels
 */
class ItemEqualSpacer(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

    /**
     * Creates an ItemEqualSpacer from a dimension resource id; the created instance is not kept
     *
     * @param context used to resolve the dimension
     * @param itemOffsetId dimension resource id of the item offset
     */
    fun ItemEqualSpacer(context: Context, @DimenRes itemOffsetId: Int) {
        ItemEqualSpacer(context.resources.getDimensionPixelSize(itemOffsetId))
    }

    /**
     * Outer edges get the full offset and inner edges half, so two neighbours together leave one
     * full offset. Example with offset 16 and 3 spans: position 4 gets left 8, top 8, right 8.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        var top = mItemOffset
        var bottom = mItemOffset
        var left = mItemOffset
        var right = mItemOffset
        val holder: RecyclerView.ViewHolder = parent.getChildViewHolder(view)
        // adapterPosition can be -1 while the item awaits layout; then the first-row test fails
        // and top gets half.
        val position = holder.adapterPosition
        var itemCount = 1
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter != null) {
            itemCount = adapter.itemCount
        }
        // Any layout manager other than GridLayoutManager counts as one column, so each item gets
        // full left and right.
        var spanCount = 1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        }

        // Full offset on top of the first row, half elsewhere
        if (position >= 0 && spanCount > position) {
            top = mItemOffset
        } else {
            top = mItemOffset / 2
        }
        if (position == 0 || position % spanCount == 0) {
            left = mItemOffset
        } else {
            left = mItemOffset / 2
        }
        if (position % spanCount == spanCount - 1) {
            right = mItemOffset
        } else {
            right = mItemOffset / 2
        }
        // Full bottom only for the last row, the one holding position itemCount - 1; e.g. 10
        // items, 3 spans: position 9.
        bottom = if (position / spanCount == (itemCount - 1) / spanCount) {
            mItemOffset
        } else {
            mItemOffset / 2
        }
        outRect.set(left, top, right, bottom)
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 2
    }
}
