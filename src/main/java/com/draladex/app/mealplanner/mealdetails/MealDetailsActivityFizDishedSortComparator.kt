/*
 * Orders DishRecipe items by their dish's sortingIndex, so sorting a list with it puts dishes in
 * index order.
 */
package com.draladex.app.mealplanner.mealdetails

import com.draladex.app.mealplanner.model.DishRecipe

class MealDetailsActivityFizDishedSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        @Suppress("UNCHECKED_CAST")
            val a1 = a as DishRecipe
        @Suppress("UNCHECKED_CAST")
            val a2 = b as DishRecipe

        // A negative result puts a first, e.g. index 1 against index 3.
        return compareValues(a1.dish.sortingIndex, a2.dish.sortingIndex)
    }

}
