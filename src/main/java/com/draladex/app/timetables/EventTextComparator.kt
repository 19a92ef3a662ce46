/*
 * Orders items, which must be IEvent, by their text, and compareValues sorts null text first.
 */
package com.draladex.app.timetables

import com.dranero.fiz.api.event.IEvent

class EventTextComparator<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues<String>((o1 as IEvent).text, (o2 as IEvent).text)
    }
}
