package com.draladex.app.event.browse.rightmenu

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.event.browse.CalendarListAdapterCallbacks
import com.draladex.databinding.EventBrowseSubcalendarItemBinding
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.event.CalendarBean

/**
 * Sub-calendars of a calendar folder, each with a checkbox in the calendar's colour that
 * activates it. A change is written to the bean and reported through the callbacks.
 */
class SubCalendarsAdapter(
    private val mFamily: IExtendedFamily?,
    val ctx: BaseActivity,
    val objects: ArrayList<CalendarBean>,
    private val mIsImportedList: Boolean,
    val callbacks: CalendarListAdapterCallbacks
) : RecyclerView.Adapter<SubCalendarsAdapter.SubCalendarViewHolder>() {

    inner class SubCalendarViewHolder(var binding: EventBrowseSubcalendarItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCalendarViewHolder {
        return SubCalendarViewHolder(EventBrowseSubcalendarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SubCalendarViewHolder, position: Int) {
        val calendar = objects[position]
        holder.binding.setCalendar(calendar)
        // The listener goes before the state is set again, so a recycled row reports nothing.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        holder.binding.checkbox.isChecked = calendar.isActivated
        // The sub-calendars take the colour of their folder, in every state of the checkbox.
        val color = if (!calendar.color.isNullOrEmpty()) Color.parseColor(calendar.color) else ContextCompat.getColor(ctx, R.color.common_primary)
        CompoundButtonCompat.setButtonTintList(holder.binding.checkbox, ColorStateList.valueOf(color))
        holder.binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            val c = objects[holder.adapterPosition]
            if (c.isActivated != isChecked) {
                c.isActivated = isChecked
                callbacks.onCalendarChecked(c)
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = objects.size
}
