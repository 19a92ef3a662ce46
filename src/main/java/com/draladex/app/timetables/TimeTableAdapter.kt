/*
 * Binds a mixed list of date headers (DateItemTimeTable) and timetable events (TimeTableModel)
 * into a RecyclerView, choosing the header or item layout by each element's runtime type. Callers
 * replace the list with setItems and supply, through setTimetableCalendar, the timetable whose
 * color is used for events that have none; that setter does not refresh anything, so only views
 * bound afterwards see it. Clicks on an event row and on a header's add button go to the two
 * constructor callbacks, with the element at the holder's current position.
 */
package com.draladex.app.timetables

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.draladex.R
import com.draladex.app.timetables.model.DateItemTimeTable
import com.draladex.app.timetables.model.TimeTableModel
import com.draladex.backend.event.Day
import com.draladex.databinding.ItemTimetableBinding
import com.draladex.databinding.ItemTimetableHeaderBinding
import com.draladex.view.extensions.applyElevation
import com.dranero.fiz.api.event.CalendarTimetableBean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * today defaults to the moment the adapter is built, so headers keep highlighting that same day
 * for as long as the adapter lives.
 */
class TimeTableAdapter(items: ArrayList<Any>,
                          val today: Day = Day(Calendar.getInstance()),
                          val onEventClick: (TimeTableModel) -> Unit,
                          val onDateClick: (DateItemTimeTable) -> Unit) : RecyclerView.Adapter<TimeTableAdapter.ViewHolder>() {

    private val TYPE_ITEM: Int = 1
    private var TYPE_HEADER = 0

    /**
     * Copied so that later changes to the caller's list are not seen until setItems; the elements
     * themselves are shared, and onBindViewHolder writes colors into them.
     */
    internal var items: ArrayList<Any> = ArrayList(items)
    private var timeTable: CalendarTimetableBean = CalendarTimetableBean()

    fun setItems(newItems: ArrayList<Any>){
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    fun setTimetableCalendar(timetableCalendarBean: CalendarTimetableBean){
        timeTable = timetableCalendarBean
    }

    /**
     * Anything that is not a DateItemTimeTable, whatever its type, is treated as an event row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]){
            is DateItemTimeTable -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when(viewType){
            TYPE_HEADER -> ItemTimetableHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimeTableAdapter.ViewHolder, position: Int) {
        if(items[position] is TimeTableModel){
            // An event without a color gets one written into the model itself: the timetable's
            // color, or the common_primary resource when that is empty too. Because the model
            // keeps it, later binds skip this check and a later setTimetableCalendar does not
            // recolor it.
            if((items[position] as TimeTableModel).color.isNullOrEmpty()){
                if(timeTable.color.isNullOrEmpty()){
                    (items[position] as TimeTableModel).color = holder.itemView.context.getString(R.color.common_primary)
                }else{
                    (items[position] as TimeTableModel).color = timeTable.color
                }
            }
        }

        holder.binding.setVariable(48, items[position])
        holder.itemView.findViewById<Group>(R.id.group2)?.applyElevation(1F.dpToPx(holder.itemView.resources))


        // Margins are reset on every bind because holders are recycled; without this, a view that
        // once ended a day would keep its extra bottom margin in any new position.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0,0,0,0)

        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                holder.itemView.setOnClickListener {
                    // The position is read at click time rather than captured at bind, since it
                    // may have shifted; NO_POSITION means the holder has been removed.
                    if(holder.adapterPosition != RecyclerView.NO_POSITION) {
                        onEventClick(items[holder.adapterPosition] as TimeTableModel)
                    }
                }

                // Change margin to the last item
                if(position == items.size - 1 || getItemViewType(position + 1) == TYPE_HEADER){
                    // For items [header, event, event, header, event], positions 2 and 4 get the
                    // 16dp bottom margin because each ends a day; the position + 1 lookup runs
                    // only when position is not the last.
                    params.setMargins(0,0,0,16f.dpToPx(holder.itemView.resources).toInt())
                }
            }

            TYPE_HEADER -> {
                val binding = holder.binding as ItemTimetableHeaderBinding
                // Both today and the header are formatted as yyyy-MM-dd, so only the calendar day
                // is compared and time of day is ignored.
                val format = SimpleDateFormat("yyyy-MM-dd")

                if(format.format(today.toDate()) == format.format(items[holder.adapterPosition] as DateItemTimeTable))
                    binding.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.common_primary))
                else
                    binding.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black_100))

                binding.btnAddEvent.setOnClickListener { if(holder.adapterPosition != RecyclerView.NO_POSITION) onDateClick(items[holder.adapterPosition] as DateItemTimeTable) }
            }
        }

        // The last item is kept invisible
        if(position == itemCount - 1){
            holder.itemView.visibility = View.INVISIBLE
        }else{
            // Set explicitly because a recycled holder may previously have been the hidden last
            // row.
            holder.itemView.visibility = View.VISIBLE
        }
        holder.itemView.requestLayout()

        // Apply the pending bindings immediately
        holder.binding.executePendingBindings()
    }

    /**
     * A non-empty payload means a partial update: only the data variable and the header title
     * color are refreshed, leaving click listeners, margins and visibility as they were last
     * bound; an empty payload falls back to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.binding.setVariable(48, items[position])

            when(getItemViewType(position)){
                TYPE_HEADER -> {
                    val binding = holder.binding as ItemTimetableHeaderBinding
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                    if(format.format(today.toDate()) == format.format(items[holder.adapterPosition] as DateItemTimeTable)) {
                        binding.title.setTextColor(
                                ContextCompat.getColor(
                                        holder.itemView.context,
                                        R.color.common_primary
                                )
                        )
                    }else {
                        binding.title.setTextColor(
                                ContextCompat.getColor(
                                        holder.itemView.context,
                                        R.color.black_100
                                )
                        )
                    }
                }
            }

            // Apply the pending bindings immediately
            holder.binding.executePendingBindings()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Converts dp to pixels using the display density; for example, 16dp at density 2.0 gives
     * 32px.
     */
    fun Float.dpToPx(resources: Resources): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

    /**
     * Holds the generic binding so both layouts share one holder type; header code casts it back
     * to ItemTimetableHeaderBinding.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
