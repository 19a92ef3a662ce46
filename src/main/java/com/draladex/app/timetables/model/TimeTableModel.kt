/*
 * Holds one timetable row (its day, colour, event occurrence and texts) plus a context used only
 * for formatting; getTime and getWhereDesc build display strings from these mutable fields.
 */
package com.draladex.app.timetables.model

import android.content.Context
import android.text.format.DateUtils
import com.draladex.backend.event.EventOccurrence

data class TimeTableModel(
        var date: DateItemTimeTable,
        var color: String?,
        var event: EventOccurrence?,
        var name: String?,
        var description: String?,
        var where: String?,
        var context: Context?)
{
    /**
     * Gives the start and end as locale-formatted times joined by " - ", e.g. "9:00 - 10:30", or
     * an empty string when either the context or the event is null.
     */
    fun getTime(): String {
        if (context != null && event != null) {
            val startDate = event!!.startDate
            var result = DateUtils.formatDateTime(context, startDate.time, DateUtils.FORMAT_SHOW_TIME)
            val endDate = event!!.endDate
            result += " - " + DateUtils.formatDateTime(context, endDate.time, DateUtils.FORMAT_SHOW_TIME)
            return result
        }
        return ""
    }

    /**
     * Joins the non-empty where and description with " | ": both set gives "Room 2 | Lab", one set
     * gives just that text, and neither gives an empty string.
     */
    fun getWhereDesc(): String {
        val list = mutableListOf<String>()
        where?.let {
            if (where!!.isNotEmpty()) {
                list.add(where!!)
            }
        }
        description?.let {
            if (description!!.isNotEmpty()) {
                list.add(description!!)
            }
        }
        return list.joinToString (separator = " | ") { it }
    }
}
