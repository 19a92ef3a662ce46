/*
 * Sets the view's layout height on each frame to a point between the start and end heights, then
 * asks for a new layout. Going from 0 to 200, an interpolated time of 0.25 gives 50, truncated to
 * an int.
 */
package com.draladex.util.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the height of a view.
 */
public class HeightAnimation extends Animation {
	private final View mView;
	private final int mFromHeight;
	private final int mToHeight;

	public HeightAnimation(View p_view, int p_fromHeight, int p_toHeight) {
		mView = p_view;
		mFromHeight = p_fromHeight;
		mToHeight = p_toHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		mView.getLayoutParams().height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
		mView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
