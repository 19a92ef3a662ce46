/*
 * A DrawableMarginSpan whose leading margin is the drawable width plus padding on the first line
 * of a paragraph and zero on later lines.
 */
package com.draladex.widget;

import android.graphics.drawable.Drawable;
import android.text.style.DrawableMarginSpan;

public class FirstLineOnlyDrawableMarginSpan extends DrawableMarginSpan {
    private Drawable mDrawable;
    private int      mPad;

    public FirstLineOnlyDrawableMarginSpan(Drawable d, int pad) {
        super(d, pad);
        mDrawable = d;
        mPad = pad;
    }

    /**
     * mPad stays at its default 0 here.
     */
    public FirstLineOnlyDrawableMarginSpan(Drawable d) {
        super(d);
        mDrawable = d;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        if (first)
            return mDrawable.getIntrinsicWidth() + mPad;
        else
            return 0;
    }
}
