/*
 * Shows an array of SubFeature entries as RecyclerView rows built from the ItemSubfeatureBinding
 * layout. Each row gets its entry and an icon loaded by resource id. Rows here get no click
 * listener.
 */
package com.draladex.app.premium.suggest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.premium.SubFeature
import com.draladex.databinding.ItemSubfeatureBinding

class SubfeatureAdapter(val items: Array<SubFeature> ): RecyclerView.Adapter<SubfeatureAdapter.ViewHolder>() {

    var selected = 0
    set(value) {
        field = value
        // Any assignment, even of an unchanged value, rebinds all rows from 0 to itemCount.
        notifyItemRangeChanged(0, itemCount);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubfeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.subfeature = items[position]
        // The drawable is loaded through the image view's own context.
        holder.binding.imageView9.setImageDrawable(ContextCompat.getDrawable(holder.binding.imageView9.context, items[position].icon))
    }

    class ViewHolder(val binding: ItemSubfeatureBinding): RecyclerView.ViewHolder(binding.root)

}
