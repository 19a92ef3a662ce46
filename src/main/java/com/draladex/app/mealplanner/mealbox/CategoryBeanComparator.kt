/*
 * Orders items by their CategoryBean sortingIndex in ascending order, and any item that is not a
 * CategoryBean fails the cast.
 */
package com.draladex.app.mealplanner.mealbox

import com.dranero.fiz.api.mealplanner.CategoryBean

class CategoryBeanComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as CategoryBean).sortingIndex, (b as CategoryBean).sortingIndex)
    }
}
