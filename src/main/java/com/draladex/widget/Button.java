/*
 * Button that reads custom compound-drawable and font attributes from the app's TextView styleable
 * when inflated from XML. The constructors that receive attributes run init after the framework
 * constructor. The Context-only one skips init, so buttons created in code keep plain framework
 * styling. init loads the four side drawables in a way that depends on the API level, applies them
 * in one call, then looks up the named font through TypefaceHelper.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.draladex.R;
import com.draladex.util.BitmapUtil;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Layout previews skip the custom loading, and without attributes there is nothing to
        // read.
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView);
        
        Drawable leftDrawable = null;
        Drawable topDrawable = null;
        Drawable rightDrawable = null;
        Drawable bottomDrawable = null;
        
        // From API 21 the TypedArray resolves drawables itself; lower levels resolve the resource
        // ids through BitmapUtil, with -1 meaning the attribute is absent.
        if (Build.VERSION.SDK_INT >= 21) {
            leftDrawable = a.getDrawable(R.styleable.TextView_compoundLeft);
            rightDrawable = a.getDrawable(R.styleable.TextView_compoundRight);
            bottomDrawable = a.getDrawable(R.styleable.TextView_compoundBottom);
            topDrawable = a.getDrawable(R.styleable.TextView_compoundTop);
        } else {
            int leftDrawableId = a.getResourceId(R.styleable.TextView_compoundLeft, -1);
            int rightDrawableId = a.getResourceId(R.styleable.TextView_compoundRight, -1);
            int bottomDrawableId = a.getResourceId(R.styleable.TextView_compoundBottom, -1);
            int topDrawableId = a.getResourceId(R.styleable.TextView_compoundTop, -1);
            if (leftDrawableId != -1) {
                leftDrawable = BitmapUtil.getDrawable(context.getResources(), leftDrawableId, null);
            }
            if (rightDrawableId != -1) {
                rightDrawable = BitmapUtil.getDrawable(context.getResources(), rightDrawableId, null);
            }
            if (bottomDrawableId != -1) {
                bottomDrawable = BitmapUtil.getDrawable(context.getResources(), bottomDrawableId, null);
            }
            if (topDrawableId != -1) {
                topDrawable = BitmapUtil.getDrawable(context.getResources(), topDrawableId, null);
            }
        }
        // Called whenever attributes exist, so each missing side is set to null and replaces any
        // compound drawable the framework constructor applied.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        
        String fontname = a.getString(R.styleable.TextView_typeface);
        // The font name was copied out before recycle, so it stays usable; a name the helper
        // cannot resolve returns null and leaves the current typeface.
        a.recycle(); 
        if (fontname != null) {
            Typeface tf = TypefaceHelper.get().getTypeface(context, fontname);
            if (tf != null) {
                setTypeface(tf);
            }
        }

    }
}
