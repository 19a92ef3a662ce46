/*
 * After a timetable reset succeeds, runs on the UI thread to clear the current timetable and the
 * saved default, then either closes the activity or reloads its data from the cache; failures go
 * to the global exception handler.
 */
package com.draladex.app.timetables

import com.draladex.backend.cache.CacheControl
import com.draladex.backend.preferences.AppPrefs
import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.core.future.IFutureCallback

/**
 * To handle the result when we reset a [TimetableBean].
 */
class TimeTableResetCallback(private val activity: TimeTableActivity) : IFutureCallback<Boolean> {
    override fun onResult(data: Boolean?) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // With both cleared, the next load has no id to match and selects the first
                // timetable, unless loadLastCreated is set.
                activity.currentTimeTable = null
                val prefs = AppPrefs.get(activity.thiz)
                prefs.defaultTimetable = null
                // The list still counts the reset timetable, so a size of 1 means it was the only
                // one.
                if (activity.timetableList != null && activity.timetableList!!.size == 1) {
                    activity.finish()
                } else {
                    activity.requestLoadData(CacheControl.CACHE)
                }
            }
        })
    }

    override fun onException(exception: Exception?) {
        GlobalExceptionHandler.get().handleException(activity.thiz, exception, true)
    }

}
