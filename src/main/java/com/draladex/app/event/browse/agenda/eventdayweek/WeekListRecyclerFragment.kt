/*
 * Shows a scrolling list of weeks, each a row of seven days with its events, under a weekday
 * header and a month label that follows the scroll. onEventLoaded stores the events, family,
 * calendar map and settings, then labels the header. onDataLoaded builds six weeks from the
 * configured first weekday, groups the events by day over that span, and creates or refreshes a
 * WeekRecyclerAdapter. Scrolling and select update the month label and activity title and report
 * the visible day bounds through the callbacks. Touches ask the callbacks to expand the list.
 */
package com.draladex.app.event.browse.agenda.eventdayweek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draladex.R
import com.draladex.app.common.data.DataRecyclerViewFragment
import com.draladex.app.event.browse.EventBrowseActivity
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.event.Day
import com.draladex.backend.event.EventManager
import com.draladex.backend.event.EventOccurrence
import com.draladex.backend.event.Week
import com.draladex.util.Multimap
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WeekListRecyclerFragment : DataRecyclerViewFragment<WeekListCallbacks, String>() {

    /**
     * True only between onResume and onPause; the selection posted from onDataLoaded runs only
     * while this holds.
     */
    private var isScreenVisible = false

    private var mFamily: ExtendedFamilyBean? = null
    private var mFilterAccountId: Long? = null
    internal var mMonthToast: TextView? = null
    private var mCurrentAdapter: WeekRecyclerAdapter? = null
    private var mRawEvents: List<IEvent>? = null
    private var calendarSettings: ISettingsPerFamily? = null
    /**
     * Starts at today, so the first load highlights the current day; select replaces it with each
     * chosen day.
     */
    private var currentSelectedDay: Day? = Day(Calendar.getInstance())
    private val mTxtDays = arrayOfNulls<TextView>(7)
    /**
     * Calendar.DAY_OF_WEEK value shown in each of the seven header columns, filled by initWeekDays
     * in the same order as mTxtDays.
     */
    private val mDayAtIndex = IntArray(7)
    /**
     * Starts empty and is replaced on each onEventLoaded; it is passed to the adapter when the
     * adapter is created or refreshed.
     */
    private var mCalendarById: Map<String, CalendarBean> = HashMap()

    override fun setCallbacks(callbacks: WeekListCallbacks?) {
        // A null argument is ignored, so callbacks already set are kept rather than cleared.
        if (callbacks == null) {
            return
        }
        super.setCallbacks(callbacks)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // Set up week days titles :
        if (v != null) {
            mTxtDays[0] = v.findViewById<View>(R.id.txtDay0) as TextView
            mTxtDays[1] = v.findViewById<View>(R.id.txtDay1) as TextView
            mTxtDays[2] = v.findViewById<View>(R.id.txtDay2) as TextView
            mTxtDays[3] = v.findViewById<View>(R.id.txtDay3) as TextView
            mTxtDays[4] = v.findViewById<View>(R.id.txtDay4) as TextView
            mTxtDays[5] = v.findViewById<View>(R.id.txtDay5) as TextView
            mTxtDays[6] = v.findViewById<View>(R.id.txtDay6) as TextView
            mMonthToast = v.findViewById<View>(R.id.txtMonthName) as TextView
        }
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The adapter is kept for the fragment's whole life, so its grow thread ends with it.
        mCurrentAdapter?.quitGrowThread()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.addOnScrollListener(mOnScrollListener)
        recyclerView.setOnTouchListener(mListOnTouchListener)
    }

    private fun initWeekDays() {
        // The array is indexed by Calendar.DAY_OF_WEEK (Sunday = 1 to Saturday = 7), so
        // mDayAtIndex values index it directly.
        val dayNames = DateFormatSymbols().shortWeekdays
        var day = 0

        val today = Calendar.getInstance()
        var cal: Int?
        if (calendarSettings != null) {
            cal = calendarSettings!!.calendarFirstDayOfWeek
        } else {
            cal = null
        }

        // The setting counts from Monday = 1, Calendar.DAY_OF_WEEK from Sunday = 1
        if (cal == null || cal != 1) {
            if (cal == null || cal != 2) {
                if (cal == null || cal != 3) {
                    if (cal == null || cal != 4) {
                        if (cal == null || cal != 5) {
                            if (cal == null || cal != 6) {
                                if (cal == null || cal != 7) {
                                    day = today.firstDayOfWeek
                                } else {
                                    day = 1
                                }
                            } else {
                                day = 7
                            }
                        } else {
                            day = 6
                        }
                    } else {
                        day = 5
                    }
                } else {
                    day = 4
                }
            } else {
                day = 3
            }
        } else {
            day = 2
        }
        // Steps forward from today, including today, to the next date with that weekday; only the
        // weekday matters for the labels, not the date.
        while (today.get(Calendar.DAY_OF_WEEK) != day) {
            today.add(Calendar.DAY_OF_MONTH, 1)
        }

        for (i in 0..6) {
            mDayAtIndex[i] = today.get(Calendar.DAY_OF_WEEK)
            var day =
                    dayNames[mDayAtIndex[i]].substring(0, 1).uppercase()

            // On tablets the rest of the name is appended in lowercase, so a name such as "mon."
            // becomes "Mon.".
            if (resources.getBoolean(R.bool.isTablet) && dayNames[mDayAtIndex[i]].length > 1) {
                day += dayNames[mDayAtIndex[i]].substring(1).lowercase()
            }
            if (mTxtDays[i] != null) {
                mTxtDays[i]!!.text = day
            }
            today.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        isScreenVisible = true
    }

    override fun onPause() {
        isScreenVisible = false
        super.onPause()
    }

    /**
     * Must run before onDataLoaded, which returns early while mRawEvents is null; the calendar
     * settings stored here also set the first weekday used by weeks.
     */
    fun onEventLoaded(
            calendarById: Map<String, CalendarBean>,
            calendarSettings: ISettingsPerFamily?,
            events: List<IEvent>?,
            family: ExtendedFamilyBean?,
            contactMap: Map<String, IContact>?,
            placeNames: Map<String, String>?
    ) {
        if (activity == null || activity!!.isFinishing) {
            return
        }

        if (activity != null && getCallbacks() != null) {
            // The refreshing flag is cleared again in onDataLoaded.
            getCallbacks()!!.setWeekListRefreshing(true)
        }

        mRawEvents = events
        mFamily = family
        mCalendarById = calendarById
        this.calendarSettings = calendarSettings

        // Runs after calendarSettings is stored, so the header starts on the configured weekday.
        initWeekDays()
    }

    /**
     * Six weeks are built only on the first load, when no adapter exists.
     * Later loads reuse the adapter's weeks, so the visible range stays put across reloads.
     */
    private val weeks: List<Week>
        get() {
            var dayOfWeek = 0
            if (mCurrentAdapter == null) {
                val current = Calendar.getInstance()
                val start = calendarSettings?.calendarFirstDayOfWeek

                // Same mapping as in initWeekDays, from the setting (Monday = 1) to
                // Calendar.DAY_OF_WEEK (Sunday = 1).
                if (start == null || start != 1) {
                    if (start == null || start != 2) {
                        if (start == null || start != 3) {
                            if (start == null || start != 4) {
                                if (start == null || start != 5) {
                                    if (start == null || start != 6) {
                                        if (start == null || start != 7) {
                                            dayOfWeek = current.firstDayOfWeek
                                        } else {
                                            dayOfWeek = 1
                                        }
                                    } else {
                                        dayOfWeek = 7
                                    }
                                } else {
                                    dayOfWeek = 6
                                }
                            } else {
                                dayOfWeek = 5
                            }
                        } else {
                            dayOfWeek = 4
                        }
                    } else {
                        dayOfWeek = 3
                    }
                } else {
                    dayOfWeek = 2
                }

                // Walks back to the start of the current week. For example, with a Monday start
                // (dayOfWeek 2) on a Thursday (5), it moves back three days.
                while (current.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                    current.add(Calendar.DATE, -1)
                }

                var month = Week(current)
                val result = ArrayList<Week>(5)
                result.add(month)
                // Each following week starts the day after the previous week's last day, so the
                // weeks are contiguous: one plus five gives six weeks.
                for (i in 0 until 5) {
                    val c = month.lastDay.toCalendar()
                    c.add(Calendar.DAY_OF_MONTH, 1)
                    month = Week(c)
                    result.add(month)
                }
                return result
            } else {
                return mCurrentAdapter!!.objects
            }
        }

    override fun onLoadData(cacheControl: CacheControl) {}


    override fun onDataLoaded() {
        if (activity == null || activity!!.isFinishing) {
            return
        }

        // Nothing is shown until onEventLoaded has supplied events.
        if (mRawEvents == null) return

        getCallbacks()!!.setWeekListRefreshing(false)
        setLoading(false)
        val weeks = this.weeks
        // Uses the adapter's existing weeks on later loads, so events are regrouped over the same
        // span that is already on screen.
        val events = getEvents(mRawEvents!!, weeks)

        if (mCurrentAdapter == null) {
            mCurrentAdapter = WeekRecyclerAdapter(
                    activity!!, this, weeks, mRawEvents, events, this.mFamily, mFilterAccountId, mCalendarById, recyclerView, true
            )
            recyclerView.adapter = mCurrentAdapter
        } else {
            mCurrentAdapter!!.setFilterAccountId(mFilterAccountId)
            // The filter set through filter takes effect only here and in getEvents, so a changed
            // filter shows on the next data load.
            mCurrentAdapter!!.swapObjects(mRawEvents, events, mFamily, mCalendarById)
        }

        // Reselects after the next layout pass and again after 1000 ms. Each time the adapter
        // highlights the day and the label and bounds are refreshed; each is skipped if the
        // fragment has paused by then.
        recyclerView.post {
            if (isScreenVisible) {
                val day: Day? = if (currentSelectedDay != null) currentSelectedDay else (activity as EventBrowseActivity).getEventBrowseFragment()?.firstVisibleDay
                if (day != null) {
                    select(day)
                }
            }
        }
        recyclerView.postDelayed({
            if (isScreenVisible) {
                val day: Day? = if (currentSelectedDay != null) currentSelectedDay else (activity as EventBrowseActivity).getEventBrowseFragment()?.firstVisibleDay
                if (day != null) {
                    select(day)
                }
            }
        }, 1000)

    }

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        private var mPreviousFirstDay: Day? = null
        private var mPreviousLastDay: Day? = null
        private var mPreviousMiddleItemIdx = 0
        private var mSpeed = 0.0
        private var mPreviousEventTime = 0L

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (activity != null && !activity!!.isFinishing) {
                super.onScrolled(recyclerView, dx, dy)

                // Both positions are -1 when nothing is laid out, so middle is then 0, the same as
                // when only one row is visible; either case returns below.
                val firstMiddleItemIdx =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val middle =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - firstMiddleItemIdx

                if (!isAdded) return

                if (middle == 0) {
                    return
                }

                // The third visible row stands for the middle of the view; the month shown is
                // taken from it.
                val middleItemIdx = 2 + firstMiddleItemIdx
                if (mPreviousMiddleItemIdx != middleItemIdx) {
                    val currentTime = System.currentTimeMillis()

                    // Compute how fast scrollView is going during last animation.
                    // Roughly approximate in events per second.
                    mSpeed = 1.0 / (currentTime - mPreviousEventTime) * 1000
                    mPreviousMiddleItemIdx = middleItemIdx
                    mPreviousEventTime = currentTime
                }

                val adapter = getRecyclerView().adapter as WeekRecyclerAdapter
                // Near the end of the list the third visible row may not exist, and then the label
                // and bounds are left unchanged.
                if (middleItemIdx < adapter.itemCount) {
                    val firstDay = adapter.getItem(firstMiddleItemIdx).firstDay
                    val lastDay = if (recyclerView.layoutManager != null) adapter.getItem((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())?.lastDay else null
                    // The callbacks hear about the visible span only when its first or last day
                    // changes, not on every scroll pixel.
                    if (firstDay != mPreviousFirstDay || lastDay != mPreviousLastDay) {
                        getCallbacks()?.onDayBoundsChanged(firstDay, lastDay)
                        mPreviousFirstDay = firstDay
                        mPreviousLastDay = lastDay
                    }

                    // Day index 3 is the fourth column. The month label follows that day; the year
                    // is added only when it differs from the current year.
                    val middleDay = adapter.getItem(middleItemIdx).getDay(3)
                    val month = MONTHS[middleDay.month]
                    val toastValue = if (Calendar.getInstance().get(Calendar.YEAR) != middleDay.year) String.format(
                            Locale.FRANCE,
                            "%s %d",
                            month,
                            middleDay.year
                    ) else String.format(Locale.FRANCE, "%s", month)

                    if (mMonthToast != null) {
                        mMonthToast!!.text = toastValue
                    }

                    activity?.title = toastValue

                    // Deferred until after the current scroll callback. It shades the visible
                    // month in the adapter and turns off the day animation.
                    recyclerView.post {
                        setVisibleMonth(middleDay.month)
                        setShouldAnimateDay(false)
                    }
                }
            }
        }
    }

    /**
     * Returns an empty multimap when detached. Otherwise it groups occurrences from the first day
     * of the first week through day 6 of the last week, using the current account filter.
     */
    private fun getEvents(rawEvents: List<IEvent>, weeks: List<Week>): Multimap<Day, EventOccurrence> {
        if (activity == null) {
            return Multimap()
        }

        val ev = EventManager.get()
                .getEventsByDay(
                        rawEvents,
                        mFilterAccountId,
                        weeks[0].getDay(0).toCalendar().time,
                        weeks[weeks.size - 1].getDay(6).toCalendar().time
                )

        return ev
    }

    private val mListOnTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Release is ignored. Any other touch action asks the callbacks to expand the list.
            if (event.action == MotionEvent.ACTION_UP) {
                return false
            }
            if (getCallbacks() != null) {
                getCallbacks()!!.expandWeekList(true, true, false)
            }
            // Returning false leaves the touch to the RecyclerView, so scrolling still works.
            return false
        }
    }

    fun setVisibleMonth(selectedMonth: Int) {
        if (recyclerView == null) {
            return
        }
        val adapter = recyclerView.adapter as WeekRecyclerAdapter?
        adapter?.setVisibleMonth(selectedMonth)
    }

    fun setShouldAnimateDay(shouldAnimate: Boolean) {
        if (recyclerView == null) {
            return
        }
        val adapter = recyclerView.adapter as WeekRecyclerAdapter?
        adapter?.setShouldAnimateDay(shouldAnimate)
    }

    fun filter(filterAccountId: Long?) {
        mFilterAccountId = filterAccountId
    }

    /**
     * Does nothing until an adapter exists. Otherwise it stores and highlights the day and sets
     * the month label, title and visible bounds from the rows on screen.
     */
    fun select(day: Day) {
        if (activity == null || activity!!.isFinishing || recyclerView == null) {
            return
        }

        val adapter = recyclerView.adapter as WeekRecyclerAdapter?
        if (adapter != null) {
            currentSelectedDay = day
            adapter.setSelectedDay(day)
            val month = MONTHS[day.month]
            val toastValue = if(Calendar.getInstance().get(Calendar.YEAR) != day.year) String.format(
                    Locale.FRANCE,
                    "%s %d",
                    month,
                    day.year
            ) else String.format(Locale.FRANCE, "%s", month)

            mMonthToast!!.text = toastValue

            val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // The position is -1 before any row is laid out, and then no bounds are reported.
            if (firstVisiblePosition >= 0) {
                val adapter = recyclerView.adapter as WeekRecyclerAdapter
                val firstDay = adapter.getItem(firstVisiblePosition).firstDay
                val lastDay = if (recyclerView.layoutManager != null) adapter.getItem((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())?.lastDay else null
                getCallbacks()?.onDayBoundsChanged(firstDay, lastDay)
            }

            activity?.title = toastValue
        }
    }

    override fun getViewResId(): Int {
        return R.layout.week_list_recycler
    }

    companion object {

        @JvmField
        val MONTHS: Array<String> = DateFormatSymbols().months
    }

}
