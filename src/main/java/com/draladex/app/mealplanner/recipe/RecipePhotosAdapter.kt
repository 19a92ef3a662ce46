/*
 * Shows recipe photos in a RecyclerView, loading each thumbnail with Glide from either a local
 * file or a server URL, and reports taps to onPhotoClicked by position.
 */
package com.draladex.app.mealplanner.recipe

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draladex.GlideApp
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.ItemImageRecipeBinding

import java.util.ArrayList

class RecipePhotosAdapter(
        val onPhotoClicked: (Int) -> Unit
) : RecyclerView.Adapter<RecipePhotosAdapter.PhotoViewHolder>() {

    /**
     * Only assigning a new list refreshes the rows; changing the current list in place does not
     * notify the adapter.
     */
    var items = ArrayList<WriteBackMedia>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PhotoViewHolder(val binding: ItemImageRecipeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): PhotoViewHolder {
        return PhotoViewHolder(ItemImageRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        if (items[position].isTheMediaLocal) {
            GlideApp.with(holder.itemView.context).load(items[position].localFile).into(holder.binding.imgThumbnail)
        } else {
            GlideApp.with(holder.itemView.context).load(items[position].serverMedia.pictureUrl.toString()).into(holder.binding.imgThumbnail)
        }

        // adapterPosition is read at tap time, not captured at bind, so the index follows later
        // moves; it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { onPhotoClicked(holder.adapterPosition) }
    }
}
