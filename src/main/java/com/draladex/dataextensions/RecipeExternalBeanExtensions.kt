/*
 * Picks a provider name string resource by searching the metaId text for a fixed marker, returning
 * null when the marker is absent.
 */
package com.draladex.dataextensions

import androidx.annotation.StringRes

import com.draladex.R
import com.dranero.fiz.api.mealplanner.RecipeExternalBean

@StringRes
fun RecipeExternalBean.getProviderName(): Int? {
    if (metaId.toString().contains("tendancecuisine")) {
        return R.string.tendance_cuisine
    }
    return null
}
