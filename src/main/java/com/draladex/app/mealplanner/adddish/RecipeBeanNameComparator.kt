/*
 * Orders RecipeBean items by name, ignoring case by lowercasing both names with the device's
 * default locale, so the order can depend on that locale.
 */
package com.draladex.app.mealplanner.adddish

import com.dranero.fiz.api.mealplanner.RecipeBean
import java.util.Locale

class RecipeBeanNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as RecipeBean).name.lowercase(Locale.getDefault()).compareTo((o2 as RecipeBean).name.lowercase(Locale.getDefault()))
    }
}
