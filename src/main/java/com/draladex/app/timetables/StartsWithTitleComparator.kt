/*
 * Orders items by whether their lowercased title starts with the search string. The result for o2
 * is passed first, which reverses the supplied comparator, so with false-before-true ordering the
 * matches come first.
 */
package com.draladex.app.timetables

import com.draladex.app.timetables.TimetableEventEditActivity.EventSuggestionModel

class StartsWithTitleComparator<T>(private val comparator: Comparator<Boolean?>, private val toSearch: String): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val containsTitle1: Boolean? = (o2 as EventSuggestionModel).titleLower?.startsWith(toSearch)
        val containsTitle2: Boolean? = (o1 as EventSuggestionModel).titleLower?.startsWith(toSearch)

        return this.comparator.compare(containsTitle1, containsTitle2)
    }
}
