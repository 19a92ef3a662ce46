/*
 * Shows recipe ingredients in a list, binding each RecipeIngredientBean to its row layout and
 * reporting row taps through the onItemSelected lambda.
 */
package com.draladex.app.mealplanner.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.ItemRecipeIngredientBinding
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import java.util.ArrayList

class IngredientAdapter(val items:ArrayList<RecipeIngredientBean>, val onItemSelected:(position:Int) -> (Unit)) : RecyclerView.Adapter<IngredientAdapter.ViewHolder>() {

    class ViewHolder(val binding:ItemRecipeIngredientBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecipeIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() : Int {
        return items.size
    }

    override fun onBindViewHolder(holder: IngredientAdapter.ViewHolder, position: Int) {
        holder.binding.recipeIngredient = items[position]
        holder.binding.root.setOnClickListener {
            // Reads the position at tap time, not bind time, so a row moved since binding reports
            // where it is now; it can be -1 (RecyclerView.NO_POSITION) when the row has no current
            // position.
            onItemSelected(holder.adapterPosition)
        }
    }


}
