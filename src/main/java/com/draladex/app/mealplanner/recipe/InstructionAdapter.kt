/*
 * Lists a recipe's instruction steps as plain strings, one row per entry, and passes the tapped
 * row's position to onItemSelected.
 */
package com.draladex.app.mealplanner.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.ItemRecipeInstructionBinding
import java.util.ArrayList

class InstructionAdapter(val items:ArrayList<String>, val onItemSelected:(position:Int) -> (Unit)) : RecyclerView.Adapter<InstructionAdapter.ViewHolder>() {

    class ViewHolder(val binding:ItemRecipeInstructionBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecipeInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() : Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InstructionAdapter.ViewHolder, position: Int) {
        // Each string goes straight into the binding's recipeInstruction variable, and the layout
        // decides how it is shown.
        holder.binding.recipeInstruction = items[position]
        holder.binding.root.setOnClickListener {
            // Position is read at tap time, so it can be -1 (RecyclerView.NO_POSITION) if the row
            // has no current adapter position.
            onItemSelected(holder.adapterPosition)
        }
    }
}
