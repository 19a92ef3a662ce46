/*
 * Hosts a swipeable pager of month pages and keeps the screen title, the week-number header and
 * the shared event data in step with the page shown. The starting day code comes from the
 * arguments or from today. setupFragment turns it into a list of month codes, builds a new
 * MonthPagerAdapter over them and opens on the middle page. Event data from onEventLoaded is
 * cached here, so every rebuild hands the same data to the new pages. A rebuild follows a day
 * outside the shown month, a new account filter or onDataLoaded.
 */
package com.draladex.app.event.browse.month

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.draladex.R
import com.draladex.app.common.data.DataFragment
import com.draladex.app.event.browse.EventBrowseActivity
import com.draladex.app.event.browse.EventBrowseFragment
import com.draladex.app.event.extensions.setFirstDayOfWeekFromSettings
import com.draladex.appwidget.AppWidgetUtils
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.event.Day
import com.draladex.databinding.FragmentMonthsHolderBinding
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import java.util.Calendar

class MonthFragmentsHolder : DataFragment<EventBrowseActivity>(), EventBrowseFragment {
    lateinit var mBinding: FragmentMonthsHolderBinding
    /**
     * Index the pager opens on, reset to the middle of the month list on each rebuild.
     */
    private var defaultMonthlyPage = 0
    private lateinit var viewPager: ViewPager
    /**
     * Set once in onCreate; getFirstVisibleDay compares against it.
     */
    private var todayDayCode = ""
    private var monthlyAdapter: MonthPagerAdapter? = null
    /**
     * Replaced with the selected page's code on every page change, and read back by getCurrentDay
     * and getFirstVisibleDay.
     */
    var currentDayCode = ""
    /**
     * The adapter reads this only in its constructor, so a change needs a rebuild through filter.
     */
    private var mFilterAccountId: Long? = null
    /**
     * Latest data from onEventLoaded, kept so that adapters built later start with it.
     */
    private var mRawEvents: List<IEvent>? = null
    private var mFamily: ExtendedFamilyBean? = null
    var calendarSettings: ISettingsPerFamily? = null
    private var mContacts: Map<String, IContact> = HashMap()
    private var mPlaceNames: Map<String, String> = HashMap()
    private var mCalendarById: Map<String, CalendarBean> = HashMap()
    /**
     * Kept so the next setupFragment can detach it before attaching a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todayDayCode = DateTimeUtil.formatDayCode(System.currentTimeMillis())
        // Same key as DAY_CODE; without it the pager starts from today.
        currentDayCode = (arguments?.getString("day_code") ?: todayDayCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_months_holder, container, false)
        mBinding.root.background = ColorDrawable(
            ContextCompat.getColor(
                context!!,
                R.color.common_white
            )
        )
        viewPager = mBinding.fragmentMonthsViewpager
        // Gives each inflated pager a new id between 0 and 99999, taken from the clock, unless a
        // saved id is being restored.
        viewPager.id = if (savedInstanceState?.containsKey("pager_id") == true) {
            savedInstanceState.getInt("pager_id")
        } else {
            (System.currentTimeMillis() % 100000).toInt()
        }
        setupFragment()
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lateinit check avoids a throw when no view has been created for this instance.
        if (::viewPager.isInitialized) {
            outState.putInt("pager_id", viewPager.id)
        }
    }

    /**
     * Called from onCreateView, select, filter and onDataLoaded; builds a new adapter from
     * currentDayCode and the cached data, then rewires the page listener and the header.
     */
    private fun setupFragment() {
        val date = DateTimeUtil.getDateFromDayCode(currentDayCode)
        val months = AppWidgetUtils.getMonths(Day(date))
        val adapter = MonthPagerAdapter(activity!!.supportFragmentManager, months, mFilterAccountId)
        // Seeds the new adapter so pages created before the next onEventLoaded already have data.
        adapter.onEventLoaded(mCalendarById, calendarSettings, mRawEvents, mFamily, mContacts, mPlaceNames)
        monthlyAdapter = adapter

        // For example, 5 codes give page 2, and 4 codes also give page 2.
        defaultMonthlyPage = months.size / 2
        viewPager.adapter = monthlyAdapter
        // Without this, each rebuild would stack another listener, and one page change would run
        // the header work several times.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // months is the list captured by this rebuild, so the position indexes the same
                // codes the adapter shows.
                currentDayCode = months[position]
                Log.d("currentDay", getFirstVisibleDay().toString())
                // The header's first row starts at the first entry from getEmptyDays when there is
                // one, otherwise at the first visible day.
                MonthlyCalendarDayComputer.getEmptyDays(
                    getFirstVisibleDay(),
                    calendarSettings
                )
                    .let {
                        if (it.isEmpty()) {
                            getFirstVisibleDay()
                        } else {
                            it[0].day
                        }
                    }
                    .let { day ->
                        day.toCalendar().let { date ->
                            // Week numbers of the displayed rows
                            listOf(75, 76, 77, 78, 79, 80).forEach {
                                // One Calendar is moved ahead a week per listed binding id, so the
                                // ids get the week-of-year values of six consecutive weeks,
                                // counted with the first day of week from settings.
                                mBinding.setVariable(it, date.setFirstDayOfWeekFromSettings(calendarSettings).get(Calendar.WEEK_OF_YEAR))
                                date.add(Calendar.WEEK_OF_YEAR, 1)
                            }
                        }
                    }
                activity?.runOnUiThread {
                    activity?.title = MonthlyCalendarDayComputer.getMonthName(getCurrentDay())
                }
                viewPager.adapter?.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }.also { pageChangeListener = it })

        // Set after the listener is attached, so any selection change made here reaches it.
        viewPager.currentItem = defaultMonthlyPage

        // Does the header and title work for the starting page directly, so it does not depend on
        // a page-change callback; runOnUiThread runs at once when already on the UI thread.
        activity?.runOnUiThread {
            val monthName = MonthlyCalendarDayComputer.getMonthName(getCurrentDay())

            MonthlyCalendarDayComputer.getEmptyDays(
                getFirstVisibleDay(),
                calendarSettings
            )
                .let {
                    if (it.isEmpty()) {
                        getFirstVisibleDay()
                    } else {
                        it[0].day
                    }
                }
                .let { day ->
                    day.toCalendar().let { date ->
                        listOf(75, 76, 77, 78, 79, 80).forEach {
                            mBinding.setVariable(it, date.setFirstDayOfWeekFromSettings(calendarSettings).get(Calendar.WEEK_OF_YEAR))
                            date.add(Calendar.WEEK_OF_YEAR, 1)
                        }
                    }
                }
            activity?.title = monthName
            // A null settings object hides the week-number column.
            if (calendarSettings?.calendarWeekNb ?: false) {
                mBinding.layoutWeeks.visibility = View.VISIBLE
            } else {
                mBinding.layoutWeeks.visibility = View.GONE
            }
        }
    }

    override fun onLoadData(cacheControl: CacheControl?) {
    }

    /**
     * Rebuilds only when the new code differs from the current one from index 3 onward; otherwise
     * the pager stays put.
     */
    override fun select(day: Day?) {
        if (isNotOnTheSameMonthAsCurrentDay(DateTimeUtil.formatDayCode(day?.toDate()))) {
            currentDayCode = DateTimeUtil.formatDayCode(day?.toDate())
            setupFragment()
        }
    }

    /**
     * Rebuilds first, so the load notice reaches the pages of the new adapter.
     */
    override fun onDataLoaded() {
        setupFragment()
        monthlyAdapter?.onDataLoaded()
    }

    override fun onEventLoaded(
        calendarById: Map<String, CalendarBean>,
        calendarSettings: ISettingsPerFamily,
        events: List<IEvent>?,
        family: ExtendedFamilyBean?,
        contactMap: Map<String, IContact>,
        placeNames: Map<String, String>
    ) {
        // Caches everything for later rebuilds and forwards it to the current adapter, which
        // passes it on to its live pages.
        this.mRawEvents = events
        this.mCalendarById = calendarById
        this.mFamily = family
        this.mContacts = contactMap
        this.mPlaceNames = placeNames
        monthlyAdapter?.onEventLoaded(calendarById, calendarSettings, events, family, contactMap, placeNames)
        this.calendarSettings = calendarSettings
    }

    override fun filter(filteredAccountId: Long?) {
        mFilterAccountId = filteredAccountId
        setupFragment()
    }

    /**
     * When the current code matches today's from index 3 onward, this returns today itself;
     * otherwise it returns the day of currentDayCode.
     */
    override fun getFirstVisibleDay(): Day {
        return if (currentDayCode.substring(3) != todayDayCode.substring(3)) {
            getCurrentDay()
        } else {
            Day(DateTimeUtil.getDateFromDayCode(todayDayCode))
        }
    }

    fun getCurrentDay(): Day {
        return Day(DateTimeUtil.getDateFromDayCode(currentDayCode))
    }

    /**
     * A null code never matches, so it counts as a different month.
     */
    private fun isNotOnTheSameMonthAsCurrentDay(day: String?): Boolean {
        return currentDayCode.substring(3) != day?.substring(3)
    }
}
