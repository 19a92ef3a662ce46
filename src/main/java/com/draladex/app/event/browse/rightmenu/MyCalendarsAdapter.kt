/*
 * A RecyclerView adapter that shows CalendarBean rows, each with a tinted checkbox, a title and
 * subtitle area and an optional settings arrow. When a row is bound, its subtitle is built from
 * the calendar type: who shared it, or which subcalendars are active. Task and timetable calendars
 * also get their texts written back into the bean. Toggling the checkbox writes isActivated into
 * the shared objects list and reports it through callbacks.onCalendarChecked. Tapping the arrow or
 * the title opens CalendarDetailActivity for a result, passing the calendar and the family member
 * found during the last bind of that holder.
 */
package com.draladex.app.event.browse.rightmenu

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.event.browse.CalendarListAdapterCallbacks
import com.draladex.app.event.browse.EventBrowseActivity
import com.draladex.databinding.EventBrowseMycalendarItemBinding
import com.draladex.util.getActivatedSubCalendars
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.event.CalendarBean

/**
 * mFamily supplies the members matched against sharedByAccountId, and mIsImportedList only affects
 * the subtitle of external calendars.
 */
class MyCalendarsAdapter(
    private val mFamily: IExtendedFamily,
    val ctx: BaseActivity,
    val objects: ArrayList<CalendarBean>,
    private val mIsImportedList: Boolean,
    val callbacks: CalendarListAdapterCallbacks
) : RecyclerView.Adapter<MyCalendarsAdapter.CalendarViewHolder>() {

    inner class CalendarViewHolder(var binding: EventBrowseMycalendarItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set during onBindViewHolder when an external calendar's sharer matches a family member,
         * otherwise null, and sent to the detail screen as the "member" extra.
         */
        var member: IExtendedFamilyMember? = null

        init {
            val listenerArrowDetails = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A holder being removed or not yet bound has no position, and indexing
                    // objects with -1 would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    val calendar = objects[adapterPosition]
                    // Checked on every click rather than at creation, because the title area keeps
                    // this listener even when binding hides the arrow.
                    if (!callbacks.shouldShowArrowDetails()) {
                        return
                    }
                    val calDetailsIntent = Intent(ctx, CalendarDetailActivity::class.java)
                    calDetailsIntent.putExtra("calendar", calendar)

                    calDetailsIntent.putExtra("member", member)
                    // The result goes back to ctx under REQUEST_SETTINGS_CALENDAR, the same code
                    // used when a folder is checked with no active subcalendars.
                    ctx.startActivityForResult(calDetailsIntent, EventBrowseActivity.REQUEST_SETTINGS_CALENDAR)
                }
            }
            this.binding.actionSettings.setOnClickListener(listenerArrowDetails)
            // Both the arrow and the title area open the same details screen.
            this.binding.conTitleSubtitle.setOnClickListener (listenerArrowDetails)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return CalendarViewHolder(EventBrowseMycalendarItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }
    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        if (position >= itemCount) return
        val calendar = objects.get(position)
        // These assignments change the bean held in objects, so the localized task-list texts
        // persist after the row is rebound.
        if (calendar.metaId.type == MetaIdTypeEnum.calendarTask) {
            calendar.name = ctx.getString(R.string.calendar_taskList_title)
            calendar.subtitle = ctx.getString(R.string.calendar_taskList_subtitle)
            calendar.location = ctx.getString(R.string.calendar_taskList_desc)
        } else if (calendar.metaId.type == MetaIdTypeEnum.calendarTimetable) {
            // Built from calendar.name, which binding does not change for this type, so repeated
            // binds give the same subtitle.
            calendar.subtitle = holder.binding.name.context.getString(R.string.calendar_type_timetable_description, calendar.name)
        }
        holder.binding.calendar = calendar
        // Init checkbox
        holder.binding.checkbox.isChecked = calendar.isActivated
        // Holders are recycled, and without this reset a member from an earlier row would be sent
        // with this row's details intent.
        holder.member = null
        // Subtitle
        if (calendar.metaId.type == MetaIdTypeEnum.extCalendarGoogle || calendar.metaId.type ==
            MetaIdTypeEnum.extCalendarOutlook) {
            // A null sharedByAccountId marks a calendar shared by the current account.
            if (calendar.sharedByAccountId == null) { // shared by me
                holder.binding.subtitle = holder.binding.name.context.getString(R.string.calendar_type_sharedby_you, calendar.subtitle)
            } else {
                holder.binding.subtitle = calendar.subtitle
                // The loop does not stop at the first match, so the last matching member wins.
                // With no match, the plain subtitle from the line above stays.
                for (fm in mFamily.extendedFamilyMembers) {
                    if (fm.accountId == calendar.sharedByAccountId) {
                        // shared by family member
                        holder.member = fm
                        holder.binding.subtitle = holder.binding.name.context.getString(R.string.calendar_type_sharedby_member, calendar.subtitle, fm.firstName)
                    }
                }
            }
            if (mIsImportedList && calendar.sharedByAccountId == null) { // shared by me
                holder.binding.subtitle = holder.binding.name.context.getString(R.string.calendar_type_sharedby_you, calendar.subtitle)
            }
        } else if (calendar.metaId.type == MetaIdTypeEnum.calendarFolder && calendar.calendars.any { it.isActivated }) {
            // display all activated subcalendars in the subtitle
            holder.binding.subtitle = calendar.subtitle + " - " + calendar.calendars.filter { it.isActivated }.joinToString(separator =
            ", ", transform = {it.subtitle})
        } else {
            // Reached by non-external calendars that are not folders with an activated
            // subcalendar. A folder with subtitle School and active subcalendars Math and Art
            // instead shows "School - Math, Art".
            holder.binding.subtitle = calendar.subtitle
        }
        // Detail arrow
        if (callbacks.shouldShowArrowDetails()) {
            holder.binding.actionSettings.visibility = View.VISIBLE
        } else {
            holder.binding.actionSettings.visibility = View.GONE
        }
        // A plain calendar that is already activated gets a disabled checkbox, so it cannot be
        // unchecked from this list. Every other type stays toggleable.
        holder.binding.checkbox.isEnabled = calendar.metaId.type != MetaIdTypeEnum.calendar || !calendar.isActivated

        // A non-empty color must be a string Color.parseColor accepts, such as #RRGGBB.
        if (!calendar.color.isNullOrEmpty()) {
            // All four states map to one color, so the tint is the same whether the box is
            // checked, unchecked or disabled.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr
                        .state_checked), intArrayOf(-android.R.attr.state_enabled), intArrayOf(android
                        .R.attr.state_enabled)
                ),
                intArrayOf(
                    Color.parseColor(calendar.color),
                    Color.parseColor(calendar.color),
                    Color.parseColor(calendar.color),
                    Color.parseColor(calendar.color)
                )
            )
            CompoundButtonCompat.setButtonTintList(holder.binding.checkbox, colorStateList)
        } else {
            // Calendars without a color fall back to the app's common_primary color.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr
                        .state_checked), intArrayOf(-android.R.attr.state_enabled), intArrayOf(android
                        .R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(ctx, R.color.common_primary),
                    ContextCompat.getColor(ctx, R.color.common_primary),
                    ContextCompat.getColor(ctx, R.color.common_primary),
                    ContextCompat.getColor(ctx, R.color.common_primary)
                )
            )
            CompoundButtonCompat.setButtonTintList(holder.binding.checkbox, colorStateList)
        }

        // The listener is replaced on each bind. The comparison below makes a call whose state
        // already matches the bean do nothing.
        holder.binding.checkbox.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return // holder is no longer bound to an item
                // The current adapterPosition is read rather than the bound position, so the right
                // bean is updated even if rows moved after binding.
                val c = objects.get(holder.adapterPosition)
                if (c.metaId.type == MetaIdTypeEnum.calendar && isChecked) {
                    // This matches the bind rule: once a plain calendar is checked, its box is
                    // disabled.
                    holder.binding.checkbox.isEnabled = false
                }
                if (c.isActivated != isChecked) {
                    c.isActivated = isChecked
                    // The bean is updated before the callback, so the callback sees the new
                    // isActivated value.
                    callbacks.onCalendarChecked(c)

                    if (calendar.metaId.type == MetaIdTypeEnum.calendarTimetable) {
                        // Tracked for both checking and unchecking.
                        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_TIMETABLECALENDAR))
                    }
                    // A folder switched on with no active subcalendar opens its details, so a
                    // subcalendar can be chosen there.
                    if (c.metaId.type == MetaIdTypeEnum.calendarFolder && c.isActivated && c
                            .getActivatedSubCalendars().isEmpty()) {
                        // if no sub-calendars are selected, open the calendar details
                        val calDetailsIntent = Intent(ctx, CalendarDetailActivity::class.java)
                        calDetailsIntent.putExtra("calendar", c)
                        calDetailsIntent.putExtra("member", holder.member)
                        ctx.startActivityForResult(calDetailsIntent, EventBrowseActivity.REQUEST_SETTINGS_CALENDAR)
                    }
                }
            }
        })
    }
    /**
     * This size is also what the position guard at the start of onBindViewHolder compares against.
     */
    override fun getItemCount(): Int { return objects.size }
}
