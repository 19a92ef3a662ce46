/*
 * Tells DiffUtil how two recipe lists differ. Items match by the external bean's metaId, and a
 * matched item counts as unchanged only when its recipe bean, that bean's medias and the external
 * bean's images are all equal.
 */
package com.draladex.app.mealplanner.mealbox

import androidx.recyclerview.widget.DiffUtil

/**
 * Takes the new list first and the old list second, the reverse of DiffUtil's old/new order.
 */
class MappedRecipeListDiffCallBack(
    private val newRecipeList: List<MappedExternalRecipeBean>,
    private val oldRecipeList: List<MappedExternalRecipeBean>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val externalBean = oldRecipeList[oldPosition].externalBean
        val externalBean1 = newRecipeList[newPosition].externalBean
        return externalBean1.metaId == externalBean.metaId
    }

    override fun getOldListSize(): Int {
        return oldRecipeList.size
    }

    override fun getNewListSize(): Int {
        return newRecipeList.size
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldRecipeList[oldPosition]
        val newItem = newRecipeList[newPosition]
        val externalBean = oldItem.externalBean
        val recipeBean = oldItem.recipeBean
        val externalBean1 = newItem.externalBean
        val recipeBean1 = newItem.recipeBean
        // Two null recipe beans compare equal, so items without a linked recipe are judged by
        // their images alone.
        return recipeBean1 == recipeBean &&
                recipeBean1?.medias == recipeBean?.medias &&
                externalBean1.images == externalBean.images

    }

    /**
     * The default payload is null, so a changed item gets a full rebind.
     */
    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        return super.getChangePayload(oldPosition, newPosition)
    }
}
