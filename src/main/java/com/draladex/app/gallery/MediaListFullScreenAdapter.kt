/*
 * Supplies ViewPager2 with one full-screen page per WriteBackMedia, each with pinch-zoom from
 * PhotoViewAttacher. Replacing the list triggers a full rebind. Binding loads the picture with
 * Glide, either from a local file or from the server picture URL, depending on whether the media
 * is local.
 */
package com.draladex.app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.GlideApp
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.ItemImageFullscreenBinding
import uk.co.senab.photoview.PhotoViewAttacher

class MediaListFullScreenAdapter : RecyclerView.Adapter<MediaListFullScreenAdapter.PhotoViewHolder>() {

    /**
     * Assigning a new list calls notifyDataSetChanged, because there is no per-item diffing; the
     * activity assigns it once, before attaching the adapter.
     */
    var items: ArrayList<WriteBackMedia> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemImageFullscreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // This refreshes the pinch-zoom attached to the image view each time a page is bound.
        holder.attacher.update()


        // Load the image using Glide
        if (items[position].isTheMediaLocal){
            // Local media loads from its file; dontAnimate turns off Glide's transition, so the
            // image appears at once.
            GlideApp.with(holder.itemView.context)
                    .load(items[position].getLocalFile())
                    .dontAnimate()
                    .into(holder.binding.imgThumbnail)
        } else {
            // Remote media loads from the string form of its server picture URL.
            GlideApp.with(holder.itemView.context)
                    .load(items[position].getServerMedia().getPictureUrl().toString())
                    .dontAnimate()
                    .into(holder.binding.imgThumbnail)

        }


    }

    class PhotoViewHolder(val binding: ItemImageFullscreenBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one attacher per holder, built around the holder's image view and kept while
         * the holder is recycled; onBindViewHolder calls update() on it.
         */
        val attacher = PhotoViewAttacher(binding.imgThumbnail)
    }
}
