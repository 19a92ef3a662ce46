/*
 * Lists MealPlannerCategory rows for managing categories, with name, icon, emoji, an editable flag
 * and a selected flag per row. Tapping a row passes its category to onItemClick. Pressing the
 * row's selection icon passes the holder to onDragStart, so the caller can start a drag. The
 * adapter only reads the selected set; the caller fills it and must notify the adapter so rows
 * redraw.
 */
package com.draladex.app.mealplanner.categories

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.RecipeCategoryManagementItemBinding

class CategoriesManagementAdapter(val items: ArrayList<MealPlannerCategory>,
                                  val onItemClick: (item: MealPlannerCategory) -> Unit,
                                  val onDragStart: ((holder: ViewHolder) -> Unit)? = null) : RecyclerView.Adapter<CategoriesManagementAdapter.ViewHolder>() {

    /**
     * Holds category objects, so membership uses MealPlannerCategory equality.
     */
    val selected = HashSet<MealPlannerCategory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecipeCategoryManagementItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Categories without rights are editable; otherwise only when update is allowed
        holder.binding.isEditable = items[position].categoryBean?.rights == null || (items[position].categoryBean?.rights?.canUpdate ?: false)
        holder.binding.category = items[position].categName
        holder.binding.icon.setImageResource(items[position].icon)
        holder.binding.emoji = items[position].categoryBean?.emoji
        holder.binding.isselected = selected.contains(items[holder.adapterPosition])
        holder.itemView.setOnClickListener {
            // A row that is being removed or not yet laid out has NO_POSITION, and taps on it are
            // ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION)
                onItemClick(items[holder.adapterPosition])
        }
        holder.binding.icoSelected.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                onDragStart?.invoke(holder)
            }
            // The icon consumes every touch, so pressing it does not also trigger the row's click.
            return@setOnTouchListener true
        }

    }


    class ViewHolder(val binding: RecipeCategoryManagementItemBinding) : RecyclerView.ViewHolder(binding.root)

}
