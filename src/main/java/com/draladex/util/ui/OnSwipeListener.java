/*
 * Feeds the view's touch events to a gesture detector and calls onSwipeBottom, which subclasses
 * override, for a downward fling.
 */
package com.draladex.util.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that reports a fling down the view.
 */
public class OnSwipeListener implements View.OnTouchListener {
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector mGestureDetector;

	public OnSwipeListener(Context p_context) {
		mGestureDetector = new GestureDetector(p_context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes onTouch return true, so the view keeps receiving
				// the gesture and a fling can be detected.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				float dy = e2.getY() - e1.getY();
				// A fling needs more than 100 px downward, more vertical than horizontal movement,
				// and more than 100 px/s downward. Going from y 50 to y 200 while x moves 30
				// passes the distance and direction checks.
				if (dy > SWIPE_MIN_DISTANCE && Math.abs(dy) > Math.abs(e2.getX() - e1.getX()) && velocityY > SWIPE_MIN_VELOCITY) {
					onSwipeBottom();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	public void onSwipeBottom() {
	}
}
