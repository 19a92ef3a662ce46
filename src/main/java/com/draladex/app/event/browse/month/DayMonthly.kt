/*
 * One calendar cell of the month grid: its day, flags for current month and today, a code, its
 * event occurrences and grid position.
 */
package com.draladex.app.event.browse.month

import com.draladex.backend.event.Day
import com.draladex.backend.event.EventOccurrence

data class DayMonthly(
        var day: Day,
        val isThisMonth: Boolean,
        val isToday: Boolean,
        val code: String,
        var dayEvents: ArrayList<EventOccurrence>,
        var indexOnMonthView: Int
)
