/*
 * Orders events by ascending start date; both items must be IEvent.
 */
package com.draladex.app.timetables

import com.dranero.fiz.api.event.IEvent

internal class StartDateComparator<T> : java.util.Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as IEvent).startDate, (o1 as IEvent).startDate)
    }
}
