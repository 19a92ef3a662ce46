/*
 * Orders items by ascending sortingIndex. Both arguments are cast to CategoryBean, so any other
 * element type throws.
 */
package com.draladex.app.mealplanner.adddish

import com.dranero.fiz.api.mealplanner.CategoryBean

class CategoryBeanComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o1 as CategoryBean).sortingIndex, (o2 as CategoryBean).sortingIndex)
    }
}
