/*
 * Chronometer that can apply a custom font and, when the parseHtml attribute is set, renders its
 * text through HtmlUtil. init reads these attributes only after the framework constructor has
 * already set the initial text. It therefore sets that text again so it gets parsed, and the
 * setText override then handles every later text change.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.draladex.R;
import com.draladex.util.html.HtmlUtil;

public class Chronometer extends android.widget.Chronometer {

    private boolean mParseHtml = false;
    
    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Chronometer(Context context) {
        super(context);
    }

    public Chronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView);
        String fontname = a.getString(R.styleable.TextView_typeface);
        mParseHtml = a.getBoolean(R.styleable.TextView_parseHtml, false);
        a.recycle();
        
        // textStyle comes from android's own attribute; it is -1 when absent, and setTypeface
        // treats any value not above zero as a plain style.
        TypedArray ap = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textStyle });
        int style = ap.getInt(0, -1);
        ap.recycle();

        if (fontname != null) {
            Typeface tf = TypefaceHelper.get().getTypeface(context, fontname);
            if (tf != null) {
                setTypeface(tf, style);
            }
        }
        
        // The framework constructor set the XML text while mParseHtml was still false, so it is
        // set again to pass through the HTML branch.
        if (mParseHtml) {
            setText(getText());
        }
    }
    
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text is turned into a plain string first, so spans in the input are dropped before
        // parsing, and text must not be null while parsing is on; the result is kept as a
        // spannable.
        if (mParseHtml) {
            super.setText(HtmlUtil.fromHtml(getContext(), text.toString()), BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }

}
