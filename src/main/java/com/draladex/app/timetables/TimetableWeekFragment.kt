/*
 * Shows one page of a timetable in a WeekView, limited to a date range that starts at the CALENDAR
 * argument. onCreateView reads the arguments, works out the end of the range from the view mode
 * and the weekend setting, sets up the WeekView and its time and date labels, and attaches a
 * PrefetchingWeekViewLoader over a MonthLoader that calls back into onMonthChange. onMonthChange
 * fetches the occurrences for this page's position through callbacks and turns each one into an
 * EventOccurenceWeekview with adjusted times, a color and an optional location. Taps on events or
 * on empty slots go to callbacks along with timetableWeek, which is only set once onMonthChange
 * has run.
 */
package com.draladex.app.timetables

import android.content.ClipData
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.PrefetchingWeekViewLoader
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEvent
import com.alamkanak.weekview.WeekViewLoader
import com.draladex.R
import com.draladex.app.common.base.BaseFragment
import com.draladex.app.event.browse.week.EventOccurenceWeekview
import com.draladex.backend.event.EventOccurrence
import com.draladex.backend.event.TimetableWithEvents
import com.draladex.databinding.EventsWeekviewTimetableFragmentBinding
import com.draladex.util.EventUtil
import com.draladex.util.SerializationUtil
import com.draladex.util.StringUtil
import com.draladex.view.extensions.dpToPx
import com.dranero.fiz.api.event.EventTypeEnum

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class TimetableWeekFragment : BaseFragment<TimeTableActions>(), WeekView.EventClickListener,
        MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, WeekView.DropListener, WeekView.AddEventClickListener {

    enum class ButtonsState {
        GONE,
        VISIBLE
    }

    /**
     * Formats dates as year-month-day strings; firstDate in this form is what gets passed to
     * callbacks.getWeekindexForDate.
     */
    private val formater = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var firstDate: String
    private lateinit var secondDate: String
    /**
     * Stays null until onMonthChange loads it, so requestDeleteWeek and empty-view taps do nothing
     * before the first load.
     */
    private var timetableWeek: TimetableWithEvents.TimetableWeek? = null

    /**
     * Taken from the POSITION argument; it is -1 when that argument is missing.
     */
    private var position = -1
    private var viewMode: TimeTableActivity.Companion.ViewMode = TimeTableActivity.Companion.ViewMode.WEEK_VIEW
    private lateinit var itemList : ArrayList<EventOccurrence>
    lateinit var firstDay: Calendar

    companion object {
        private const val ARG_CALENDAR = "CALENDAR"
        private const val ARG_POSITION = "POSITION"
        private const val ARG_VIEWMODE = "VIEWMODE"

        /**
         * Stores the start day, the page position and the view mode under the keys that
         * onCreateView and onMonthChange read back.
         */
        fun newInstance(day: Calendar, position: Int, viewMode: TimeTableActivity.Companion.ViewMode): TimetableWeekFragment {
            val b = Bundle()
            b.putSerializable("CALENDAR", day)
            b.putInt("POSITION", position)
            b.putSerializable("VIEWMODE", viewMode)
            val fragment = TimetableWeekFragment()
            fragment.arguments = b
            return fragment
        }
    }

    var mBinding: EventsWeekviewTimetableFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate<EventsWeekviewTimetableFragmentBinding>(inflater, R.layout.events_weekview_timetable_fragment, container, false)

        // The arguments must hold CALENDAR and VIEWMODE, because a missing value makes the
        // non-null cast throw.
        val day = arguments?.getSerializable("CALENDAR") as Calendar
        viewMode = arguments?.getSerializable("VIEWMODE") as TimeTableActivity.Companion.ViewMode


        val mMonthLoader = MonthLoader(this)

        firstDate = formater.format(day.time)

        Log.d("firstday", firstDate)

        var copy : Calendar = SerializationUtil.deserialize(SerializationUtil.serialize(day))


        // The offset in days from the start to the end of the range is 0 for DAY_VIEW, 4 for
        // WEEK_VIEW when the timetable hides weekends, and 6 otherwise. A null timetable is not
        // "== false", so it also gives 6. For example, a Monday start with weekends hidden ends on
        // Friday.
        copy.add(Calendar.DAY_OF_MONTH, if(viewMode == TimeTableActivity.Companion.ViewMode.DAY_VIEW) 0 else if(viewMode == TimeTableActivity.Companion.ViewMode.WEEK_VIEW) if(callbacks?.getCurrentTimetable()?.getShowWeekends() == false) 4 else 6 else 6)
        secondDate = formater.format(copy.time)

        //WEEKVIEW
        mBinding?.weekView?.setOnEventClickListener(this)
        mBinding?.weekView?.setEmptyViewClickListener(this)
        // Scrolling is bounded to the range from day to copy.
        mBinding?.weekView?.setMaxDate(copy)
        mBinding?.weekView?.setMinDate(day)
        mBinding?.weekView?.goToHour(8.0)
        // The prefetching loader wraps mMonthLoader, which calls this fragment's onMonthChange for
        // each month it loads.
        var weekViewLoader: WeekViewLoader = PrefetchingWeekViewLoader(mMonthLoader)
        mBinding?.weekView?.setWeekViewLoader(weekViewLoader)

        // Shows 1 day for DAY_VIEW, 3 days for THREE_DAYS_VIEW, and otherwise 5 or 7 days
        // depending on the weekend setting, matching the range offset plus one in the day and week
        // modes.
        mBinding?.weekView?.setNumberOfVisibleDays(if (viewMode == TimeTableActivity.Companion.ViewMode.DAY_VIEW) 1 else if (viewMode == TimeTableActivity.Companion.ViewMode.THREE_DAYS_VIEW) 3 else if (callbacks?.getCurrentTimetable()?.getShowWeekends() == false) 5 else 7)
        mBinding?.weekView?.setAllDayEventHeight(0)
        mBinding?.weekView?.setHeaderRowPadding(dpToPx(10).toInt())
        mBinding?.weekView?.setDateTimeInterpreter(object : DateTimeInterpreter {
            override fun interpretTime(hour: Int, minutes: Int): String {
                // Only the hour and minute are formatted, so the date part of this calendar does
                // not matter.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minutes)

                var dateTime: String = ""

                try {
                    // The 24-hour setting gives "HH:mm". In 12-hour mode, a column resolution that
                    // is not a multiple of 60 (for example 30) gives "hh:mm a", while 60 gives "hh
                    // a". A null binding counts as 60.
                    val simpleDateFormat = if (DateFormat.is24HourFormat(context)) SimpleDateFormat("HH:mm", Locale.getDefault()) else {
                        val i = mBinding?.weekView?.timeColumnResolution ?: 60
                        if(i % 60 != 0) {
                            SimpleDateFormat("hh:mm a", Locale.getDefault())
                        } else {
                            SimpleDateFormat("hh a", Locale.getDefault())
                        }
                    }
                    dateTime = simpleDateFormat.format(calendar.time)

                } catch (e: Exception) {
                    // When formatting fails, the label falls back to the empty string.
                    e.printStackTrace()
                }

                return dateTime
            }

            override fun interpretDate(calendar: Calendar?): String {
                var dateTime: String? = ""


                if (calendar != null) {
                    // Shows the abbreviated weekday with its first letter capitalized; a null
                    // calendar gives "".
                    dateTime = StringUtil.capitalizeFirstLetter(DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY))
                }

                return dateTime ?: ""
            }
        })




        // Scrolls to the CALENDAR argument, which onResume(calendar) may have replaced.
        val calendar = arguments?.getSerializable("CALENDAR") as Calendar
        mBinding?.weekView?.goToDate(calendar,
                false)

        return mBinding?.root
    }

    /**
     * Asks the host to reset the week currently loaded, identified by its week index.
     */
    fun requestDeleteWeek() {
        timetableWeek?.let {
            callbacks.resetWeek(it.weekIndex)
        }
    }

    /**
     * Stores the new date in the arguments before running the normal onResume, so later reads of
     * CALENDAR see that date.
     */
    fun onResume(calendar: Calendar) {
        arguments?.putSerializable("CALENDAR", calendar)

        onResume()

    }

    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        // The cast holds because onMonthChange builds every displayed event as an
        // EventOccurenceWeekview.
        val occurrenceWeekview = event as EventOccurenceWeekview?
        callbacks.onEventClick(occurrenceWeekview!!.occurrence, timetableWeek)
    }

    /**
     * Rebuilds the whole list from callbacks on every call, whatever newYear and newMonth are, and
     * hides the loading pane.
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent> {
        val ret = ArrayList<WeekViewEvent>()

        mBinding?.loadingPane?.visibility = View.GONE

        var calendar = arguments?.getSerializable("CALENDAR") as Calendar
        position = arguments?.getInt("POSITION") ?: -1
        itemList = callbacks.getNormalEventsForPosition(position)
        // Looks up the timetable week that contains firstDate by first resolving its week index.
        timetableWeek = callbacks.getTimetableWeekForWeekIndex(callbacks.getWeekindexForDate(firstDate))

        for (event in itemList) {
            if (event.eventType != EventTypeEnum.BIRTHDAY && event.eventType != EventTypeEnum.BIRTHDAY_ACCOUNT) {
            }
            val wWekEvent = EventOccurenceWeekview()
            // An event counts as all-day when flagged so or when it lasts at least 24h minus 10s.
            // A 00:00–23:59:55 event qualifies, but one ending at 23:59:00 does not.
            wWekEvent.isAllDay = event.allDay || event.endDate.time - event.startDate.time >= 24 * DateUtils.HOUR_IN_MILLIS - 10 * DateUtils.SECOND_IN_MILLIS
            wWekEvent.occurrence = event
            val text = event.text
            wWekEvent.name = if (text == null) getString(R.string.event_no_title) else text
            wWekEvent.identifier = event.metaId.toString()
            val tmpStartDate = Calendar.getInstance()
            tmpStartDate.time = EventUtil.getStartDateWithLocalTZForAllDayEvents(event)
            wWekEvent.startTime = tmpStartDate
            val tmpEndDate = Calendar.getInstance()
            tmpEndDate.time = EventUtil.getEndDateWithLocalTZForAllDayEvents(event)
            // Pulls an end at midnight back to 23:59:59 so the event stays on its own day.
            tmpEndDate.add(Calendar.SECOND, -1) // shift time from 00:00 to 23:59
            // Events of 30 minutes or less are stretched to start plus 30 minutes, overriding the
            // line above. For example, 10:00–10:10 is drawn as 10:00–10:30.
            if (event.endDate.time - event.startDate.time <= 30 * DateUtils.MINUTE_IN_MILLIS) {
                tmpEndDate.timeInMillis = EventUtil.getStartDateWithLocalTZForAllDayEvents(event).time + 30 * DateUtils.MINUTE_IN_MILLIS
            }
            wWekEvent.endTime = tmpEndDate

            wWekEvent.occurrence = event

            // Where and description are joined as "\nwhere | description", and the location is
            // shown only in DAY_VIEW.
            val locationString = mutableListOf<String>()
            if (event.where != null) {
                locationString.add(event.where)
            }
            if (event.description != null) {
                locationString.add(event.description)
            }

            if (locationString.size > 0 && viewMode == TimeTableActivity.Companion.ViewMode.DAY_VIEW)
                wWekEvent.location = locationString.joinToString (separator = " | ", prefix = "\n")
            ret.add(wWekEvent)


            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB", or
            // parsing throws. The color is set after the event is added to ret, and since ret
            // holds the same object, the color still shows.
            val eventColorString = EventUtil.getInstance().calculateEventColor(context, event, ArrayList(event.attendeeIds), callbacks.getCurrentFamily(), callbacks.getCurrentTimetableCalendar(), false)
            val eventColor = Color.parseColor(eventColorString)
            wWekEvent.color = eventColor

        }
        return ret
    }

    /**
     * Matches the tapped weekday against the loaded week's days and moves the tap onto that day's
     * date, keeping the hour and zeroing the minutes. For example, a tap at Tuesday 14:37 becomes
     * that week's Tuesday at 14:00. The first match wins, and there is no callback when no day
     * matches.
     */
    override fun onEmptyViewClicked(time: Calendar?) {
        if (time != null) {
            timetableWeek?.daysByIndexInWeek?.let {
                for (day in it) {
                    if (day.value.occurrenceDay.toCalendar().get(Calendar.DAY_OF_WEEK) == time.get(Calendar.DAY_OF_WEEK)) {
                        time.set(Calendar.YEAR, day.value.occurrenceDay.toCalendar().get(Calendar.YEAR))
                        time.set(Calendar.MONTH, day.value.occurrenceDay.toCalendar().get(Calendar.MONTH))
                        time.set(Calendar.DAY_OF_MONTH, day.value.occurrenceDay.toCalendar().get(Calendar.DAY_OF_MONTH))
                        time.set(Calendar.MINUTE, 0)
                        // Reading time makes the Calendar recompute its fields after the set
                        // calls.
                        time.time
                        callbacks.onDateClick(time, timetableWeek, true)
                        break
                    }
                }
            }
        }

    }

    /**
     * No-op; the only listeners registered on the WeekView are the event-click and
     * empty-view-click ones.
     */
    override fun onDrop(view: View?, time: Calendar?, clipData: ClipData?) {}

    override fun onEventLongPress(event: WeekViewEvent?, eventRect: RectF?) {}

    override fun onEmptyViewLongPress(time: Calendar?) {}

    override fun onAddEventClicked(startTime: Calendar?, endTime: Calendar?) {

    }
}
