/*
 * A RelativeLayout that draws a colored stroke border on its background, which must be a
 * GradientDrawable. Every constructor applies a default tint, but only when a background is set.
 */
package com.draladex.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

class TintedRelativeRoundedCorner : RelativeLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    private fun init() {
        // This check lets a layout with no background be built without an error. With any
        // background, tint needs it to be a GradientDrawable.
        if (background != null) tint(-0xF0F10)
    }

    /**
     * Sets a 4 px stroke in the given color. The drawable's fill is left unchanged.
     */
    fun tint(color: Int) {
        (background as GradientDrawable).setStroke(4, color)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

}
