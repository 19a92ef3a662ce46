/*
 * Shows premium features as RecyclerView rows built from the ItemFeatureBinding layout. Each row
 * gets the card-size flag, its feature, its icon, and a flag for whether a view button shows. That
 * flag is true when the feature is in featuresWithViewButton, matched with contains. Clicks go to
 * onFeatureClick only for those same features.
 */
package com.draladex.app.premium.suggest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.premium.Features
import com.draladex.databinding.ItemFeatureBinding

class FeatureAdapter(val items: List<Features.Feature>, val bigCards: Boolean = false, val featuresWithViewButton: ArrayList<Features.Feature> = arrayListOf(), val onFeatureClick: (Features.Feature) -> Unit = {}): RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    var selected = 0
    set(value) {
        field = value
        // Any assignment, even of the same value, rebinds every row from 0 to itemCount.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.isBigCard = bigCards
        holder.binding.feature = items[position]
        holder.binding.showViewButton = featuresWithViewButton.contains(items[position])
        // Only features that show a view button react to clicks
        holder.binding.root.setOnClickListener {
            // The position is read when the click happens rather than taken from the bound
            // position, so the lookup still matches the holder after it is reused or moved.
            if (featuresWithViewButton.contains(items[holder.absoluteAdapterPosition])) {
                onFeatureClick.invoke(items[holder.absoluteAdapterPosition])
            }
        }
        holder.binding.imageView9.setImageDrawable(ContextCompat.getDrawable(holder.binding.imageView9.context, items[position].iconResId))
    }

    class ViewHolder(val binding: ItemFeatureBinding): RecyclerView.ViewHolder(binding.root)

}
