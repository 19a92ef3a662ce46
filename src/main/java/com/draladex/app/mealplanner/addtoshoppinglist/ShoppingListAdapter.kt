/*
 * Shows a list of IngredientToList items, each with a checkbox. Ticking a box writes isChecked
 * back into the item and asks the hosting AddToShoppingActivity to refresh its counters. The
 * adapter keeps the same list object the caller passed in, not a copy, so the caller sees checkbox
 * changes directly.
 */
package com.draladex.app.mealplanner.addtoshoppinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.mealplanner.model.IngredientToList
import com.draladex.databinding.ItemMpAddToShoppingListBinding

class ShoppingListAdapter(getItems: ArrayList<IngredientToList>) : RecyclerView.Adapter<ShoppingListAdapter.ViewHolder>() {

    private var myItems = ArrayList<IngredientToList>()

    init {
        try {
            this.myItems = getItems
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
    }

    //--- RecyclerView overrides
    //-------------------------

    override fun getItemCount(): Int {
        return myItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingListAdapter.ViewHolder {
        // Inflates through DataBindingUtil, then casts to the binding generated for
        // item_mp_add_to_shopping_list.
        val myItemBinding: ItemMpAddToShoppingListBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_mp_add_to_shopping_list, parent, false) as ItemMpAddToShoppingListBinding
        return ViewHolder(myItemBinding)
    }

    override fun onBindViewHolder(holder: ShoppingListAdapter.ViewHolder, position: Int) {
        holder.binding.ingredient = myItems[position]
        // The listener must be cleared before setting isChecked. Otherwise a recycled row's old
        // listener would fire and write this row's state into the item it was previously bound to.
        holder.binding.chkComplete.setOnCheckedChangeListener(null)
        holder.binding.chkComplete.isChecked = myItems[position].isChecked
        // adapterPosition is read at tap time so the row's current item is updated. The view's
        // context must be an AddToShoppingActivity, or the cast throws.
        holder.binding.chkComplete.setOnCheckedChangeListener { _, isChecked ->
            myItems[holder.adapterPosition].isChecked = isChecked
            (holder.binding.chkComplete.context as AddToShoppingActivity).setCounters()
        }
    }

    //--- Custom viewholder
    //-----------------------
    inner class ViewHolder(binding: ItemMpAddToShoppingListBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }
}
