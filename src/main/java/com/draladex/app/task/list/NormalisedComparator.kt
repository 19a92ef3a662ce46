/*
 * Orders SuggestValue items by their normalised text; elements of any other type make compare
 * throw on the cast.
 */
package com.draladex.app.task.list

import com.draladex.app.task.list.TaskListFragment.SuggestValue

class NormalisedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as SuggestValue).normalised, (o2 as SuggestValue).normalised)
    }
}
