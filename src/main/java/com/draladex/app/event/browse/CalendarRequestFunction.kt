/*
 * Builds one cache request that loads the events of the current calendar group together with the
 * place, extended family and contact lists, and collects every calendar of the group into one flat
 * list kept on the activity. The result holders returned by those loads are handed to a
 * LoadDataConsumer registered on the request, which copies them onto the activity once the request
 * reports its outcome. The activity is also added as an observer of the same request.
 */
package com.draladex.app.event.browse

import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.EventManager
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.getCalendarFolders
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.CalendarGroupBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.core.future.IFunction

internal class CalendarRequestFunction(
    val activity: EventBrowseActivity,
    private val calList: CacheResult<*>,
    private val dataAccess: DataAccess,
    private val calSettings: CacheResult<*>
) : IFunction<CacheControl, CacheRequest> {
    override fun apply(cacheControl: CacheControl): CacheRequest {
        val apiClientRequest = ApiClientRequestFactory.newRequest()
        val cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest)
        val eventManager = EventManager.get()
        val familyScope = MultiFamilyManager.get().familyScope

        // get all events for these calendars
        val childEvents = eventManager.getAllEventsForCalendars(cacheRequest, cacheControl, familyScope, calList.current as CalendarGroupBean?)
        // add place list
        val placeListChilds = dataAccess.getPlaceList(cacheRequest, cacheControl)
        // add family list
        val extendedFamilyListChilds = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl)
        // add contact list
        val contactListChilds = dataAccess.getContactList(cacheRequest, cacheControl)

        // From here on calList.current is cast as non-null, so it must hold a CalendarGroupBean
        // when this function runs.
        val listOfCalBeans: ArrayList<CalendarBean> = ArrayList()
        listOfCalBeans.addAll((calList.current as CalendarGroupBean).mine)
        // Stored now, before the request completes, because LoadDataConsumer reads
        // calendarSettings later and skips all fragment updates while it is null.
        activity.calendarSettings = calSettings.current as ISettingsPerFamily?
        for (v in (calList.current as CalendarGroupBean).googles) {
            listOfCalBeans.addAll(v.linked)
        }
        for (v in (calList.current as CalendarGroupBean).outlooks) {
            listOfCalBeans.addAll(v.linked)
        }
        listOfCalBeans.addAll((calList.current as CalendarGroupBean).families)
        listOfCalBeans.addAll((calList.current as CalendarGroupBean).timetables)
        // Folders are looked up from the list built so far, and their calendars are appended after
        // it, so they come last.
        val folderCalendarBeans = getCalendarFolders(listOfCalBeans)
        for (f in folderCalendarBeans) {
            listOfCalBeans.addAll(f.calendars)
        }
        activity.calendarList = listOfCalBeans

        // The consumer gets the same list object that was just assigned to activity.calendarList.
        cacheRequest.onResult(LoadDataConsumer(this, listOfCalBeans, childEvents, placeListChilds, extendedFamilyListChilds, contactListChilds))
        cacheRequest.addObserver(activity)
        return cacheRequest
    }
}
