/*
 * Orders RecipeBean items by their normalized name, lowercased with the device's default locale,
 * so case mapping can differ between locales; other types fail the cast.
 */
package com.draladex.app.mealplanner.mealbox

import com.draladex.util.normalize
import com.dranero.fiz.api.mealplanner.RecipeBean
import java.util.Locale

class RecipeBeanNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as RecipeBean).name.normalize().lowercase(Locale.getDefault()), (b as RecipeBean).name.normalize().lowercase(Locale.getDefault()))
    }
}
