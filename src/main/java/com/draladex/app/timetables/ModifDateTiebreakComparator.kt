/*
 * Orders items with the wrapped comparator and breaks ties by ascending modification date.
 */
package com.draladex.app.timetables

import com.dranero.fiz.api.event.IEvent

internal class ModifDateTiebreakComparator<T>(private val comparator: java.util.Comparator<T>) : java.util.Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val result = comparator.compare(o, o1)
        return if (result == 0) {
            // Both items must be IEvent here, or the cast throws.
            compareValues((o as IEvent).modifDate, (o1 as IEvent).modifDate)
        } else {
            result
        }
    }
}
