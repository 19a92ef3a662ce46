package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer over views such as a map that shows its touch listener every touch event on their way
 * to the children: the listener sees them all, and takes them from the children only by returning
 * true.
 */
public class TouchInterceptFrameLayout extends FrameLayout {
	private OnTouchListener mOnTouchListener;
	private boolean mSeenInIntercept;
	private boolean mClaimedInIntercept;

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
		super.setOnTouchListener(l == null ? null : new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (mSeenInIntercept) {
					mSeenInIntercept = false;
					return mClaimedInIntercept;
				}
				return mOnTouchListener != null && mOnTouchListener.onTouch(v, e);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mSeenInIntercept = false;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mOnTouchListener != null) {
			mClaimedInIntercept = mOnTouchListener.onTouch(this, ev);
			mSeenInIntercept = true;
			if (mClaimedInIntercept) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
