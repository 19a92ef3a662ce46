/*
 * A RelativeLayout that darkens its own background drawable with a multiply color filter, applying
 * a light grey tint at construction when a background already exists.
 */
package com.draladex.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TintedRelativeRoudedCorner extends RelativeLayout {
    public TintedRelativeRoudedCorner(Context context) {
        super(context);

        init();
    }

    public TintedRelativeRoudedCorner(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public TintedRelativeRoudedCorner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Runs after each super constructor, so a background set through XML attributes is already in
     * place.
     */
    private void init() {
        // Default light grey tint
        if (getBackground() != null) {
            tint(0xFFF0F0F0);
        }
    }

    public void tint(int tintColor) {
        // MULTIPLY scales each channel by the tint's, so a white background becomes exactly the
        // tint color. A background must be set first, since getBackground() returns null
        // otherwise.
        getBackground().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    }
}
