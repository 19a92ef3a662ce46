package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layer over views such as a map that shows its touch listener every touch event on their way
 * to the children: the listener sees them all, and takes them from the children only by returning
 * true.
 */
public class TouchInterceptFrameLayout extends FrameLayout {
	private OnTouchListener mOnTouchListener;

	public TouchInterceptFrameLayout(Context context) {
		super(context);
	}

	public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchInterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		mOnTouchListener = l;
		super.setOnTouchListener(l);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mOnTouchListener != null && mOnTouchListener.onTouch(this, ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
