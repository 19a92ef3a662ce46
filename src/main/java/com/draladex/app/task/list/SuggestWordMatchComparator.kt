package com.draladex.app.task.list

import com.draladex.app.task.list.TaskListFragment.SuggestValue

/**
 * Falls back, on ties of the base comparator, to whether a word of the normalised text starts with the typed text.
 */
@Suppress("UNCHECKED_CAST")
class SuggestWordMatchComparator<T>(
    private val baseComparator: Comparator<T>,
    private val cleanText: String
) : Comparator<T> {

    override fun compare(left: T, right: T): Int {
        var comparison = baseComparator.compare(left, right)
        if (comparison == 0) {
            // Only consulted on ties. \b requires the text at a word start, so "milk" matches "soy
            // milk". Regex.escape matches punctuation in the typed text literally.
            comparison =
                ((".*\\b${Regex.escape(cleanText)}.*").toRegex().matches(((right as SuggestValue).normalised))).compareTo(
                    (".*\\b${Regex.escape(cleanText)}.*").toRegex()
                        .matches(((left as SuggestValue).normalised))
                )
        }
        return comparison
    }

}
