/*
 * Tells DiffUtil how two lists of MealBoxListViewModel differ: rows match by their item's metaId
 * and count as unchanged when title, description and image are all equal.
 */
package com.draladex.app.mealplanner.mealbox

import androidx.recyclerview.widget.DiffUtil

/**
 * The constructor takes the new list first and the old list second, the reverse of the usual
 * order.
 */
class RecipeListDiffCallBack(
    private var newRecipeList: List<MealBoxListViewModel>,
    private var oldRecipeList: List<MealBoxListViewModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newRecipeList[newItemPosition].item.metaId == oldRecipeList[oldItemPosition].item.metaId
    }

    override fun getOldListSize(): Int {
        return oldRecipeList.size
    }

    override fun getNewListSize(): Int {
        return newRecipeList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newRecipeList[newItemPosition]
        val old = oldRecipeList[oldItemPosition]
        return new.title == old.title &&
            new.description == old.description &&
            new.image == old.image
    }

    /**
     * Delegating to super yields no payload, so a changed row is rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
