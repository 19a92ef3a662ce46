/*
 * Shows a family's timetable as a pager of weeks or days, built from a repeating cycle of template
 * weeks, and lets the user open, add, copy and reset entries. onLoadData fetches timetables,
 * calendars, families and rights, picks the current timetable, then fetches its events into
 * syncedTableWithEvents and triggers onDataLoaded, which configures the TimeTablePagerAdapter
 * built with this activity. The TimeTableActions overrides turn pager positions into concrete
 * dates, cycle week indices and event rows, with getWeekindexForDate folding any date onto one
 * week of the cycle using firstOccurrenceOffset. Copy, reset and delete send a server request and
 * reload from cache on success, while read-only users get an explanatory dialog instead.
 */
package com.draladex.app.timetables

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayListCallbacks
import com.draladex.app.event.detail.EventDetailActivity
import com.draladex.app.mealplanner.FixedSpeedScroller
import com.draladex.app.timetables.dialogs.ResetTimetableDialogCallbacks
import com.draladex.app.timetables.dialogs.ResetTimetableDialogFragment
import com.draladex.app.timetables.dialogs.TimeTableChooseDialogEvents
import com.draladex.app.timetables.dialogs.TimeTableChooserDialog
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment
import com.draladex.app.timetables.model.DateItemTimeTable
import com.draladex.app.timetables.model.TimeTableModel
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.EventOccurrence
import com.draladex.backend.event.TimetableWithEvents
import com.draladex.backend.event.TimetableWithEvents.TimetableWeek
import com.draladex.databinding.ActivityTimetableBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.IntentUtil
import com.draladex.util.onMessageAdminClicked
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.google.android.material.appbar.AppBarLayout
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.IMetaApiFutured
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.event.CalendarTimetableBean
import com.dranero.fiz.api.event.IEventApiFutured
import com.dranero.fiz.api.event.TimetableBean
import com.dranero.fiz.core.future.IFunction
import com.dranero.fiz.core.future.IFutureCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeTableActivity : DataActivity(), EventDayListCallbacks, TimeTableActions, NewDialogUtil.DialogListener, TimeTableChooseDialogEvents, ResetTimetableDialogCallbacks {
    companion object {
        const val MAX_WEEK_NUMBER = 5

        /**
         * Request codes for the creation screens; onActivityResult finishes the activity when the
         * first-time wizard is cancelled, and either code can make the next load select the newest
         * timetable.
         */
        private const val REQUEST_CREATE_TIMETABLE_FIRSTTIME = 345
        private const val REQUEST_CREATE_TIMETABLE = 346

        /**
         * AGENDA hides the add button and expands the app bar, DAY_VIEW uses seven pager pages per
         * week so positions are rounded down to a multiple of 7, and THREE_DAYS_VIEW disables
         * swiping; the adapter receives the mode in onDataLoaded.
         */
        enum class ViewMode {
            AGENDA, DAY_VIEW, THREE_DAYS_VIEW, WEEK_VIEW
        }
    }

    lateinit var mBinding: ActivityTimetableBinding
    @JvmField
    var mExtendedFamilyList: List<IExtendedFamily>? = null

    @JvmField
    var timetableList: List<TimetableBean>? = null
    @JvmField
    var syncedTableWithEvents: TimetableWithEvents? = null
    @JvmField
    var currentTimeTable: TimetableBean? = null
    /**
     * Set by setWeekTitle from the header's page position, and used by onCreateOptionsMenu when
     * the displayed week cannot be found.
     */
    private var weekIndex = 0
    @JvmField
    var isReadOnly = true
    /**
     * Timetable calendars from the latest load, searched by metaId in getCurrentTimetableCalendar
     * and checked for emptiness after a delete.
     */
    private var calendarList: Collection<CalendarTimetableBean> = ArrayList()
    private var firstLoad = true

    /**
     * Opens the detail screen for a tapped occurrence; a null occurrence does nothing, and the
     * week index extra is only added when the week is known.
     */
    override fun onEventClick(eventOccurrence: EventOccurrence?, week: TimetableWeek?) {
        if (eventOccurrence != null) {
            val intent = Intent(this, TimetableEventDetailActivity::class.java)
            intent.putExtra("timetable", currentTimeTable?.metaId)
            intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, eventOccurrence.eventId)
            intent.putExtra(EventDetailActivity.EXTRA_EVENT_FAMILYID, MultiFamilyManager.get().familyScope)
            if (week != null) {
                intent.putExtra("timetableweekindex", week.weekIndex)
            }
            startActivity(intent)
        }
    }

    /**
     * Opens the editor for a new entry. With getTime true the tapped date is passed as is;
     * otherwise the start defaults to 08:00 on the matching day of the given week, or to the end
     * of that day's last event.
     */
    override fun onDateClick(date: Calendar, week: TimetableWeek?, getTime: Boolean) {
        val intent = Intent(this, TimetableEventEditActivity::class.java)
        intent.putExtra("timetable", currentTimeTable?.metaId)
        var calendar: Calendar? = date
        // When the week has no day on the tapped weekday, day is null and so is calendar, so the
        // editor receives a null date.
        if (!getTime) { //change time to be 8 hours if no events on day, or last event end date
            var day = week?.daysByIndexInWeek?.values?.firstOrNull {
                it.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == date[Calendar.DAY_OF_WEEK]
            }
            var events = day?.events
            var dayCalendar = day?.occurrenceDay?.toCalendar()
            var size = if (events?.size != null) {
                events.size
            } else 0
            if (dayCalendar != null) {
                dayCalendar.set(Calendar.HOUR_OF_DAY, 8)
            }
            if (dayCalendar != null) {
                dayCalendar.set(Calendar.MINUTE, 0)
            }
            // last() follows the order of day.events, which is not sorted here, and assigning
            // timeInMillis replaces the whole date, so the result is that template event's end
            // instant rather than 08:00; a last listed event ending at 17:30 yields 17:30 on the
            // event's own date.
            if (size > 0) {
                events?.let {
                    it.last()?.endDate?.let { endDate ->
                        if (dayCalendar != null) {
                            dayCalendar.timeInMillis = endDate.time
                        }
                    }
                }
            }
            calendar = dayCalendar
        }
        intent.putExtra("date", calendar)
        intent.putExtra(EventDetailActivity.EXTRA_EVENT_FAMILYID, MultiFamilyManager.get().familyScope)
        // The week index sent to the editor comes from the page shown, not from the tapped date;
        // in DAY_VIEW the page is first rounded down to the week's first page, so page 10 becomes
        // 7.
        if (week != null) {
            val format = SimpleDateFormat("yyyy-MM-dd")
            var position = mBinding.viewPager.currentItem
            if (viewMode == ViewMode.DAY_VIEW) {
                position -= position % 7
            }
            var firstDate =
                format.format(mAdapter.getCalendarForPosition(position).time)
            val weekIndex = getWeekindexForDate(firstDate)
            intent.putExtra("timetableweekindex", weekIndex)
        }
        startActivity(intent)
    }

    /**
     * The flag is passed straight to setExpanded, so true expands the app bar; onDataLoaded passes
     * true only in AGENDA.
     */
    override fun expandCollapseBar(hide: Boolean, animate: Boolean) {
        mBinding.conAppBar.setExpanded(hide, animate)
    }

    /**
     * First day of the week in view: restored from the saved "date" value, moved back to the week
     * start in onInitViews and replaced with the page's start date on every page change.
     */
    private lateinit var calendarFirstDay: Calendar
    private lateinit var mAdapter: TimeTablePagerAdapter
    /**
     * Formats to a day string first, so the time of day in the calendar has no effect on the
     * result.
     */
    private fun getWeekindexForCalendar(calendar: Calendar): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        var firstDate = format.format(calendar.time)
        return getWeekindexForDate(firstDate)
    }

    /**
     * Maps a yyyy-MM-dd date onto an index into weekList. The anchor is the day in week 0 on the
     * timetable's first weekday; the date's whole-week distance from that anchor, rounded down, is
     * shifted by firstOccurrenceOffset and wrapped into 0 until the number of weeks. first throws
     * when week 0 has no day on that weekday.
     */
    override fun getWeekindexForDate(firstDate: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calFormatted: Date? = format.parse(firstDate)
        val cal: Calendar = Calendar.getInstance()
        if (calFormatted != null) {
            cal.time = calFormatted
        }

        var monday = syncedTableWithEvents?.weekList?.get(0)?.daysByIndexInWeek?.values?.first {
            // Converts the stored first day to a Calendar constant: null counts as 1, values of 7
            // or more give 1 (SUNDAY), others add 1, so 0 gives 2 (MONDAY).
            var firstDayOfTheWeek = if (currentTimeTable?.calendarFirstDayOfWeek != null) {
                currentTimeTable?.calendarFirstDayOfWeek!!
            } else {
                1
            }
            firstDayOfTheWeek = if (firstDayOfTheWeek >= 7)
                1
            else
                firstDayOfTheWeek + 1

            it.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == firstDayOfTheWeek
        }
        // Without synced events the anchor falls back to today.
        var calMonday = monday?.occurrenceDay?.toCalendar() ?: Calendar.getInstance()

        // size falls back to 1 so the modulo below still has a divisor when weekList is null.
        var size = if (syncedTableWithEvents?.weekList?.size != null) {
            syncedTableWithEvents!!.weekList.size
        } else 1
        var position = 0
        // yyyy-MM-dd strings sort in date order, so the loops compare strings. Going back, the
        // loop stops at the first anchor on or before the date: a date 3 days before the anchor
        // takes one step and gives -1.
        if (calFormatted != null && calFormatted.before(calMonday.time)) {
            while (format.format(calMonday.time).compareTo(firstDate) > 0) {
                calMonday.add(Calendar.WEEK_OF_YEAR, -1)
                position--
            }
        } else {
            // This loop steps forward one week at a time until the anchor is on or after
            // firstDate. A date 10 days after the anchor stops at +14 days and is then counted
            // back to position 1, the week that holds it.
            while (format.format(calMonday.time).compareTo(firstDate) < 0) {
                calMonday.add(Calendar.WEEK_OF_YEAR, 1)
                position++
            }
            if (format.format(calMonday.time).compareTo(firstDate) > 0) {
                position--
            }
        }
        // Example: position -1 with offset 0 and 2 weeks gives -1 % 2 = -1, which the next step
        // turns into 1; the same date with offset 1 gives 0.
        position = ((position + (syncedTableWithEvents?.timetable?.firstOccurrenceOffset ?: 0)) % size)
        if (position < 0) {
            position += size
        }
        return position
    }

    /**
     * Builds one page's agenda rows: for each of the 7 days from the page's start date, a
     * DateItemTimeTable header followed by that weekday's template events from the matching cycle
     * week, sorted by start then end and wrapped in TimeTableModel, so the list mixes both types.
     */
    override fun getEventsForPosition(position: Int): ArrayList<Any> {
        var finalPosition = position
        var list = ArrayList<Any>()
        var formatter = SimpleDateFormat("yyyy-MM-dd")
        // DAY_VIEW pages are single days, so the position is rounded down to the week's first
        // page, e.g. 9 becomes 7, and the full week is returned.
        if (viewMode == ViewMode.DAY_VIEW) {
            finalPosition -= finalPosition % 7
        }
        var firstDate =
              formatter.format(mAdapter.getCalendarForPosition(finalPosition).time)
        var weekIndex = getWeekindexForDate(firstDate)

        val c: Calendar = Calendar.getInstance()
        c.timeInMillis = mAdapter.getCalendarForPosition(finalPosition).time.time
        var week = getTimetableWeekForWeekIndex(weekIndex)

        for (i in 0..6) {
            val day = week?.daysByIndexInWeek?.values?.firstOrNull {
                it.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == c[Calendar.DAY_OF_WEEK]
            }

            // Days missing from the template week are skipped, and Saturday and Sunday are skipped
            // only when showWeekends is false; a null showWeekends keeps them. c still advances so
            // later days stay on their dates.
            if (day == null ||
                (currentTimeTable?.showWeekends == false &&
                        (day.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY ||
                                day.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY))
            ) {
                c.add(Calendar.DATE, 1)
                continue
            }
            val dateItemTimeTable = DateItemTimeTable(thiz, day.occurrenceDay)
            // The header carries the page's real date in time, while its Day is the template
            // occurrence day.
            dateItemTimeTable.time = c.timeInMillis
            list.add(dateItemTimeTable)
            val liste = day.events.sortedWith(compareBy<EventOccurrence> { it.startDate }.thenBy { it.endDate })
            list.addAll(liste.map { TimeTableModel(dateItemTimeTable, it.color, it, it.text, it.description, it.where,thiz) })
            c.add(Calendar.DATE, 1)
        }

        // add in last position a date item for the day after the week
        val dateItemTimeTable = DateItemTimeTable(thiz, Day(Date()))
        // After the loop c has advanced 7 days, so this time is the first day of the next week
        // even when days were skipped.
        dateItemTimeTable.time = c.timeInMillis
        list.add(dateItemTimeTable)

        return list
    }

    /**
     * Same day selection as getEventsForPosition, but returns plain occurrences moved onto the
     * page's real dates: year, month and day come from c, hours and minutes from the template. A
     * template event at 09:00 to 10:00 on the cycle's Monday appears at 09:00 to 10:00 on the
     * displayed Monday.
     */
    override fun getNormalEventsForPosition(position: Int): ArrayList<EventOccurrence> {
        var finalPosition = position
        var list = ArrayList<EventOccurrence>()
        var formatter = SimpleDateFormat("yyyy-MM-dd")
        if (viewMode == ViewMode.DAY_VIEW) {
            finalPosition -= finalPosition % 7
        }
        var firstDate =
              formatter.format(mAdapter.getCalendarForPosition(finalPosition).time)
        var weekIndex = getWeekindexForDate(firstDate)

        val c: Calendar = Calendar.getInstance()
        c.timeInMillis = mAdapter.getCalendarForPosition(finalPosition).time.time
        var week = getTimetableWeekForWeekIndex(weekIndex)

        for (i in 0..6) {
            val day = week?.daysByIndexInWeek?.values?.firstOrNull {
                it.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == c[Calendar.DAY_OF_WEEK]
            }

            if (day == null ||
                (currentTimeTable?.showWeekends == false &&
                        (day.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY ||
                                day.occurrenceDay.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY))
            ) {
                c.add(Calendar.DATE, 1)
                continue
            }

            list.addAll(day.events.map {
                val time = Calendar.getInstance()
                val endTime = Calendar.getInstance()

                // configure the start time/date
                time.timeInMillis = it.startDate.time
                time[Calendar.YEAR] = c[Calendar.YEAR]
                time[Calendar.MONTH] = c[Calendar.MONTH]
                time[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH]
                // configure the finish time/date
                endTime.timeInMillis = it.endDate.time
                endTime[Calendar.YEAR] = c[Calendar.YEAR]
                endTime[Calendar.MONTH] = c[Calendar.MONTH]
                endTime[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH]
                EventOccurrence(it, time.time, endTime.time, false, null)
            })
            c.add(Calendar.DATE, 1)
        }

        return list
    }

    /**
     * Returns null only when nothing is synced; an index outside weekList throws, so callers pass
     * results of getWeekindexForDate, which are already wrapped.
     */
    override fun getTimetableWeekForWeekIndex(position: Int): TimetableWeek? {
        return syncedTableWithEvents?.weekList?.get(position)
    }

    /**
     * Called from setHeader with the page position; stores it and rebuilds the menu so the copy
     * action title follows the displayed week.
     */
    override fun setWeekTitle(title: String, curWeekIndex: Int) {
        mBinding.currentDate.text = title
        weekIndex = curWeekIndex
        invalidateOptionsMenu()
    }

    /**
     * Asks the server to reset the given cycle slice, registers a network refetch of the
     * timetable's events on the same request, and runs it through RequestWithDialog. Only success
     * reloads from cache; exceptions are ignored and leave the screen as it was.
     */
    override fun resetWeek(weekIndex: Int) {
        val apiRequest = ApiClientRequestFactory.newRequest()
        val request = DataAccessFactory.newCacheRequest(apiRequest)
        val dacc = DataAccessFactory.getDataAccess()
        // With no current timetable the reset call is not made, but the refetch still runs.
        currentTimeTable?.metaId?.let {
            apiRequest.getStub(IEventApiFutured::class.java).timetableResetSlice(it, weekIndex)
        }
        dacc.getEventList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope, currentTimeTable?.metaId)
        val dialogRequestTmp = RequestWithDialog.getBuilder().messageOngoing().messageFail()
            .callback(object : IFutureCallback<Boolean> {
                override fun onResult(res: Boolean?) {
                    this@TimeTableActivity.requestLoadData(CacheControl.CACHE)
                }

                override fun onException(e: Exception) {
                }
            }).build()
        dialogRequestTmp.doIt(thiz, request)
    }

    /**
     * Null when calendarList holds no calendar for the current timetable's metaId, including
     * before the first load.
     */
    override fun getCurrentTimetableCalendar(): CalendarTimetableBean? {
        return calendarList.firstOrNull { it.timetable.metaId == currentTimeTable?.metaId }
    }

    override fun getCurrentTimetable(): TimetableBean? {
        return currentTimeTable
    }

    override fun getCurrentFamily(): IExtendedFamily? {
        return FamilyUtil.getExtendedFamily(mExtendedFamilyList, MultiFamilyManager.get().familyScope)
    }

    /**
     * Leaving DAY_VIEW first jumps back to page 0, since DAY_VIEW pages count days, seven per
     * week, and the same index would mean another date in other modes. The mode change and reload
     * are posted to the pager so they run after that page change.
     */
    fun setCurrentViewMode(mode: ViewMode) {
        if (viewMode == ViewMode.DAY_VIEW && mode != viewMode)
        //force the view pager back to the first page
            mBinding.viewPager.currentItem = 0

        mBinding.viewPager.post(object : Runnable {
            override fun run() {
                viewMode = mode
                requestLoadData(CacheControl.CACHE)
            }
        })
    }

    /**
     * Display mode read by the position math, the menu icons and onDataLoaded; changed only
     * through setCurrentViewMode.
     */
    private var viewMode: ViewMode = ViewMode.AGENDA
    /**
     * True only while the app bar offset is 0, i.e. fully expanded.
     */
    var isExpanded = true
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        // The root stays hidden until onDataLoaded finds at least one timetable, so nothing is
        // shown while none exists.
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_timetable)
        mBinding.root.visibility = View.GONE
        mAdapter = TimeTablePagerAdapter(this)

        mBinding.toolbarTitle.setOnClickListener {
            timetableList?.let { it1 -> dialogListTimeTable.showForTimetableList(this, it1, currentTimeTable) }
        }
        // Adds an entry for the displayed page's start date, passing the template week that date
        // falls in.
        mBinding.btnAdd.setOnClickListener {
            val index = getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem))
            onDateClick(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem), getTimetableWeekForWeekIndex(index))
        }
        // A saved calendar under "date" restores the viewed week; otherwise it starts from today.
        calendarFirstDay = if (savedInstanceState != null && savedInstanceState.getSerializable("date") != null) {
            savedInstanceState.getSerializable("date") as Calendar
        } else {
            Calendar.getInstance()
        }

        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each page change refreshes the header, moves calendarFirstDay to the page's start
            // date and remembers the page per timetable so onDataLoaded can return to it after a
            // reload.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setHeader(position)
                calendarFirstDay = mAdapter.getCalendarForPosition(position)
                val c = Calendar.getInstance()
                c.time = calendarFirstDay.time
                c.add(Calendar.DAY_OF_MONTH, 6)

                c.add(Calendar.DAY_OF_MONTH, 1)
                currentTimeTable?.metaId?.let { mapTimetablePage.put(it, position) }
            }

        })

        // use the timetable's first day of week
        if (currentTimeTable?.calendarFirstDayOfWeek != null) {
            // Same conversion as in getWeekindexForDate: 0 becomes Calendar.MONDAY and 7 or more
            // becomes Calendar.SUNDAY.
            val firstDayIndex = if (currentTimeTable!!.calendarFirstDayOfWeek >= 7)
                1
            else
                currentTimeTable!!.calendarFirstDayOfWeek + 1
            calendarFirstDay.firstDayOfWeek = firstDayIndex
        }

        // align date to first day of week
        while (calendarFirstDay[Calendar.DAY_OF_WEEK] != calendarFirstDay.firstDayOfWeek) {
            // Steps back one day at a time, at most six times; a Thursday with a Monday week start
            // moves back three days.
            calendarFirstDay.add(Calendar.DAY_OF_MONTH, -1)
        }

        var itemDecoration: TimeTableItemDecorator =
              TimeTableItemDecorator(this, LinearLayoutManager.VERTICAL)
        val divider = ContextCompat.getDrawable(thiz, R.drawable.transparent)
        // The decorator only gets the transparent divider when the drawable resolves.
        if (divider != null) {
            itemDecoration.setDrawable(divider)
        }
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val interpolator = AccelerateDecelerateInterpolator()
            val scroller: FixedSpeedScroller = FixedSpeedScroller(thiz, interpolator)
            scroller.mDuration = 300
            mScroller.set(mBinding.viewPager, scroller)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }
        // In DAY_VIEW next moves seven pages, to the same weekday one week on: six pages without
        // animation, then one animated page posted after the first move. Nothing happens when the
        // target would pass the last page.
        mBinding.goNext.setOnClickListener(View.OnClickListener {
            val viewPager: ViewPager2 = mBinding.viewPager
            if (viewMode == ViewMode.DAY_VIEW) {
                if (viewPager.currentItem + 7 < mAdapter.itemCount) {
                    viewPager.setCurrentItem(viewPager.currentItem + 6, false)
                    viewPager.post { viewPager.currentItem = viewPager.currentItem + 1 }
                }
            } else {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        })
        // Mirror of next: back seven pages, only when the page seven back exists.
        mBinding.goPrevious.setOnClickListener(View.OnClickListener {
            val viewPager2: ViewPager2 = mBinding.viewPager

            if (viewMode == ViewMode.DAY_VIEW) {
                if (viewPager2.currentItem - 7 >= 0) {
                    viewPager2.setCurrentItem(viewPager2.currentItem - 6,false)

                    viewPager2.post { viewPager2.currentItem = viewPager2.currentItem - 1 }
                }
            } else {
                viewPager2.currentItem = viewPager2.currentItem - 1
            }
        })
        mBinding.conAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            isExpanded = verticalOffset == 0
        })
    }

    /**
     * Ignores the argument and shows emoji and name joined by a space, with null parts as empty
     * text, so a timetable with neither shows a single space.
     */
    override fun setTitle(title: CharSequence?) {
        mBinding.toolbarTitle.text =
              (if (currentTimeTable?.emoji != null) currentTimeTable?.emoji!! else "") + " " + (if (currentTimeTable?.name != null) currentTimeTable?.name!! else "")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.timetable, menu)
        // The group icon shows the active view mode.
        menu?.findItem(R.id.group)?.setIcon(when (viewMode) {
            ViewMode.DAY_VIEW -> R.drawable.ic_view_day_black_24dp
            ViewMode.WEEK_VIEW -> R.drawable.ic_view_week_black_24dp
            ViewMode.THREE_DAYS_VIEW -> R.drawable.ic_view_column_black_24dp
            ViewMode.AGENDA -> R.drawable.ic_view_agenda_black_24dp
        })
        if (menu?.findItem(R.id.actionCopy) != null) {
            val actionMenu = menu.findItem(R.id.actionCopy)
            // Interval 1 hides copy, 2 names the other week by letter, above 2 shows a generic
            // title; a null, 0 or negative interval leaves the item as inflated.
            when {
                currentTimeTable?.recurrencyDescriptor?.interval == 1 -> {
                    actionMenu.isVisible = false
                }
                currentTimeTable?.recurrencyDescriptor?.interval == 2 -> {
                    // Week of the displayed page, shifted by firstOccurrenceOffset and wrapped
                    // into 0..1: index 1 with offset 1 gives 2 % 2 = 0, which selects
                    // timetable_week_b. A missing week falls back to the weekIndex field.
                    val week = getTimetableWeekForWeekIndex(getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem)))
                    var weeknumber = if (week?.weekIndex != null) week.weekIndex else weekIndex
                    weeknumber += if (currentTimeTable?.firstOccurrenceOffset != null)
                        currentTimeTable!!.firstOccurrenceOffset else 0

                    val interval =
                          if (currentTimeTable?.recurrencyDescriptor?.interval != null)
                              currentTimeTable!!.recurrencyDescriptor.interval
                          else 1

                    weeknumber %= interval
                    if (weeknumber < 0) {
                        weeknumber += interval
                    }
                    val weekLetter = if (weeknumber == 0) getString(R.string.timetable_week_b) else getString(R.string.timetable_week_a)

                    actionMenu.title =
                          getString(R.string.timetable_copy_week_x, weekLetter)
                }
                (currentTimeTable?.recurrencyDescriptor?.interval ?: 0) > 2 -> {
                    actionMenu.isVisible = true
                    actionMenu.title =
                          getString(R.string.timetable_copy_week)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Ids of the overflow and view-mode items, whose icons onPrepareOptionsMenu tints itself.
     */
    override fun getNotTintedMenuItemIds(): Set<Int> {
        val ids: MutableSet<Int> = HashSet()
        ids.add(R.id.action_menu)
        ids.add(R.id.group)
        return ids
    }

    /**
     * Every selection still reaches the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.list -> setCurrentViewMode(ViewMode.AGENDA)
            R.id.oneDay -> setCurrentViewMode(ViewMode.DAY_VIEW)
            R.id.sevenDays -> setCurrentViewMode(ViewMode.WEEK_VIEW)
            R.id.threeDays -> setCurrentViewMode(ViewMode.THREE_DAYS_VIEW)
            R.id.actionCopy -> askCopyWeek()
            R.id.action_add -> onCreateNewClicked()
            R.id.action_reset -> launchResetPopup()
            R.id.action_edit -> launchEditTimeTable()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the timetable has no recurrence interval.
     */
    private fun askCopyWeek() {
        if (currentTimeTable?.recurrencyDescriptor?.interval == null) return
        val weekCount: Int = currentTimeTable!!.recurrencyDescriptor.interval
        when {
            weekCount == 2 -> {
                getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem))
                // With two weeks the source is the other slice: displayed index 0 copies from 1,
                // any other index from 0.
                val currentDate = getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem))
                // copy the other week into the displayed one
                doCopyWeek(if (currentDate == 0) 1 else 0, currentDate)
            }
            weekCount > 2 -> {
                val srcWeek = getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem))
                val weekOffset = if (currentTimeTable?.firstOccurrenceOffset != null) {
                    currentTimeTable!!.firstOccurrenceOffset
                } else {
                    0
                }
                val interval = if (currentTimeTable?.recurrencyDescriptor?.interval != null) {
                    currentTimeTable!!.recurrencyDescriptor.interval
                } else {
                    1
                }
                // srcAB is the displayed week in the dialog's numbering, shifted by the offset and
                // wrapped into 0 until interval before being passed on.
                val srcAB = (srcWeek + weekOffset) % interval
                val dialog = TimetableChooseWeekDialogFragment(object : TimetableChooseWeekDialogCallbacks {
                    // Converts the chosen number back by subtracting the offset and wrapping. With
                    // offset 1 and interval 3, srcWeek 2 gives srcAB 0; picking 0 gives dest -1,
                    // wrapped to 2, equal to srcWeek, so a toast is shown instead of a copy.
                    override fun onWeekSelected(idx: Int) {
                        var dest: Int = idx!! - (weekOffset)
                        dest %= interval
                        if (dest < 0) dest += interval
                        if (srcWeek == dest) {
                            Toast.makeText(this@TimeTableActivity, R.string.timetable_copy_week_e1, Toast.LENGTH_SHORT).show()
                        } else {
                            doCopyWeek(srcWeek, dest)
                        }
                    }
                })
                dialog.show(this as FragmentActivity, weekCount, if(srcAB<0)
                    srcAB+interval else srcAB
                    , true)
            }
        }
    }

    /**
     * Copies slice src onto dest on the server, registers a network refetch of the events on the
     * same request and runs it through RequestWithDialog; success reloads from cache, failure is
     * ignored. A null metaId skips the copy call.
     */
    fun doCopyWeek(src: Int, dest: Int) {
        val apiRequest = ApiClientRequestFactory.newRequest()
        val request = DataAccessFactory.newCacheRequest(apiRequest)
        val dacc = DataAccessFactory.getDataAccess()
        currentTimeTable?.metaId?.let {
            apiRequest.getStub(IEventApiFutured::class.java).timetableCopySlice(it, src, dest)
        }
        val dialogRequestTmp = RequestWithDialog.getBuilder().messageOngoing().messageFail()
            .callback(object : IFutureCallback<Boolean> {
                override fun onResult(res: Boolean?) {
                    requestLoadData(CacheControl.CACHE)
                }

                override fun onException(e: Exception) {}
            }).build()
        dacc.getEventList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope, currentTimeTable?.metaId)
        dialogRequestTmp.doIt(thiz, request)
    }

    /**
     * Chooser for switching timetables, opened from the toolbar title.
     */
    private var dialogListTimeTable = TimeTableChooserDialog(this)
    /**
     * Clearing loadLastCreated makes onLoadData keep this metaId instead of the newest timetable,
     * and the forced network load refreshes its events.
     */
    override fun onItemSelected(timeTable: TimetableBean) {
        currentTimeTable = timeTable
        loadLastCreated = false
        requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE)
    }

    override fun onCreateNewClicked() {
        startActivityForResult(Intent(thiz, TimetableCreateActivity::class.java), REQUEST_CREATE_TIMETABLE)
    }

    private var dialogResetTimetable = ResetTimetableDialogFragment(this)
    /**
     * Read-only users get the explanatory dialog with reset wording; others get the reset choice
     * dialog, whose pick arrives in onResetOptionSelected.
     */
    fun launchResetPopup() {
        if (isReadOnly) {
            noRightsDialog(true)
        } else {
            dialogResetTimetable.show(thiz)
        }
    }

    /**
     * Option 1 resets the displayed week's slice; option 2 deletes the whole timetable and
     * refreshes timetables, calendars, launchpad and families; other values do nothing.
     */
    override fun onResetOptionSelected(index: Int) {
        val popup: Int = index

        if (popup == 1) {
            resetWeek(getWeekindexForCalendar(mAdapter.getCalendarForPosition(mBinding.viewPager.currentItem)))
        } else if (popup == 2) {
            val apiRequest = ApiClientRequestFactory.newRequest()
            val request = DataAccessFactory.newCacheRequest(apiRequest)
            val dacc = DataAccessFactory.getDataAccess()
            currentTimeTable?.metaId?.let {
                apiRequest.getStub(IMetaApiFutured::class.java).delete(arrayOf(it))
            }
            dacc.getTimetableList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
            dacc.getCalendarList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
            dacc.getLaunchpad(request, null, CacheControl.NETWORK, false)
            dacc.getExtendedFamilyList(
                request,
                CacheControl.NETWORK
            )
            val dialogRequestTmp = RequestWithDialog.getBuilder().messageOngoing().messageFail().callback(object : IFutureCallback<Boolean> {
                override fun onResult(res: Boolean?) {
                    // After a delete, an empty calendarList sends the user to the first-time
                    // wizard, whose cancellation finishes this activity; otherwise the remaining
                    // timetables are reloaded from cache.
                    if (calendarList.size == 0) {
                        startActivityForResult(
                            Intent(
                                thiz,
                                TimetableCreateWizard::class.java
                            ), REQUEST_CREATE_TIMETABLE_FIRSTTIME
                        )
                    } else requestLoadData(CacheControl.CACHE)
                }

                override fun onException(e: Exception?) {
                }
            }).build()
            dialogRequestTmp.doIt(this, request)
        }
    }


    /**
     * Read-only users get the dialog with edit wording; otherwise the editor opens with the
     * current timetable's id.
     */
    private fun launchEditTimeTable() {
        if (isReadOnly) {
            noRightsDialog(false)
        } else {
            val intent = Intent(thiz, TimetableEditActivity::class.java)
            IntentUtil.setId(intent, currentTimeTable?.metaId)
            startActivity(intent)
        }

    }

    /**
     * Only the negative button has an effect: it starts messaging the admin through
     * onMessageAdminClicked.
     */
    private fun noRightsDialog(isReset: Boolean) {
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(
            if (isReset) R.string.timetable_reset else R.string.timetable_edit_title
        )
            .message(
                getString(if (isReset) R.string.timetable_noright_delete_message else R.string.timetable_noright_edit_message)
            ).positiveButton(R.string.common_got_it)
            .negativeButton(R.string.family_detail_btnMessage)
            .setDialogListener(object : NewDialogUtil.DialogListener {
                override fun onDismiss() {
                }

                override fun onPositiveButtonClick(selectedAvatarURL: String) {
                }

                override fun onPositiveButtonClick() {
                }

                override fun onPositiveButtonClick(input1: String, input2: String) {
                }

                override fun onNegativeButtonClick() {
                    onMessageAdminClicked(thiz)
                }
            }).show(thiz)
    }
    /**
     * Restyles the submenus of the overflow and view-mode items: every title at 16dp, reset and
     * delete entries red, the active view mode in the primary color, other icons in black_40. Each
     * top-level icon gets the action bar tint, and the home indicator is replaced. Both items must
     * have submenus and every entry an icon.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null && menu.size() != 0) {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId == R.id.action_menu || item.itemId == R.id.group) {
                    for (j in 0 until item.subMenu.size()) {
                        var subItem = item.subMenu.getItem(j)
                        var s: Spannable = SpannableString(subItem.title.toString())
                        s.setSpan(AbsoluteSizeSpan(16, true), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val isDelete = subItem.itemId == R.id.action_delete || subItem.itemId == R.id.action_reset

                        if (isDelete) {
                            s.setSpan(ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.common_red)), 0, s.length, 0)
                            subItem.icon.setTint(ContextCompat.getColor(thiz, R.color.common_red))

                        } else {
                            // Each mode maps to one entry: AGENDA to list, DAY_VIEW to oneDay,
                            // THREE_DAYS_VIEW to threeDays, WEEK_VIEW to sevenDays.
                            if ((viewMode == ViewMode.AGENDA && subItem.itemId == R.id.list) || (viewMode == ViewMode.DAY_VIEW && subItem.itemId == R.id.oneDay)
                                || (viewMode == ViewMode.THREE_DAYS_VIEW && subItem.itemId == R.id.threeDays) || (viewMode == ViewMode.WEEK_VIEW && subItem.itemId == R.id.sevenDays)
                            ) {
                                s.setSpan(ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.common_primary)), 0, s.length, 0)
                                subItem.icon.setTint(ContextCompat.getColor(thiz, R.color.common_primary))

                            } else subItem.icon.setTint(ContextCompat.getColor(thiz, R.color.black_40))
                        }
                        subItem.title = s
                    }
                }
                item.icon.setTint(ContextCompat.getColor(thiz, R.color.actionBar_button_icon_rounded))

            }
        }

        ContextCompat.getDrawable(
            thiz,
            R.drawable.ic_navigation_drawer
        )

        val menuDrawable: Drawable? =
            ContextCompat.getDrawable(thiz, R.drawable.ic_home_icon_with_background)
        supportActionBar!!.setHomeAsUpIndicator(menuDrawable)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Loads in chained stages on req, observed by this activity. Stage one fetches timetables,
     * calendars, launchpad, families and the admin right; its nested function picks the timetable
     * and returns a second request for that timetable's events, whose nested function builds
     * syncedTableWithEvents and calls notifyDataLoaded. Where a nested function returns null, no
     * next request is given.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        invalidateOptionsMenu()
        val req = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dacc = DataAccessFactory.getDataAccess()
        val end = Calendar.getInstance()
        end.time = calendarFirstDay.time
        end.add(Calendar.DATE, 7)

        // These locals shadow the fields of the same names; the nested function copies their
        // current values into the fields.
        val timetableList = dacc.getTimetableList(req, cacheControl, MultiFamilyManager.get().familyScope)
        val calendarList = dacc.getCalendarList(req, cacheControl, MultiFamilyManager.get().familyScope)
        dacc.getLaunchpad(req, null, cacheControl, false)
        val extendedFamilyList = dacc.getExtendedFamilyList(req, cacheControl)

        val myRights = dacc.getLoggedAdminRight(req, cacheControl, MultiFamilyManager.get().familyScope)
        var regenLP = false
        req.setNestedRequest(IFunction<CacheControl, CacheRequest?> {
            mExtendedFamilyList = extendedFamilyList.current
            // The user is read-only unless a family admin (or allowed to update the timetable,
            // below), so a null result also counts as read-only.
            isReadOnly = !FamilyAdminRightEnum.isAdmin(myRights.current)

            // A null list counts as empty.
            val timetables: List<TimetableBean> = timetableList.current?.toList() ?: emptyList()
            this.timetableList = timetables
            if (timetables.isEmpty()) {
                // no timetable yet: ask for the first one
                startActivityForResult(
                    Intent(
                        thiz,
                        TimetableCreateWizard::class.java
                    ), REQUEST_CREATE_TIMETABLE_FIRSTTIME
                )
                return@IFunction null
            }
            // select the last created timetable, or keep the current one
            var timetableIndex: Int = timetables.indexOfFirst {
                loadLastCreated
                    && it.creationDate == timetables.maxByOrNull { it1 -> it1.creationDate }?.creationDate ||
                    currentTimeTable != null
                        && it.metaId == currentTimeTable?.metaId
            }
            if (timetableIndex == -1) timetableIndex = 0
            currentTimeTable = timetables[timetableIndex]
            // canUpdate on the chosen timetable grants write access even to non-admins.
            if (currentTimeTable?.rights?.canUpdate == true) isReadOnly = false

            calendarList.current?.let { this.calendarList = it.timetables }

            val eventsRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val eventsResult = dacc.getEventList(eventsRequest, cacheControl,
                MultiFamilyManager.get().familyScope, currentTimeTable!!.metaId)
            eventsRequest.setNestedRequest(IFunction<CacheControl, CacheRequest?> {
                syncedTableWithEvents = TimetableWithEvents(currentTimeTable, eventsResult.current)
                notifyDataLoaded()
                // regenLP is local to this load, so the launchpad regeneration with its true flag
                // is requested at most once per onLoadData call, and its request becomes the next
                // stage. notifyDataLoaded has already run with the empty weeks.
                if (!regenLP && syncedTableWithEvents?.weekList.isNullOrEmpty()) {
                    // no week generated yet: regenerate the launchpad once
                    regenLP = true
                    val regenRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
                    dacc.getLaunchpad(regenRequest, null, CacheControl.NETWORK, true)
                    regenRequest
                } else null
            })
            eventsRequest
        })

        // The activity observes req; doIt starts stage one.
        req.addObserver(this)
        req.doIt()
    }

    /**
     * Rebinds the pager after each load: mode and week count go to the adapter, the adapter is
     * reassigned, and the header, add button, app bar and swiping are set for the mode.
     */
    override fun onDataLoaded() {

        invalidateOptionsMenu()
        setTitle(null)
        if (timetableList?.isNotEmpty() ?: false) mBinding.root!!.visibility = View.VISIBLE


        mAdapter.viewMode = viewMode
        // 0 weeks when nothing is synced.
        val numberOfWeeks: Int =
            if (syncedTableWithEvents?.weekList?.size != null) syncedTableWithEvents!!.weekList.size else 0

        mAdapter.numberOfWeeks = numberOfWeeks

        mBinding.viewPager.adapter = mAdapter
        //only show the header when there is more than one page
        if (mAdapter.itemCount <= 1 || viewMode == ViewMode.DAY_VIEW && mAdapter.itemCount <= 7) {
            // In DAY_VIEW up to 7 pages is still one week, so the header is hidden then too.
            mBinding.header.visibility = View.GONE
        } else
            mBinding.header.visibility = View.VISIBLE

        if (currentTimeTable != null) {
            mAdapter.notifyDataSetChanged(currentTimeTable!!)
        }

        mBinding.root!!.post { }
        // Returns to the page last seen for this timetable; the entry is written by the page
        // change callback.
        val savedPage = mapTimetablePage[currentTimeTable?.metaId]
        if (savedPage != null && savedPage <= mAdapter.itemCount)
            mBinding.viewPager.setCurrentItem(savedPage, false)

        if (viewMode == ViewMode.AGENDA) expandCollapseBar(true, true) else
            expandCollapseBar(false, true)
        if (viewMode == ViewMode.AGENDA) {
            mBinding.btnAdd.hide()
        } else mBinding.btnAdd.show()

        // Swiping is turned off only in THREE_DAYS_VIEW, leaving the arrow buttons to move.
        mBinding.viewPager.isUserInputEnabled = viewMode != ViewMode.THREE_DAYS_VIEW
    }

    /**
     * Sets the header title and arrow visibility for a page. The title uses the week's letter:
     * index 0 gives char 65, 'A', index 1 'B'. On position 0, after DAY_VIEW rounding, it is
     * wrapped in timetable_current when now lies within the timetable's start and finish, where a
     * missing start or finish falls back to now.
     */
    fun setHeader(position: Int) {
        var position = position
        val format = SimpleDateFormat("yyyy-MM-dd")
        if (viewMode == ViewMode.DAY_VIEW) {
            position -= position % 7
        }
        var firstDate =
              format.format(mAdapter.getCalendarForPosition(position).time)
        val weekIndex = getWeekindexForDate(firstDate)


        var currentDate = getString(R.string.timetable_week_nb, weekIndex.plus(65).toChar().toString())

        var startDate: Calendar = Calendar.getInstance()
        if (currentTimeTable?.startDate != null) startDate.time = currentTimeTable!!.startDate
        var endDate: Calendar = Calendar.getInstance()
        if (currentTimeTable?.finishDate != null) endDate.time = currentTimeTable!!.finishDate
        val millisStart = startDate.timeInMillis
        val millisEnd = endDate.timeInMillis

        val millistoday = Calendar.getInstance().timeInMillis
        if (position == 0) {
            if (millisStart <= millistoday && millisEnd >= millistoday) {
                currentDate = getString(R.string.timetable_current, currentDate)
            }
        }
        setWeekTitle(currentDate, position)

        // Previous is hidden on page 0, or in DAY_VIEW when seven pages back would be before 0;
        // next is hidden on the last page, or in DAY_VIEW near the end.
        mBinding.goPrevious.visibility = if (mBinding.viewPager.currentItem == 0 || (viewMode == ViewMode.DAY_VIEW && mBinding.viewPager.currentItem -7 < 0)) View.GONE else View.VISIBLE
        mBinding.goNext.visibility = if (mBinding.viewPager.currentItem == mAdapter.itemCount - 1 || (viewMode == ViewMode.DAY_VIEW && mBinding.viewPager.currentItem + 7 >= mAdapter.itemCount - 1)) View.GONE else View.VISIBLE
    }

    /**
     * Cancelling the first-time wizard closes the screen, as there is no timetable to show. By
     * precedence the second condition is any result of REQUEST_CREATE_TIMETABLE or RESULT_OK from
     * the first-time wizard; either clears currentTimeTable and sets loadLastCreated so the next
     * onLoadData picks the newest timetable.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CREATE_TIMETABLE_FIRSTTIME && resultCode == RESULT_CANCELED) {
            finish()
        }
        if (requestCode == REQUEST_CREATE_TIMETABLE || requestCode == REQUEST_CREATE_TIMETABLE_FIRSTTIME && resultCode == RESULT_OK) {
            loadLastCreated = true
            currentTimeTable = null
        }
    }

    /**
     * Tells onLoadData to select the timetable with the latest creationDate; set after a creation
     * and cleared when the user picks one.
     */
    @JvmField
    var loadLastCreated = false
    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_RESUME
    }

    override fun getInitialCacheControl(): CacheControl {
        return CacheControl.CACHE_AND_NETWORK_IF_STALE
    }

    override fun isFlightmodeIndicatorAtBottom(): Boolean {
        return true
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

    /**
     * All four directions are allowed as drag flags.
     */
    override fun getDragFlags(): Int {
        return ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
    }
    /**
     * Last pager page per timetable metaId, kept only in memory for this activity instance.
     */
    private val mapTimetablePage = HashMap<MetaId?, Int>()

    /**
     * The remaining callbacks are no-ops; expandWeekList reports false.
     */
    override fun setEventDayListRefreshing(refreshing: Boolean) {
    }

    override fun setWeekListRefreshing(refreshing: Boolean) {
    }

    override fun expandWeekList(expand: Boolean, animated: Boolean, animateInTwoStages: Boolean): Boolean {
        return false
    }

    override fun onFirstVisibleDayChanged(firstDay: Day?) {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onPositiveButtonClick() {
    }

    override fun onNegativeButtonClick() {
    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {
    }

    override fun onDismiss() {
    }
}
