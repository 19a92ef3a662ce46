/*
 * Converts sizes between dp, sp and pixels using the Activity's display metrics.
 */
@file:JvmName("ActivityKt")
package com.draladex.view.extensions

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Scales by densityDpi over the 160 baseline, so at 480 dpi 8 dp becomes 24 px.
 */
fun Activity.dpToPx(dp: Int) : Float {
    return  dp *(this.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Activity.spToPx(sp: Int) : Float {
    return  sp *(this.resources.displayMetrics.scaledDensity)
}

fun Activity.pxToDp(px: Float) : Float {
    return px / this.resources.displayMetrics.density
}
