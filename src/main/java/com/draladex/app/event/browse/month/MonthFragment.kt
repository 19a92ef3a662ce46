/*
 * Shows one month grid of events, with data pushed in by the host instead of loaded here. The host
 * calls onEventLoaded to store calendars, raw events, family and contacts. onDataLoaded and
 * onResume then expand the raw events over a window around the argument day code, build the empty
 * day cells and mark them with events. They pass the cells to updateCalendar, which compares a
 * hash with the last drawn one before updateDays hands the cells to the MonthViewWrapper on the UI
 * thread. Tapping a cell opens either the event editor or a day dialog that onPause dismisses.
 */
package com.draladex.app.event.browse.month

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.draladex.R
import com.draladex.app.common.data.DataFragment
import com.draladex.app.event.browse.EventBrowseActivity
import com.draladex.app.event.edit.EventEditActivity
import com.draladex.app.mealplanner.MealplannerEventsDialog
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.event.Day
import com.draladex.backend.event.EventManager
import com.draladex.backend.event.EventOccurrence
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import java.util.Date

class MonthFragment : DataFragment<EventBrowseActivity>() {
    private lateinit var mRes: Resources
    /**
     * Hash of the last drawn month name and cells; 0 means nothing has been drawn yet, which is
     * what lets an unforced onResume draw the first time.
     */
    private var mLastHash: Long = 0
    private lateinit var mHolder: RelativeLayout
    /**
     * Null means no account filter; it is set only when the filter_id argument is nonzero.
     */
    private var mFilterAccountId: Long? = null
    private var mContacts: List<IContact> = listOf()
    private var mFamily: ExtendedFamilyBean? = null
    private var mCalendarById: Map<String, CalendarBean> = mapOf()
    /**
     * Stays null until onEventLoaded, and while null both onDataLoaded and onResume draw nothing.
     */
    private var mRawEvents: List<IEvent>? = null
    private var calendarSettings: ISettingsPerFamily? = null
    /**
     * Day code of the month's target day, read from the day_code argument; a missing argument
     * leaves the empty string.
     */
    private var mDayCode: String = ""
    var eventInDayDialog: MealplannerEventsDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = inflater.inflate(R.layout.fragment_month, container, false)
        mRes = resources
        mHolder = ret.findViewById(R.id.month_calendar_holder)
        mDayCode = arguments!!.getString("day_code") ?: ""
        // A filter_id of 0, which getLong also returns when the key is missing, counts as no
        // filter.
        if (arguments!!.getLong("filter_id") != 0L) {
            mFilterAccountId = arguments!!.getLong("filter_id")
        }
        return ret
    }

    /**
     * Nothing is fetched here; the data arrives through onEventLoaded.
     */
    override fun onLoadData(pCacheControl: CacheControl) {}
    override fun onDataLoaded() {
        val currTargetDate = Day(DateTimeUtil.getDateFromDayCode(mDayCode))

        if (mRawEvents != null) {
            // Occurrences are expanded from 7 days before to 43 days after the target day, so the
            // fetched span reaches past the target month on both sides.
            val shownDay = currTargetDate.removeDays(7)
            val shownEndDay = currTargetDate.addDays(43)
            val myEventOccurencesStart: Collection<EventOccurrence> = EventManager.get().getEvents(mRawEvents, mFilterAccountId, shownDay.toDate(), shownEndDay.toDate(), false)
            val days = MonthlyCalendarDayComputer.getEmptyDays(currTargetDate, calendarSettings)
            MonthlyCalendarDayComputer.markDaysWithEvents(days, myEventOccurencesStart, context!!, mCalendarById, mFamily, mContacts)
            // Forced update: redraws whenever the new hash differs from the last drawn one.
            updateCalendar(context!!, MonthlyCalendarDayComputer.getMonthName(currTargetDate), days, true, currTargetDate.toDate())
        }
    }

    override fun onResume() {
        super.onResume()
        val currTargetDate = Day(DateTimeUtil.getDateFromDayCode(mDayCode))

        if (mRawEvents != null) {
            val shownDay = currTargetDate.removeDays(7)
            val shownEndDay = currTargetDate.addDays(43)
            val myEventOccurencesStart: Collection<EventOccurrence> = EventManager.get().getEvents(mRawEvents, mFilterAccountId, shownDay.toDate(), shownEndDay.toDate(), false)
            val days: ArrayList<DayMonthly> = MonthlyCalendarDayComputer.getEmptyDays(currTargetDate, calendarSettings)
            MonthlyCalendarDayComputer.markDaysWithEvents(days, myEventOccurencesStart, context!!, mCalendarById, mFamily, mContacts)
            // Not forced: once something has been drawn (hash nonzero), resuming never redraws,
            // even if the events changed.
            updateCalendar(context!!, MonthlyCalendarDayComputer.getMonthName(currTargetDate), days, false, currTargetDate.toDate())
        }
    }
    /**
     * Only stores the values and draws nothing itself, so it must run before onDataLoaded or
     * onResume for those to show anything.
     */
    fun onEventLoaded(calendarById: Map<String, CalendarBean>, calendarSettings: ISettingsPerFamily?, events: List<IEvent>?, family: ExtendedFamilyBean?, contactMap: Map<String, IContact>?, placeNames: Map<String, String>?) {
        mCalendarById = calendarById
        mRawEvents = events
        mFamily = family
        // Contacts are kept as a list of the map's values; a null map gives an empty list.
        mContacts = if (contactMap != null) ArrayList(contactMap.values) else ArrayList()
        this.calendarSettings = calendarSettings
    }


    private fun updateCalendar(pContext: Context, pDays: String, pWeeks: ArrayList<DayMonthly>, pForceUpdate: Boolean, currTargetDate: Date) {
        // An Int plus a Long widens to Long; the list hash combines each DayMonthly's data-class
        // hash, which includes its event list, so changed events change the hash.
        val newHash = pDays.hashCode() + pWeeks.hashCode().toLong()
        // Redraw only on first load or when forced, and only if the content changed
        if ((mLastHash == 0L || pForceUpdate) && mLastHash != newHash) {
            mLastHash = newHash
        } else {
            // For example, with mLastHash 0 and no force, the new hash is stored and drawn; with
            // mLastHash already set and no force, the method returns here.
            return
        }
        // View changes must run on the UI thread; if the fragment is detached, activity is null
        // and nothing is drawn.
        activity?.runOnUiThread { updateDays(pWeeks) }
    }

    private fun updateDays(pWeeks: ArrayList<DayMonthly>) {
        (mHolder.findViewById<View>(R.id.month_view_wrapper) as MonthViewWrapper).updateDays(pWeeks, calendarSettings) { itDay ->
            if (itDay.dayEvents.isEmpty()) {
                // A day without events opens the editor preset to that date, and its result comes
                // back to this fragment under the create/edit request code.
                val intent = Intent(activity, EventEditActivity::class.java)
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, itDay.day.year)
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, itDay.day.month)
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, itDay.day.day)
                startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT)
            } else {
                activity?.let {
                    // Any "mpdialog" fragment is removed synchronously before the dialog is
                    // scheduled.
                    var fragment = it.supportFragmentManager.findFragmentByTag("mpdialog")
                    if (fragment != null) {
                        it.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                    }
                    // The dialog is built after 100 ms and shown only if the fragment is still
                    // resumed, so a pause in that gap, which dismisses the dialog, does not leave
                    // a new one on screen.
                    Handler().postDelayed({
                        // The reference is replaced even when the new dialog ends up not being
                        // shown.
                        eventInDayDialog = MealplannerEventsDialog.newInstance(itDay.day, true)
                        val ret = it as? EventBrowseActivity
                        if (ret != null && isResumed) {
                            val fm = ret.supportFragmentManager
                            eventInDayDialog?.show(fm,"mpdialog")
                        }
                    }, 100)
                }
            }
        }
    }
    override fun onPause() {
        // Closes the day dialog held in eventInDayDialog so it does not stay open over the paused
        // screen.
        eventInDayDialog?.dismiss()
        super.onPause()
    }
}
