/*
 * Runs once the timetable list, extended family list, calendar group and logged admin right are
 * loaded: it stores them on the activity, picks the current timetable, decides read-only mode and
 * saves the choice as the default. It then asks for the event list of every timetable on one
 * shared cache request and attaches a TimeTableLoadCallback carrying the current timetable's
 * events. The input argument is not read; the cacheControl passed to the constructor is used
 * instead.
 */
package com.draladex.app.timetables

import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefs
import com.draladex.multifamily.MultiFamilyManager
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.event.CalendarGroupBean
import com.dranero.fiz.api.event.TimetableBean
import com.dranero.fiz.core.future.IFunction

import kotlin.jvm.internal.Ref

/**
 * To retrieve the list of timetable and load the selected one.
 */
class TimeTableLoadDataFunction<INPUT, OUTPUT>(private val activity: TimeTableActivity, private val timetableListFuture: CacheResultList,
                                               private val extendedFamilyList: CacheResult, private val calList: CacheResult, private val loggedAdminRight: CacheResult,
                                               private val dataAccess: DataAccess, private val cacheControl: CacheControl, private val hasShowFirstTimeCreate: Ref.BooleanRef) : IFunction<CacheControl, CacheRequest> {
    override fun apply(input: CacheControl?): CacheRequest {
        activity.timetableList = timetableListFuture.current as List<TimetableBean>
        activity.mExtendedFamilyList = extendedFamilyList.current as List<*>
        // The timetable already shown wins; the saved default is parsed from preferences only when
        // nothing is shown.
        var currentMetaId = if (activity.currentTimeTable != null) activity.currentTimeTable!!.metaId else null
        if (currentMetaId == null) {
            val prefs = AppPrefs.get(activity.thiz)
            currentMetaId = MetaId.parse(prefs.defaultTimetable, false)
        }
        // calList must hold a CalendarGroupBean here, since its value is dereferenced without a
        // null check.
        activity.calendarList = (calList.current as CalendarGroupBean?)!!.timetables
        // The flag is consumed here, so only one load picks the newest timetable by creationDate,
        // and the saved id is ignored for that load.
        if (activity.loadLastCreated) {
            activity.loadLastCreated = false
            activity.currentTimeTable = activity.timetableList?.maxByOrNull { it.creationDate }
        } else {
            if (activity.timetableList != null && !activity.timetableList!!.isEmpty()) {
                activity.currentTimeTable = if (currentMetaId != null) {
                    activity.timetableList!!.firstOrNull { it -> it.metaId == currentMetaId }
                } else null
                // A saved id that matches no timetable falls back to the first one in the list.
                if (activity.currentTimeTable == null) {
                    activity.currentTimeTable = (timetableListFuture.current as List<TimetableBean>)[0]
                }
            } else {
                activity.currentTimeTable = null
            }
        }
        // Read-only unless the current timetable grants update rights or the logged user is a
        // family admin; with no current timetable, the rights count as absent.
        activity.isReadOnly = !(activity.currentTimeTable?.rights?.canUpdate ?: false && activity.currentTimeTable?.rights?.canUpdate
                ?: false) && !FamilyAdminRightEnum.isAdmin(loggedAdminRight.current as FamilyAdminRightEnum?)
        val prefs = AppPrefs.get(activity.thiz)
        // When nothing is selected the default is cleared, so the next load has no stale id to
        // match against.
        prefs.defaultTimetable = if (activity.currentTimeTable?.metaId != null) activity.currentTimeTable?.metaId.toString() else null
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())

        // Load events from timetabel to populate the item data
        var currentEventsResult: CacheResultList? = null
        // Without an id no request is made, and the callback receives null.
        if (activity.currentTimeTable?.metaId != null) {
            currentEventsResult = dataAccess.getEventList(request, cacheControl, MultiFamilyManager.get().familyScope, activity.currentTimeTable?.metaId)
        }

        // The other timetables' event lists are added to the same request, but their results are
        // not kept here.
        val timeTableIterator = (timetableListFuture.current as List<TimetableBean>).iterator()
        while (timeTableIterator.hasNext()) {
            val it = timeTableIterator.next()
            if (it.metaId != activity.currentTimeTable?.metaId) {
                dataAccess.getEventList(request, cacheControl, MultiFamilyManager.get().familyScope, it.metaId)
            }
        }
        request.onResult(TimeTableLoadCallback(activity, currentEventsResult))
        return request
    }

}
