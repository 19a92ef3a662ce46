/*
 * Shows a list of DishRecipe entries in a RecyclerView and lets the user delete rows. The adapter
 * holds the caller's ArrayList by reference, so deletions here also change that list. Each row
 * binds the dish and recipe into a data-binding layout. The row's delete button removes the entry
 * and notifies an item removal. dpToPx is a separate helper that converts dp to pixels using the
 * display metrics.
 */
package com.draladex.app.mealplanner.createmeal

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.mealplanner.model.DishRecipe
import com.draladex.databinding.ItemMealplannerDetailsBinding
import java.util.ArrayList

class MealCreateAdapter(val items: ArrayList<DishRecipe>) : RecyclerView.Adapter<MealCreateAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMealplannerDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMealplannerDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.dish = items[position].dish
        holder.binding.recipe = items[position].recipe
        // The click reads holder.adapterPosition instead of the captured position. After an
        // earlier removal, rows shift without being rebound: for example, deleting row 0 moves the
        // old row 2 to position 1.
        holder.binding.actionDelete.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val adapterPosition = holder.adapterPosition
                    // A negative value means the holder has no current adapter position, such as
                    // during its own removal. The click is then ignored.
                    if (adapterPosition < 0) return
                    // The list is mutated before notifying, so getItemCount already matches when
                    // the RecyclerView reacts.
                    items.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                }

            }
        )
    }

    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
