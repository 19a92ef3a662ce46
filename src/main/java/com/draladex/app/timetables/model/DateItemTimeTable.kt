/*
 * A Date paired with the Day it belongs to; its time is the moment of construction, and toString
 * formats it through DateUtils with the weekday shown, using the given context.
 */
package com.draladex.app.timetables.model

import android.content.Context
import android.text.format.DateUtils
import com.draladex.backend.event.Day
import java.util.Date

class DateItemTimeTable(private val context: Context?, val occurenceDay: Day) : Date() {
    override fun toString(): String {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_WEEKDAY)
    }
}
