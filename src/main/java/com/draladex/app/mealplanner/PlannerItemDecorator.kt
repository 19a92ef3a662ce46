package com.draladex.app.mealplanner

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.databinding.ItemMealplannerBinding

/**
 * Add some space at end of each day of the Meal Planner list
 */
class PlannerItemDecorator(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.setEmpty()

        val binding = DataBindingUtil.findBinding<ViewDataBinding>(view)
        val adapter = parent.adapter as? MealPlannerAdapter ?: return
        var pos = parent.getChildAdapterPosition(view)
        if (pos < 0 || adapter.items[pos] is DateItem) {
            return
        }

        // bottom padding after the last meal of a day, before the next header or the end of the list
        if (binding is ItemMealplannerBinding) {
            pos += 1
            if (pos >= adapter.items.size || adapter.items[pos] is DateItem) {
                outRect.bottom = 50
            }
        }
    }
}
