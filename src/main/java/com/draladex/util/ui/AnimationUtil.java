package com.draladex.util.ui;

import android.view.View;

/**
 * View animations.
 */
public class AnimationUtil {
	private static final long HALF_ROTATION_DURATION = 200;

	private AnimationUtil() {
	}

	/**
	 * Turns the visible view a quarter turn around its vertical axis and hides it, then shows the
	 * other one turning the rest of the way: from the first view to the second, or back when
	 * reverse.
	 */
	public static void rotate(View p_first, View p_second, boolean p_reverse) {
		final View from = p_reverse ? p_second : p_first;
		final View to = p_reverse ? p_first : p_second;
		final float direction = p_reverse ? -1 : 1;
		from.animate().rotationY(90 * direction).setDuration(HALF_ROTATION_DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				from.setVisibility(View.GONE);
				from.setRotationY(0);
				to.setRotationY(-90 * direction);
				to.setVisibility(View.VISIBLE);
				to.animate().rotationY(0).setDuration(HALF_ROTATION_DURATION).start();
			}
		}).start();
	}
}
