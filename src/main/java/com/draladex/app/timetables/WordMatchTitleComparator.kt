/*
 * Breaks ties of a previous comparator by whether some word in each item's lowercased title starts
 * with the search string, and the supplied Boolean? comparator orders the results.
 */
package com.draladex.app.timetables

import com.draladex.app.timetables.TimetableEventEditActivity.EventSuggestionModel

class WordMatchTitleComparator<T>(private val previous: Comparator<T>, private val comparator: Comparator<Boolean?>, private val toSearch: String): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        var superCompare = previous.compare(o1, o2)

        if (superCompare == 0) {
            // the previous criterion is a tie
            val matchTitle1: Boolean? = (o1 as EventSuggestionModel).titleLower?.let { Regex(".*\\b${Regex.escape(toSearch)}.*").matches(it) }
            val matchTitle2: Boolean? = (o2 as EventSuggestionModel).titleLower?.let { Regex(".*\\b${Regex.escape(toSearch)}.*").matches(it) }

            superCompare = this.comparator.compare(matchTitle1, matchTitle2)
        }

        return superCompare
    }

}
