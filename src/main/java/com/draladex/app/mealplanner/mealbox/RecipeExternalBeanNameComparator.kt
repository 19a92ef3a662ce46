/*
 * Orders RecipeExternalBean items by their normalized name, lowercased with Locale.ROOT so that
 * case mapping does not depend on the device locale; items of other types fail the cast.
 */
package com.draladex.app.mealplanner.mealbox

import com.draladex.util.normalize
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import java.util.Locale

class RecipeExternalBeanNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as RecipeExternalBean).name.normalize().lowercase(Locale.ROOT), (b as RecipeExternalBean).name.normalize().lowercase(Locale.ROOT))
    }
}
