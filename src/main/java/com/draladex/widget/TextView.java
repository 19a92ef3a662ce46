/*
 * Reads a font name and an HTML flag from layout attributes, applies the font from
 * TypefaceHelper's cache with the layout's textStyle, and sends each setText through HTML parsing
 * while the flag is on.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.draladex.R;
import com.draladex.util.html.HtmlUtil;

/**
 * TextView with the app's font attribute and optional HTML text, as {@link Chronometer}.
 */
public class TextView extends android.widget.TextView {

    /**
     * Stays false for views built in code, since the one-argument constructor never calls init.
     */
    private boolean mParseHtml = false;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are not read in layout editors' preview or without XML attributes.
        if (isInEditMode() || attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView);
        String fontname = a.getString(R.styleable.TextView_typeface);
        mParseHtml = a.getBoolean(R.styleable.TextView_parseHtml, false);
        a.recycle();

        TypedArray ap = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textStyle });
        // Gives -1 when the layout sets no textStyle.
        int style = ap.getInt(0, -1);
        ap.recycle();

        if (fontname != null) {
            Typeface tf = TypefaceHelper.get().getTypeface(context, fontname);
            if (tf != null) {
                setTypeface(tf, style);
            }
        }

        // The superclass constructor set the text before the flag was read.
        if (mParseHtml) {
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text goes to the platform unchanged; parsed HTML is set as SPANNABLE whatever
        // type the caller asked for.
        if (mParseHtml && text != null) {
            super.setText(HtmlUtil.fromHtml(getContext(), text.toString()), BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}
