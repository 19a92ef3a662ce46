/*
 * Shows an editable, reorderable list of ingredient rows, each bound to an AddIngredientViewModel
 * from the shared items list. Delete clicks, edit confirmations and touches on the drag handle go
 * to the constructor callbacks. The adapter itself changes only the edit flag and the ingredient
 * name, and leaves removing or moving list entries to the caller.
 */
package com.draladex.app.mealplanner.recipe

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.ItemRecipeAddIngredientBinding

class AddIngredientAdapter(
        val items: ArrayList<AddIngredientViewModel>,
        val onItemDeleted: (Int) -> Unit,
        val onItemEdited: (Int,String) -> Unit,
        val onItemDrag: (ViewHolder, MotionEvent) -> Unit)
    : RecyclerView.Adapter<AddIngredientAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecipeAddIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Listeners are set again on every bind. They read holder.adapterPosition when they fire, not
     * the bound position, so after moves or removals they act on the row's current index.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.recipeIngredient = items[position]

        holder.binding.delete.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION)
                onItemDeleted(holder.adapterPosition)
        }

        holder.binding.textView11.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                // Focusing the name field puts the row into edit mode. executePendingBindings then
                // applies the rebinding at once instead of at the next frame.
                items[holder.adapterPosition].isEditMode = true
                holder.binding.recipeIngredient = items[holder.adapterPosition]

                holder.binding.executePendingBindings()
            }
        }

        holder.binding.img.setOnTouchListener { view, event ->
            onItemDrag(holder, event)
            // Returning false leaves the touch unconsumed, so the view still gets it after the
            // drag callback has seen it.
            false
        }

        holder.binding.actionValidate.setOnClickListener {
            items[holder.adapterPosition].isEditMode = false
            items[holder.adapterPosition].ingredientBean.setName(holder.binding.textView11.text.toString())
            holder.binding.recipeIngredient = items[holder.adapterPosition]

            onItemEdited(holder.adapterPosition, holder.binding.textView11.text.toString())

            holder.binding.executePendingBindings()

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: ItemRecipeAddIngredientBinding) : RecyclerView.ViewHolder(binding.root)

}
