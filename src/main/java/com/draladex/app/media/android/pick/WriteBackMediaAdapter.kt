/*
 * Feeds a RecyclerView with thumbnails of WriteBackMedia entries, followed by one extra tile that
 * calls onAdd. getItemCount counts that tile, and getItemViewType gives the last position type 1,
 * which onCreateViewHolder inflates as the add tile. Every other position becomes a photo row
 * bound to items by the same index. Photos load through Glide from either a local file or the
 * server picture URL. Each photo row has a remove button that deletes its entry from the list and
 * notifies the view.
 */
package com.draladex.app.media.android.pick

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.GlideApp
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.RecipeThumbnailAddBinding
import com.draladex.databinding.WriteBackMediaItemBinding

class WriteBackMediaAdapter(val onAdd: () -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list replaces the backing list and redraws every row, while addItems and
     * removeItem change this list in place and send narrower notifications.
     */
    var items = ArrayList<WriteBackMedia>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = WriteBackMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                PhotoViewHolder(binding)
            }
            else -> {
                val binding = RecipeThumbnailAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                AddPhotoViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the add tile, so an empty list still shows one item.
        return items.size + 1
    }

    fun addItems(newItems: List<WriteBackMedia>) {
        items.addAll(newItems)
        // The inserted range starts at the old size: with 3 items and 2 added, positions 3 and 4
        // are reported and the add tile moves to 5.
        notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                holder.itemView.setOnClickListener {
                    // Consumes the click without any action
                }

                holder.binding.btnRemove.setOnClickListener {
                    // The position is read when the click happens rather than taken from binding,
                    // because earlier removals shift rows without rebinding them; NO_POSITION
                    // means the row is already leaving the list.
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        removeItem(clickedPosition)
                    }
                }

                if (items[position].isTheMediaLocal) {
                    GlideApp.with(holder.itemView.context)
                            .load(items[position].localFile)
                            .centerCrop()
                            .into(holder.binding.imgThumbnail)
                } else {
                    // Entries that are not local dereference serverMedia with !!, so each one is
                    // expected to carry server media.
                    GlideApp.with(holder.itemView.context)
                            .load(items[position].serverMedia!!.pictureUrl.toString())
                            .centerCrop()
                            .into(holder.binding.imgThumbnail)
                }
            }
            else -> {
                holder.itemView.setOnClickListener {
                    onAdd()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // With 2 items, itemCount is 3, so position 2 is the add tile and positions 0 and 1
            // are photos.
            itemCount - 1 -> 1
            else -> 0
        }
    }

    class PhotoViewHolder(val binding: WriteBackMediaItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    class AddPhotoViewHolder(val binding: RecipeThumbnailAddBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
