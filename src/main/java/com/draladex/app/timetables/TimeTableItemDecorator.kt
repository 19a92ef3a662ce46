package com.draladex.app.timetables

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.ItemMealplannerBinding
import java.util.Date

/**
 * Add some space at end of Meal Planner list
 */
class TimeTableItemDecorator(private val context: Context, val orientation: Int) : DividerItemDecoration(context, orientation) {

   override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)

      // Drops the divider offset set by super so only the bottom padding below applies.
      outRect.setEmpty()

      val binding = DataBindingUtil.findBinding<ViewDataBinding>(view)
      var pos = parent.getChildAdapterPosition(view)

      // A view with no adapter position, such as one being removed, gets no offset.
      if (pos < 0) {
         return
      }

      // Date items are headers and get no padding.
      if ((parent.adapter as TimeTableAdapter).items[pos] is Date) {
         return
      }

      //add bottom padding after the last meal item before a header or the end of the list
      if (binding is ItemMealplannerBinding) {
         pos += 1
         // Only the last meal before a header or the list end gets the 50 px gap.
         if (pos < (parent.adapter as TimeTableAdapter).items.size &&
             (parent.adapter as TimeTableAdapter).items[pos] !is Date
         ) {
            return
         } else {
            outRect.bottom = 50
         }
      }

   }

}
