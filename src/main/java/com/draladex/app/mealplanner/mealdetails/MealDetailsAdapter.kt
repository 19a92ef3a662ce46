/*
 * Shows dish recipes in a RecyclerView, one data-bound row per item, and passes row taps and
 * delete taps to the two callbacks. The adapter reads items directly, so callers that change the
 * list must notify the adapter themselves.
 */
package com.draladex.app.mealplanner.mealdetails

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.mealplanner.model.DishRecipe
import com.draladex.databinding.ItemMealplannerDetailsBinding

class MealDetailsAdapter(val items: ArrayList<DishRecipe>, val onItemClick: (DishRecipe) -> Unit, val onItemDeleted: (Int) -> Unit) : RecyclerView.Adapter<MealDetailsAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemMealplannerDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMealplannerDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    //update UI with each binding
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.dish = items[position].dish
        holder.binding.recipe = items[position].recipe
        holder.binding.actionDelete.setOnClickListener {
            // adapterPosition is negative while a row is being removed or not yet laid out, so
            // taps in that state are ignored.
            if (holder.adapterPosition >= 0) {
                onItemDeleted(holder.adapterPosition)
            } else return@setOnClickListener
        }
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition < 0) return@setOnClickListener
            // The item is looked up at tap time, not bind time, so a row that has moved reports
            // its current item.
            onItemClick(items[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
