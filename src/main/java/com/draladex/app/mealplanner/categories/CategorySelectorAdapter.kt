/*
 * Lets the user toggle categories on and off. Selection is stored as metaIds from each item's
 * categoryBean, not as positions, so it stays correct if the list is reordered. Each tap flips
 * membership, redraws that row and calls onSelectionChanged. A category with no categoryBean or no
 * metaId can never become selected; tapping it only redraws the row and fires the callback.
 */
package com.draladex.app.mealplanner.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.RecipeCategorySelectionItemBinding
import com.dranero.fiz.api.common.MetaId

class CategorySelectorAdapter(val items: ArrayList<MealPlannerCategory>, val onSelectionChanged: () -> Unit) : RecyclerView.Adapter<CategorySelectorAdapter.ViewHolder>() {

    /**
     * Public so the caller can read or preset the chosen metaIds; as a set, it holds each id at
     * most once.
     */
    val selected = HashSet<MetaId>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecipeCategorySelectionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.binding.category = category
        holder.binding.icon.setImageResource(category.icon)
        holder.binding.emoji = items[position].categoryBean?.emoji
        holder.binding.isselected = selected.contains(items[holder.adapterPosition].categoryBean?.metaId)
        holder.itemView.setOnClickListener {
           // Taps on a row that is being removed or not yet laid out have NO_POSITION and are
           // ignored.
           if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
           // Example: tapping a category whose metaId is already selected removes it; a second tap
           // adds it back.
           if (selected.contains(items[holder.adapterPosition].categoryBean?.metaId)) {
               items[holder.adapterPosition].categoryBean?.metaId?.let { metaId -> selected.remove(metaId) }
           }
           else {
               items[holder.adapterPosition].categoryBean?.let { item -> item.metaId?.let { selected.add(it) } }
           }
            // Rebinds only this row so its selected flag redraws.
            notifyItemChanged(holder.adapterPosition)
            onSelectionChanged()
        }
    }


    class ViewHolder(val binding: RecipeCategorySelectionItemBinding) : RecyclerView.ViewHolder(binding.root)

}
