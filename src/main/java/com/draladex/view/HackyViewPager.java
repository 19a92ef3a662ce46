/*
 * A ViewPager whose touch interception never lets an exception escape: any Throwable from the
 * superclass is logged as a warning and the event is not intercepted, leaving it to the child
 * views.
 */
package com.draladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draladex.util.log.Log;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Throwable e) {
			// swallow errors thrown by the superclass and don't intercept
			Log.w(e, "onInterceptTouchEvent");
		}
		return false;
	}
}
