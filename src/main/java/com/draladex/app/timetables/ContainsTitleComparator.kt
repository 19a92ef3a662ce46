/*
 * Breaks ties of a previous comparator by whether each item's lowercased title contains the search
 * string, and the supplied Boolean? comparator decides the order.
 */
package com.draladex.app.timetables

import com.draladex.app.timetables.TimetableEventEditActivity.EventSuggestionModel

class ContainsTitleComparator<T>(private val previous: Comparator<T>, private val comparator: Comparator<Boolean?>, private val toSearch: String): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        var superCompare = previous.compare(o1, o2)

        if (superCompare == 0) {
            // the previous criterion is a tie
            val containsTitle1: Boolean? = (o1 as EventSuggestionModel).titleLower?.contains(toSearch)
            val containsTitle2: Boolean? = (o2 as EventSuggestionModel).titleLower?.contains(toSearch)

            superCompare = this.comparator.compare(containsTitle1, containsTitle2)
        }

        return superCompare
    }

}
