/*
 * A Date stamped with its creation time that also carries an event count and prints as weekday and
 * date.
 */
package com.draladex.app.mealplanner.model

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

class DateItem(private val context: Context?, val eventCount: Int) : Date() {
    override fun toString(): String {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
    }
}
