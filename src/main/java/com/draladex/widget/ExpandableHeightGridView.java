package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.draladex.R;

/**
 * A grid view which can resize itself to have all the content expand the view.<br>
 * You can specify its behavior with a layout attribute. Default value is false; it doesn't expand.
 */
public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without attributes, expanded stays false until setExpanded is called.
     */
    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableHeightGridView);
            expanded = a.getBoolean(R.styleable.ExpandableHeightGridView_expanded, false);
            a.recycle();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When expanded, AT_MOST with a huge bound lets the grid measure every row, so its height
        // fits all items. Integer.MAX_VALUE >> 2 is 536870911, which fits in the size bits.
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * This does not request a layout; the new value applies at the next measure.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
