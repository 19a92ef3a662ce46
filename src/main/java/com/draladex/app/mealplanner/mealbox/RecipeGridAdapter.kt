/*
 * Binds recipe items into grid cells, each showing the saved recipe or, when there is none, its
 * external source. For each cell, onBindViewHolder picks the bean and fills the title, total time,
 * saved flag and provider name. It then uses Glide to load a thumbnail from the first image, or a
 * fixed cover drawable when there is no image. Clicks look up items at click time and go to the
 * two constructor callbacks. The see-recipe button is flagged visible only when its callback is
 * non-null.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draladex.GlideApp
import com.draladex.R
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.ItemGridRecipeBinding
import com.draladex.dataextensions.getProviderName
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import com.dranero.fiz.api.media.IMedia
import com.dranero.fiz.api.web.OpenGraphMedia

/**
 * RecipeGridAdapter holds for each recipe photo, its title and description
 */
internal class RecipeGridAdapter(
    private val onSeeRecipeClicked: ((item: MappedExternalRecipeBean) -> Unit)? = null,
    private val onPhotoClicked: (item: MappedExternalRecipeBean) -> Unit
) : RecyclerView.Adapter<RecipeGridAdapter.PhotoViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must call a notify method
     * afterwards; binding and both click handlers index into this list.
     */
    var items: List<MappedExternalRecipeBean> = ArrayList()

    class PhotoViewHolder(val binding: ItemGridRecipeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(ItemGridRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The saved RecipeBean wins, and the external bean is used only when recipeBean is null.
        val recipe = items[position].recipeBean ?: items[position].externalBean
        holder.binding.recipe = recipe
        holder.binding.showSeeRecipeButton = onSeeRecipeClicked != null
        // Null times are written back into the bean itself as 0, so the !! below cannot fail and
        // later binds also see 0.
        recipe.cookTime = recipe.cookTime ?: 0
        recipe.prepTime = recipe.prepTime ?: 0
        // Times are treated as minutes and converted to milliseconds; for example, cook 20 plus
        // prep 10 gives 1,800,000 ms.
        holder.binding.duration = DateTimeUtil.formatDurationHoursMinutes(
            holder.binding.root.context,
            recipe.cookTime!! * 60 * 1000L + recipe.prepTime!! * 60 * 1000L,
            false
        )
        holder.binding.isSaved = recipe is RecipeBean
        // get description and image
        if (recipe is RecipeExternalBean) {
            val externalBean = recipe
            val providerName = externalBean.getProviderName()?.let { holder.itemView.context.getString(it) }
            holder.binding.description = providerName
            if (externalBean.images.isNullOrEmpty()) {
                // Using the view's current drawable as placeholder keeps whatever the recycled
                // view showed until the new image arrives.
                GlideApp.with(holder.itemView.context)
                    .load(R.drawable.mealplanner_cover)
                    .placeholder(holder.binding.imgThumbnail.drawable)
                    .into(holder.binding.imgThumbnail)
            } else {
                val image: OpenGraphMedia = externalBean.images[0]
                GlideApp.with(holder.itemView.context)
                    .load(image.secureUrl)
                    .placeholder(holder.binding.imgThumbnail.drawable)
                    .centerCrop()
                    .into(holder.binding.imgThumbnail)
            }
        } else if (recipe is RecipeBean) {
            // Even for a saved recipe, the provider name comes from the item's external bean.
            holder.binding.description =
                items[position].externalBean.getProviderName()?.let { holder.itemView.context.getString(it) }

            val medias: List<IMedia> = recipe.medias
            if (medias.isNotEmpty()) {
                // Only the first media is shown, loaded from the local file when WriteBackMedia
                // reports it local and otherwise from the server picture URL.
                val externalMedia = WriteBackMedia(medias[0])
                if (externalMedia.isTheMediaLocal) {
                    GlideApp.with(holder.itemView.context)
                        .load(externalMedia.localFile)
                        .placeholder(holder.binding.imgThumbnail.drawable)
                        .centerCrop()
                        .into(holder.binding.imgThumbnail)
                } else {
                    GlideApp.with(holder.itemView.context)
                        .load(externalMedia.serverMedia.pictureUrl.toString())
                        .placeholder(holder.binding.imgThumbnail.drawable)
                        .centerCrop()
                        .into(holder.binding.imgThumbnail)
                }
            } else {
                GlideApp.with(holder.itemView.context)
                    .load(R.drawable.mealplanner_cover)
                    .placeholder(holder.binding.imgThumbnail.drawable)
                    .into(holder.binding.imgThumbnail)
            }
        }
        // The position is read at click time, not captured at bind time, so moved rows resolve
        // correctly and clicks during removal (NO_POSITION) are dropped.
        holder.binding.btnSeeRecipe.setOnClickListener { holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onSeeRecipeClicked?.invoke(items[it]) } }
        holder.binding.clickable.setOnClickListener { holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onPhotoClicked(items[it]) } }
    }
}
