/*
 * Feeds a RecyclerView from a mixed list in which DateItem entries become header rows and any
 * other entry becomes a meal row. The adapter keeps its own copy of the list and binds each entry
 * into its row's data binding. It sends clicks back through the three callbacks, using the
 * holder's position at click time. Header titles are colored by comparing their date with today as
 * day strings. setItems swaps in a new copy and redraws every row.
 */
package com.draladex.app.mealplanner

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.mealplanner.model.Meal
import com.draladex.backend.event.Day
import com.draladex.databinding.ItemMealplannerBinding
import com.draladex.databinding.ItemMealplannerHeaderBinding
import com.draladex.view.extensions.applyElevation
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class MealPlannerAdapter(items: ArrayList<Any>, val today: Day = Day(Calendar.getInstance()), val onMealClick: ((meal: Meal) -> Unit), val onDateClick: ((date: DateItem) -> Unit), val onViewEventsClick: ((date: DateItem) -> Unit)) : RecyclerView.Adapter<MealPlannerAdapter.ViewHolder>() {

    /**
     * A copy, so later edits to the caller's list are not seen until setItems is called again.
     */
    internal var items: ArrayList<Any> = ArrayList(items)

    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1


    fun setItems(newItems: ArrayList<Any>) {
        this.items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the entry's runtime class; clicks on non-header rows cast the
        // entry to Meal, so those entries must be Meal or the cast throws.
        return if (items[position] is DateItem) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding

        // Header and meal rows use different layouts, so a holder is only ever reused for rows of
        // the same type.
        if (viewType == TYPE_HEADER) {
            binding = ItemMealplannerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            binding = ItemMealplannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return ViewHolder(binding)

    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 48 is the data-binding variable id of the row's item
        holder.binding.setVariable(48, items[position])
        // findViewById returns null when a layout has no group2, so the safe call skips elevation
        // there; 1dp becomes 2px at density 2.0.
        val btn = holder.itemView.findViewById<Group>(R.id.group2)
        btn?.applyElevation(dpToPx(1f, holder.itemView.resources).toFloat())
        if (getItemViewType(position) == TYPE_ITEM) {

            // The listener reads adapterPosition at click time rather than capturing position, so
            // moved rows report the right entry; NO_POSITION clicks during removal are ignored.
            holder.itemView.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION)
                    onMealClick.invoke(items[holder.adapterPosition] as Meal)
            }

        } else if (getItemViewType(position) == TYPE_HEADER) {

            val bindingHeader = holder.binding as ItemMealplannerHeaderBinding

            // Both dates are cut to year-month-day strings, so only the day is compared and the
            // time of day is ignored.
            val dateformat = SimpleDateFormat("yyyy-MM-dd")
            val todayFormat = dateformat.format(today.toDate())
            if (todayFormat == dateformat.format(items[holder.adapterPosition] as DateItem))
                bindingHeader.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.common_primary))
            else
                bindingHeader.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black_100))

            bindingHeader.btnAddMeal.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION)
                    onDateClick.invoke(items[holder.adapterPosition] as DateItem)
            }
            bindingHeader.events.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION)
                    onViewEventsClick.invoke(items[holder.adapterPosition] as DateItem)
            }
        }

        // The last row is laid out but kept hidden
        if (position == itemCount - 1) {
            // Both branches set visibility because a recycled holder keeps whatever visibility its
            // last row had.
            holder.itemView.visibility = View.INVISIBLE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        // Applies the new variable right away, so a recycled row does not show its previous entry
        // for a frame.
        holder.binding.executePendingBindings()


    }

    /**
     * With payloads, only the item variable and header color are refreshed, and listeners and
     * visibility stay as the last full bind left them; empty payloads fall back to a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.binding.setVariable(48, items[position])
            if (getItemViewType(position) == TYPE_HEADER) {
                val bindingHeader = holder.binding as ItemMealplannerHeaderBinding

                val dateformat = SimpleDateFormat("yyyy-MM-dd")
                val todayFormat = dateformat.format(today.toDate())
                if (todayFormat == dateformat.format(items[holder.adapterPosition] as DateItem))
                    bindingHeader.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.common_primary))
                else
                    bindingHeader.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black_100))
            }
            holder.binding.executePendingBindings()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Converts density-independent pixels to raw pixels for the current display.
     */
    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
