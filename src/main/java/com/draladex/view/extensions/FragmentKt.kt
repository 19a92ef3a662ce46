/*
 * Converts dp and sp to pixels for a Fragment; reading resources needs the Fragment to be attached
 * to a context.
 */
package com.draladex.view.extensions

import android.util.DisplayMetrics
import androidx.fragment.app.Fragment

fun Fragment.dpToPx(dp: Int) : Float {
    return  dp *(this.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Fragment.spToPx(sp: Int) : Float {
    return  sp *(this.resources.displayMetrics.scaledDensity)
}
