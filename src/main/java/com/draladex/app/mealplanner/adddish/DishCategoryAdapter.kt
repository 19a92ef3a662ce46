package com.draladex.app.mealplanner.adddish

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.mealplanner.categories.CategoryEnum
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.databinding.ItemDishCategoryFilterBinding

/**
 * Adapter for a row of meal-planner category chips with a single selected index. A click reports
 * the row's current adapter position to onItemSelected, and the caller decides whether to assign
 * selected. The selected setter refreshes both the old row and the new row. The old row gets an
 * "unselect" payload and goes through the partial bind path, while the new row is bound in full.
 */
class DishCategoryAdapter(val items: ArrayList<MealPlannerCategory>, val onItemSelected: (Int) -> Unit) :
        RecyclerView.Adapter<DishCategoryAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted at first. Example: changing from 2 to 5
     * rebinds row 2 with the payload and row 5 fully. Assigning the current value notifies that
     * same row twice.
     */
    var selected: Int = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old, "unselect")
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDishCategoryFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.category = items[position]
        holder.binding.text = items[position].categName
        holder.binding.isSelected = selected == position
        // The position is read at click time, so it stays correct after items move. A NO_POSITION
        // row, for example one being removed, is ignored.
        holder.binding.root.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onItemSelected(holder.adapterPosition) }
        // Applies the binding values now rather than on the next frame, so the icon tint below
        // goes onto an up-to-date row.
        holder.binding.executePendingBindings()
        // The MORE entry keeps its own icon colours. Other entries are tinted white when selected
        // and black otherwise.
        if (items[position].categoryEnum == CategoryEnum.MORE) {
            holder.binding.icon.clearColorFilter()
        } else if (selected == position) {
            holder.binding.icon.setColorFilter(Color.WHITE)
        } else {
            holder.binding.icon.setColorFilter(Color.BLACK)
        }
    }

    /**
     * An empty payload list means a full bind. Any payload refreshes everything except
     * binding.category.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.binding.text = items[position].categName
            holder.binding.isSelected = selected == position
            if (items[position].categoryEnum == CategoryEnum.MORE) {
                holder.binding.icon.clearColorFilter()
            } else if (selected == position) {
                holder.binding.icon.setColorFilter(Color.WHITE)
            } else {
                holder.binding.icon.setColorFilter(Color.BLACK)
            }
            holder.binding.root.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onItemSelected(holder.adapterPosition) }
            holder.binding.executePendingBindings()
        }
    }

    class ViewHolder(val binding: ItemDishCategoryFilterBinding) : RecyclerView.ViewHolder(binding.root)
}
