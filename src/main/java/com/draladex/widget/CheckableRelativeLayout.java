/*
 * RelativeLayout that keeps its own checked flag and exposes it as android's state_checked, so
 * state-list drawables can react to it. setChecked is the single path that changes the flag; it
 * notifies one optional listener and then refreshes the drawable state, which runs
 * onCreateDrawableState.
 */
package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;
    private OnCheckedChangeListener mListener = null;

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so the listener only fires on a real change, before
        // the drawable state refresh.
        if (mChecked != checked) {
            mChecked = checked;

            if (mListener != null) {
                mListener.onCheckedChange(mChecked);
            }

            refreshDrawableState();
        }
    }

    /**
     * Only one listener is kept; a new call replaces it and null removes it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

}
