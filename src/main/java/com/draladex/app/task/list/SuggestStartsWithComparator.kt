package com.draladex.app.task.list

import com.draladex.app.task.list.TaskListFragment.SuggestValue

/**
 * Puts suggestions whose normalised text starts with the typed text first.
 */
@Suppress("UNCHECKED_CAST")
class SuggestStartsWithComparator<T>(private val cleanText: String) : Comparator<T> {

    /**
     * The arguments are swapped so that a matching suggestion sorts first. compareValues(false,
     * true) is negative.
     */
    override fun compare(left: T, right: T): Int =
        compareValues(
            ((right as SuggestValue).normalised).startsWith(cleanText),
            ((left as SuggestValue).normalised).startsWith(cleanText)
        )
}
