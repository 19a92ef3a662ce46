/*
 * Binds each MealBoxListViewModel to an inflated row layout, loads or clears the row image with
 * Glide, and passes the row's RecipeInputBean to onItemSelected when tapped.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.GlideApp
import com.draladex.databinding.ItemMealboxlRecipeListBinding
import com.dranero.fiz.api.mealplanner.RecipeInputBean

class MealBoxListAdapter(var itemList: ArrayList<MealBoxListViewModel>, val onItemSelected: (recipe: RecipeInputBean) -> Unit) :
    RecyclerView.Adapter<MealBoxListAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemMealboxlRecipeListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflate binding
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ItemMealboxlRecipeListBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            ViewHolder(it)
        }

    /**
     * itemList is a var, so replacing or mutating it needs a matching notify call, such as the
     * ones MealBoxListCallBack forwards.
     */
    override fun getItemCount(): Int = itemList.size

    /**
     * Bind the item to the layout
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        val item = itemList[position]
        binding.obj = item
        // image can be a local file or a URL string from the view model; when it is null, the
        // earlier Glide request is cleared so a recycled row does not keep the previous recipe's
        // photo.
        item.image?.apply {
            GlideApp.with(holder.binding.root.context)
                .load(this)
                .into(holder.binding.imgPhotoIcon)
        } ?: run {
            GlideApp.with(holder.binding.root.context).clear(holder.binding.imgPhotoIcon)
            holder.binding.imgPhotoIcon.setImageDrawable(null)
        }
        holder.binding.executePendingBindings()

        binding.root.setOnClickListener {
            // adapterPosition is negative once the row has been removed, so that tap is ignored.
            // The item is looked up at click time, which means moves after binding still resolve
            // to the right recipe.
            if (holder.adapterPosition >= 0) {
                onItemSelected(itemList[holder.adapterPosition].item)
            }
        }

        // safety
        binding.executePendingBindings()
    }
}
