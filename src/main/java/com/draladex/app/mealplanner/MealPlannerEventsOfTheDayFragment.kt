/*
 * Shows the events of one chosen day in a list, with an optional button to add an event on that
 * day. onLoadData derives a one-day range from currentDay and requests calendars, places,
 * families, contacts, account state and per-family settings on one shared request. A nested event
 * request built from the calendar list fills the lookup maps and the day's event list in its
 * result callback. When the outer result arrives, notifyDataLoaded leads to onDataLoaded, which
 * passes the maps and events to the adapter and sets the title and button. currentDay and the
 * add-button flag are only read during a load, so they should be set before one is requested.
 */
package com.draladex.app.mealplanner

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.app.common.data.DataRecyclerViewFragment
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayAdapter
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayListCallbacks
import com.draladex.app.event.edit.EventEditActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.DayEvent
import com.draladex.backend.event.EventManager
import com.draladex.databinding.EventRecyclerMealplannerBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.getCalendarFolders
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFunction
import java.util.Calendar

class MealPlannerEventsOfTheDayFragment : DataRecyclerViewFragment<EventDayListCallbacks, String>() {

    lateinit var mAdapter: EventDayAdapter
    /**
     * True from onResume until onPause, and set true again whenever an activity result arrives.
     */
    private var isScreenVisible: Boolean = false
    private lateinit var mStyleSpanBold: StyleSpan
    private lateinit var mTypefaceSpanMedium: TypefaceSpan
    private lateinit var mTypefaceSpanSimple: TypefaceSpan
    private lateinit var mForegroundColorSpanBlack: ForegroundColorSpan
    private lateinit var mForegroundColorSpanPrimary: ForegroundColorSpan
    /**
     * Assigned in onViewCreated; onDataLoaded needs it, so data must not be delivered before the
     * view exists.
     */
    private lateinit var mBinding: EventRecyclerMealplannerBinding
    private var mSeparatorHeight: Int = 0
    /**
     * Default false keeps the add button hidden; it is applied in onDataLoaded.
     */
    private var mShowAddEvent: Boolean = false


    /*** DATA  */
    var mEvents: List<IEvent>? = null
    /**
     * Keyed by the calendar metaId as a string; loads only add or overwrite entries and never
     * remove any, so calendars seen in earlier loads stay.
     */
    internal var calendarById: HashMap<String, CalendarBean> = HashMap()
    /**
     * Maps each place metaId string to its name; like calendarById, it is never cleared between
     * loads.
     */
    val mPlaces = HashMap<String, String>()
    private var mFilterAccountId: Long? = null
    private var mAccountState: AccountStateBean? = null
    private var mFamily: ExtendedFamilyBean? = null
    private var mContactMap: Map<String, IContact>? = null
    private var calendarSettings: ISettingsPerFamily? = null

    /**
     * firstDay and lastDay start as today and are recomputed from currentDay on every load.
     */
    internal var firstDay: Day = Day(Calendar.getInstance())
    internal var lastDay: Day = Day(Calendar.getInstance())
    private var currentDay: Day = Day(Calendar.getInstance())
    /**
     * Null until the first successful event callback; afterwards it holds only entries whose day
     * equals firstDay.
     */
    internal var eventList: List<DayEvent>? = null

    /**
     * Only stores the day; the list changes at the next onLoadData, not immediately.
     */
    fun setCurrentDay(day: Day){
        currentDay = day
    }

    /**
     * Takes effect the next time onDataLoaded runs.
     */
    fun showAddEvent(showAddButton: Boolean){
        mShowAddEvent = showAddButton
    }

    companion object {
        fun newInstance(): MealPlannerEventsOfTheDayFragment {
            return MealPlannerEventsOfTheDayFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        isScreenVisible = true
    }

    override fun onPause() {
        super.onPause()
        isScreenVisible = false
    }

    /**
     * Fires when the editor opened by addNewEvent with request code 1 returns, though the flag is
     * set for any request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isScreenVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list so the RecyclerView has one before any data
        // arrives.
        mAdapter = EventDayAdapter(context, false)
        mAdapter.setEventList(ArrayList())
        // This load allows a network refresh when the cache is stale, unlike the CACHE control
        // returned by getInitialCacheControl.
        requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)

        // layout
        mBinding = binding as EventRecyclerMealplannerBinding
        mBinding.list.adapter = mAdapter
        mBinding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mSeparatorHeight = resources.getDimensionPixelSize(R.dimen.event_list_separator_height)
        mStyleSpanBold = StyleSpan(Typeface.BOLD)
        mTypefaceSpanMedium = TypefaceSpan("sans-serif-medium")
        mTypefaceSpanSimple = TypefaceSpan("sans-serif")
        // context!! throws if the fragment is not attached at this point.
        mForegroundColorSpanBlack = ForegroundColorSpan(ResourcesCompat.getColor(context!!.resources, R.color.black_85, null))
        mForegroundColorSpanPrimary = ForegroundColorSpan(ResourcesCompat.getColor(context!!.resources, R.color.calendar_day_today_date, null))

    }

    override fun getInitialCacheControl(): CacheControl {
        return CacheControl.CACHE
    }

    /**
     * firstDay is built from the calendar before it is advanced, lastDay after: currentDay 10
     * March gives firstDay 10 March and lastDay 11 March.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        val dayCalendar = currentDay.toCalendar()
        firstDay = Day(dayCalendar)
        dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        lastDay = Day(dayCalendar)

        // All six data accesses below are attached to this one request, and req.doIt() is called
        // only after every callback is registered.
        val req = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())

        val calendarList = DataAccessFactory.getDataAccess().getCalendarList(req, cacheControl, MultiFamilyManager.get().familyScope)
        val placeList = DataAccessFactory.getDataAccess().getPlaceList(req, cacheControl)
        val familyList = DataAccessFactory.getDataAccess().getExtendedFamilyList(req, cacheControl)
        val contactList = DataAccessFactory.getDataAccess().getContactList(req, cacheControl)
        val accountState = DataAccessFactory.getDataAccess().getAccountState(req, cacheControl)
        val settingsPerFamily = DataAccessFactory.getDataAccess().getSettingsPerFamily(req, cacheControl, MultiFamilyManager.get().familyScope)

        // The function receives a CacheControl (named req here) and builds a separate request for
        // the events of calendarList's current calendars.
        val evReq: CacheRequest? = req.setNestedRequest(object : IFunction<CacheControl, CacheRequest> {

            override fun apply(req: CacheControl ): CacheRequest {
                val evReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
                val eventListRes = EventManager.get().getAllEventsForCalendars(evReq, req, MultiFamilyManager.get().familyScope, calendarList.getCurrent())

                calendarSettings = settingsPerFamily.getCurrent()

                // Gathers the user's own calendars, those linked to each Google and Outlook
                // credential, families and timetables, then the calendars inside any folders found
                // among them.
                val calFoldersAndCals: ArrayList<CalendarBean> = ArrayList<CalendarBean>()
                calFoldersAndCals.addAll(calendarList.getCurrent().getMine())
                for (googleCred in calendarList.getCurrent().googles) {
                    calFoldersAndCals.addAll(googleCred.linked)
                }
                for (outlookCred in calendarList.getCurrent().outlooks) {
                    calFoldersAndCals.addAll(outlookCred.linked)
                }
                calFoldersAndCals.addAll(calendarList.getCurrent().families)
                calFoldersAndCals.addAll(calendarList.getCurrent().timetables)
                // add folder Cals
                for (calendarFolder in getCalendarFolders(calFoldersAndCals)) {
                    calFoldersAndCals.addAll(calendarFolder.calendars)
                }
                // Later calendars with the same metaId overwrite earlier ones in the map.
                for (c in calFoldersAndCals) {
                    calendarById[c.metaId.toString()] = c
                }

                evReq.onResult(object : IConsumer<Boolean> {
                    override fun accept(arg: Boolean?) {
                        // A null result leaves all fields from the previous load unchanged.
                        if (arg == null) return

                        // mEvents refers to the manager's list, not a copy, so it reflects later
                        // changes to that list.
                        mEvents = eventListRes.getCurrent() // it's a cast to allEventList, no copy created

                        // fncPlace apply
                        if (placeList.getCurrent() != null) {
                            // Place names are only added when the current place list is not null.
                            for (place in placeList.getCurrent()!!) {
                                mPlaces[place.metaId.toString()] = place.name
                            }
                        }

                        // Account
                        mAccountState = accountState.getCurrent()

                        // Family
                        mFamily = FamilyUtil.getCurrentExtendedFamily(familyList.getCurrent())

                        // Contact
                        mContactMap = getContactMap(contactList.getCurrent())

                        // The range from firstDay to lastDay can return entries for lastDay too;
                        // the filter below keeps only firstDay's, so events on 10 and 11 March
                        // leave only 10 March.
                        eventList = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, firstDay, lastDay, null)

                        // remove days not today
                        eventList = eventList?.filter { d -> d.day == firstDay }
                    }
                })

                return evReq
            }
        })

        // notifyDataLoaded is skipped on a null result, so the adapter keeps its previous list.
        evReq?.onResult(object : IConsumer<Boolean> {
            override fun accept(arg: Boolean?) {
                if (arg == null) return

                notifyDataLoaded()
            }
        })

        // Any failure is passed to onLoadDataException instead of updating the list.
        evReq?.onException(object : IConsumer<Exception> {
            override fun accept(th: Exception?) {
                onLoadDataException(th)
            }
        })

        req.doIt()
    }

    /**
     * A null list yields an empty map; contacts sharing a metaId keep only the last one.
     */
    fun  getContactMap(contactList: List<IContact>?): MutableMap<String, IContact> {
        val result = mutableMapOf<String, IContact>()
        contactList?.let {
            for(contact in it){
                result[contact.metaId.toString()] = contact
            }
        }

        return result
    }

    /**
     * The lookup maps are handed over before the event list is set at the end of this method.
     */
    override fun onDataLoaded() {
        mAdapter.setAccountProperties(mPlaces, mFamily, mContactMap, calendarById, calendarSettings)
        // The title shows firstDay with weekday and date, formatted for the device locale.
        mBinding.title.text = getString(R.string.mealplanner_discard_events_date, DateUtils.formatDateTime(context, firstDay.toCalendar().timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE))

        // Add button
        mBinding.btnAddEvent.visibility = if(mShowAddEvent) View.VISIBLE else View.GONE
        // The listener is set again on each load, replacing the previous one.
        mBinding.btnAddEvent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addNewEvent()
            }
        })

        // eventList can still be null here if no event callback has completed.
        mAdapter.setEventList(eventList)
    }

    override fun getViewResId(): Int {
        return R.layout.event_recycler_mealplanner
    }

    /**
     * Opens the event editor preset to firstDay's year, month and day; the result returns through
     * onActivityResult with request code 1.
     */
    private fun addNewEvent() {
        val intent = Intent(activity, EventEditActivity::class.java)
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, firstDay.year)
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, firstDay.month)
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, firstDay.day)
        startActivityForResult(intent, 1)
    }


}
