/*
 * Binds a list of meal-planner entries into RecyclerView cards, where each entry wraps a saved
 * recipe, an external suggestion, or both. When a card is created, its right margin is set from
 * one of two dimensions chosen by fullScreen. When a card is bound, the saved recipe takes
 * precedence over the external one, and Glide loads the thumbnail from a URL, a local file or a
 * default cover. Taps are resolved to the holder's current position before the callbacks run.
 */
package com.draladex.app.mealplanner.mealbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draladex.GlideApp
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.ItemCarouselRecipeBinding
import com.draladex.dataextensions.getProviderName
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean

class RecipeCarouselAdapter(private val fullScreen: Boolean, val onSeeRecipeClicked: ((MappedExternalRecipeBean) -> Unit)? = null, val onPhotoClicked: (MappedExternalRecipeBean) -> Unit) : RecyclerView.Adapter<RecipeCarouselAdapter.PhotoViewHolder>() {

    /**
     * Assigning this list calls no notify method, so callers must notify the adapter themselves.
     */
    var items = listOf<MappedExternalRecipeBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemCarouselRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Only the right margin changes here; the layout's other three margins are kept.
        if (binding.content.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = binding.content.layoutParams as ViewGroup.MarginLayoutParams
            val marginLeft = params.leftMargin
            val marginTop = params.topMargin
            val marginRight =
                parent.context.resources.getDimension(
                    if (fullScreen) R.dimen.mealbox_carousel_cover_fullscreen else R.dimen.mealbox_carousel_cover_partial
                ).toInt()
            val marginBottom = params.bottomMargin
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        }
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {

        // If an entry has neither bean, the force-unwrap of externalBean throws.
        val item = items[position].recipeBean ?: items[position].externalBean!!
        holder.binding.recipe = item
        holder.binding.showSeeRecipeButton = onSeeRecipeClicked != null
        // Writes zero back into the bean itself, so null times are replaced in the shared item.
        item.cookTime = item.cookTime ?: 0
        item.prepTime = item.prepTime ?: 0
        // Both times are minutes converted to milliseconds; for example, a cook time of 20 and a
        // prep time of 10 give 1,800,000 ms.
        holder.binding.duration = DateTimeUtil.formatDurationHoursMinutes(
                holder.binding.root.context,
                ((item.cookTime ?: 0) * 60000L + (item.prepTime ?: 0) * 60000L), false
        )
        holder.binding.isSaved = item is RecipeBean

        if (item is RecipeExternalBean) {
            holder.binding.description = holder.itemView.context.getString(R.string.suggested_by_provider, item.getProviderName()?.let { holder.itemView.context.getString(it) })
            if (item.images?.isNotEmpty() == true) {
                // The image currently on screen serves as the placeholder, so a recycled card
                // shows its old picture until the load finishes.
                GlideApp.with(holder.itemView.context).load(item.images?.get(0)?.secureUrl).placeholder(holder.binding.imgThumbnail.drawable).into(holder.binding.imgThumbnail)
            } else {
                GlideApp.with(holder.itemView.context).load(R.drawable.mealplanner_cover).placeholder(holder.binding.imgThumbnail.drawable).into(holder.binding.imgThumbnail)
            }
        } else if (item is RecipeBean) {
            val media = item.medias
            // The provider name comes from the entry's external bean, not from the saved recipe.
            holder.binding.description = holder.itemView.context.getString(R.string.suggested_by_provider, items[position].externalBean.getProviderName()?.let { holder.itemView.context.getString(it) })
            if (media.isNotEmpty()) {
                val writeBackMedia = WriteBackMedia(media[0])
                // A local copy of the media is preferred; otherwise the server picture URL is
                // used.
                if (writeBackMedia.isTheMediaLocal()) {
                    GlideApp.with(holder.itemView.context).load(writeBackMedia.localFile).placeholder(holder.binding.imgThumbnail.drawable).into(holder.binding.imgThumbnail)
                } else {
                    val url = writeBackMedia.serverMedia.pictureUrl.toString()
                    GlideApp.with(holder.itemView.context).load(url).placeholder(holder.binding.imgThumbnail.drawable).into(holder.binding.imgThumbnail)
                }
            } else {
                GlideApp.with(holder.itemView.context).load(R.drawable.mealplanner_cover).placeholder(holder.binding.imgThumbnail.drawable).into(holder.binding.imgThumbnail)
            }
        }

        // Applies the new binding values right away, so the recycled row is not laid out with the
        // previous item's data.
        holder.binding.executePendingBindings()

        holder.binding.btnSeeRecipe.setOnClickListener {
            // The position is read at click time because the item may have moved since it was
            // bound; NO_POSITION means the row is no longer valid.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onSeeRecipeClicked?.invoke(items[pos])
        }

        holder.binding.clickable.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // The analytics event is sent only for adapters created without a see-recipe callback.
            if (onSeeRecipeClicked == null) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_INSPIRATION_RECIPE))
            }
            onPhotoClicked(items[pos])
        }
    }

    class PhotoViewHolder(val binding: ItemCarouselRecipeBinding) : RecyclerView.ViewHolder(binding.root)
}
