/*
 * A text span that applies a typeface looked up by name through TypefaceHelper. It also turns on
 * subpixel text positioning, for both measuring and drawing.
 */
package com.draladex.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.draladex.widget.TypefaceHelper;

public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public TypefaceSpan(Context context, String typefaceName) {
        this.mTypeface = TypefaceHelper.get().getTypeface(context, typefaceName);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        // OR-ing keeps the paint's existing flags and adds only the subpixel flag.
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Drawing reuses the measuring changes, so the laid-out widths match the glyphs that are
        // drawn.
        updateMeasureState(textPaint);
    }

}
