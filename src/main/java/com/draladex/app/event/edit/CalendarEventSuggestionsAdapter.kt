/*
 * Shows event suggestions in a RecyclerView. setItems swaps in a new list, each row is bound from
 * its EventSuggestionModel's title, description and color, and a tap passes that model's event to
 * the onClick callback given at construction.
 */
package com.draladex.app.event.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.app.timetables.TimetableEventEditActivity
import com.draladex.databinding.ItemTimetableEventSuggestionBinding
import com.dranero.fiz.api.event.IEvent

class CalendarEventSuggestionsAdapter(val onClick: (IEvent) -> Unit) : RecyclerView.Adapter<CalendarEventSuggestionsAdapter.ViewHolder>() {

    private var items: List<TimetableEventEditActivity.EventSuggestionModel> = ArrayList()

    /**
     * Replaces the list by reference and refreshes every row, so no per-item change animations
     * run.
     */
    fun setItems(events: List<TimetableEventEditActivity.EventSuggestionModel>) {
        this.items = events
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTimetableEventSuggestionBinding.inflate(LayoutInflater.from(parent.context))

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.eventName = items[position].title
        holder.binding.eventDescription = items[position].description
        // Color.parseColor throws IllegalArgumentException if the model's color string cannot be
        // parsed.
        holder.binding.imgEventColor.imageTintList = ColorStateList.valueOf(Color.parseColor(items[position].color))
        holder.binding.root.setOnClickListener {
            // The position is read when the row is tapped, and getOrNull ignores taps when it is
            // NO_POSITION or past the current list.
            items.getOrNull(holder.adapterPosition)?.let { onClick(it.event) }
        }
    }

    class ViewHolder(var binding: ItemTimetableEventSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
