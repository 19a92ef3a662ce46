/*
 * Completion handler for the cache request built by CalendarRequestFunction. It turns the loaded
 * results into maps keyed by the string form of metaId and stores them, with the event list and
 * current extended family, on the activity. It then posts to the UI thread a call that passes
 * those values to each event fragment the activity returns.
 */
package com.draladex.app.event.browse

import com.draladex.backend.cache.CacheResult
import com.draladex.util.FamilyUtil
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.place.IPlace
import com.dranero.fiz.core.future.IConsumer

internal class LoadDataConsumer(
    private val requestFunction: CalendarRequestFunction,
    private val calendarListTmp: ArrayList<CalendarBean>,
    private val eventListRes: CacheResult<*>,
    private val placeListRes: CacheResult<*>,
    private val extendedFamilyListRes: CacheResult<*>,
    private val contactListRes: CacheResult<*>
) : IConsumer<Boolean> {
    override fun accept(input: Boolean?) {
        // Only null is ignored; a false input still rebuilds every field below.
        if (input == null) {
            return
        }

        val activity = requestFunction.activity
        // Keyed by metaId as a string; if two calendars share an id, the later one in the list
        // wins.
        val calendarByStrId: HashMap<String, CalendarBean> = HashMap()
        for (cal in calendarListTmp) {
            calendarByStrId[cal.metaId.toString()] = cal
        }
        activity.calendarById = calendarByStrId
        // A mutable copy of the loaded events, or null when the result is empty.
        activity.mEvents = (eventListRes.current as List<IEvent>?)?.toMutableList()
        val placeStrById = HashMap<String, String>()
        val contactByStrId = HashMap<String, IContact>()
        // A missing place list leaves an empty map; null places are skipped and only each place's
        // name is kept.
        if (placeListRes.current != null) {
            for (place in placeListRes.current as List<IPlace?>) {
                if (place != null) {
                    placeStrById[place.metaId.toString()] = place.name
                }
            }
        }
        activity.mPlaces = placeStrById
        // The current extended family is chosen by FamilyUtil from the loaded list, which may be
        // null.
        activity.mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyListRes.current as List<IExtendedFamily>?)
        if (contactListRes.current != null) {
            for (contact in contactListRes.current as List<IContact?>) {
                if (contact != null) {
                    contactByStrId[contact.metaId.toString()] = contact
                }
            }
        }
        activity.mContactMap = contactByStrId

        // The block reads the activity fields when it runs on the UI thread, not the local values
        // built above.
        activity.runOnUiThread {
            val calendarSettings = activity.calendarSettings
            // Without calendar settings no fragment is updated, though the activity fields above
            // are already set.
            if (!(calendarSettings == null)) {
                activity.getEventDayFragment()?.onEventLoaded(
                    activity.calendarById, calendarSettings, activity.mEvents, activity.mFamily, activity.mContactMap, activity.mPlaces)
                activity.getEventWeekViewFragment()?.onEventLoaded(
                    activity.calendarById, calendarSettings, activity.mEvents, activity.mFamily, activity.mContactMap, activity.mPlaces)
                activity.getEventMonthViewFragment()?.onEventLoaded(
                    activity.calendarById, calendarSettings, activity.mEvents, activity.mFamily, activity.mContactMap, activity.mPlaces)
                activity.getEventWeekListFragment()?.onEventLoaded(
                    activity.calendarById, calendarSettings, activity.mEvents, activity.mFamily, activity.mContactMap, activity.mPlaces)
                activity.getEventMonthViewFragment()?.onEventLoaded(
                    activity.calendarById, calendarSettings, activity.mEvents, activity.mFamily, activity.mContactMap, activity.mPlaces)
            }
        }
    }
}
