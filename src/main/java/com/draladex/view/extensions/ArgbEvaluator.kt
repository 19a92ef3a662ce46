/*
 * Blends two packed ARGB colors for property animators, interpolating red, green and blue in
 * linear light rather than as raw sRGB values.
 */
package com.draladex.view.extensions

import android.animation.TypeEvaluator

class ArgbEvaluator : TypeEvaluator<Int> {

    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // Each channel is shifted out of its byte and scaled to 0..1; alpha is never
        // gamma-converted and is blended linearly as is.
        val startA: Float = ((startValue shr 24) and 0xff) / 255.0f
        var startR: Float = ((startValue shr 16) and 0xff) / 255.0f
        var startG: Float = ((startValue shr 8) and 0xff) / 255.0f
        var startB: Float = (startValue and 0xff) / 255.0f
        val endA: Float = ((endValue shr 24) and 0xff) / 255.0f
        var endR: Float = ((endValue shr 16) and 0xff) / 255.0f
        var endG: Float = ((endValue shr 8) and 0xff) / 255.0f
        var endB: Float = (endValue and 0xff) / 255.0f

        // convert from sRGB to linear
        startR = Math.pow(startR.toDouble(), GAMMA).toFloat()
        startG = Math.pow(startG.toDouble(), GAMMA).toFloat()
        startB = Math.pow(startB.toDouble(), GAMMA).toFloat()
        endR = Math.pow(endR.toDouble(), GAMMA).toFloat()
        endG = Math.pow(endG.toDouble(), GAMMA).toFloat()
        endB = Math.pow(endB.toDouble(), GAMMA).toFloat()

        // compute the interpolated color in linear space
        var a: Float = startA + fraction * (endA - startA)
        var r: Float = startR + fraction * (endR - startR)
        var g: Float = startG + fraction * (endG - startG)
        var b: Float = startB + fraction * (endB - startB)

        // convert back to sRGB in the [0..255] range
        a *= 255.0f
        // The inverse power makes midpoints brighter than a plain average: black to white at
        // fraction 0.5 gives linear 0.5, then 0.5^(1/2.2) ≈ 0.73, so 186 per channel instead of
        // 128.
        r = Math.pow(r.toDouble(), 1.0 / GAMMA).toFloat() * 255.0f
        g = Math.pow(g.toDouble(), 1.0 / GAMMA).toFloat() * 255.0f
        b = Math.pow(b.toDouble(), 1.0 / GAMMA).toFloat() * 255.0f
        // Rounded channels are packed back into one Int; an alpha of 255 shifted left by 24 makes
        // the result negative, which is the usual form for opaque colors.
        return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
    }

    companion object {
        private const val GAMMA = 2.2
    }
}
