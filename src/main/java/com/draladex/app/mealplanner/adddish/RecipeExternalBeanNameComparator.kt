/*
 * Orders RecipeExternalBean items by name, ignoring case by lowercasing with the default locale.
 * For example, "banana" sorts before "Cherry", while a raw comparison would put "Cherry" first.
 */
package com.draladex.app.mealplanner.adddish

import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import java.util.Locale

class RecipeExternalBeanNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as RecipeExternalBean).name.lowercase(Locale.getDefault()).compareTo((o2 as RecipeExternalBean).name.lowercase(Locale.getDefault()))
    }
}
