/*
 * Draws a wrapped drawable rotated about the centre of its bounds, with the angle set by the
 * drawable level. onLevelChange maps levels 0 to 10000 onto the from and to angles, and draw
 * applies that angle.
 */
package com.draladex.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

public class CustomRotateDrawable extends RotateDrawable {

	private static final int MAX_LEVEL = 10000;
	private float mFromDegrees = 0f;
	private float mToDegrees = 360f;
	private final Drawable mDrawable;

	private float mCurrentDegrees;

	public CustomRotateDrawable(Drawable drawable, float fromDeg, float toDeg) {
		mDrawable = drawable;
		mFromDegrees = fromDeg;
		mToDegrees = toDeg;
	}

	@Override
	protected boolean onLevelChange(int level) {
		// The mapping is linear and unclamped. From 0 to 360, level 2500 gives 90°, and levels
		// above 10000 rotate past the end angle.
		mCurrentDegrees = lerp(mFromDegrees, mToDegrees, (float) level / MAX_LEVEL);
		invalidateSelf();
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		Drawable drawable = mDrawable;
		Rect bounds = drawable.getBounds();

		int w = bounds.right - bounds.left;
		int h = bounds.bottom - bounds.top;

		// Saving and restoring the canvas keeps the rotation from affecting later drawing.
		int saveCount = canvas.save();
		canvas.rotate(mCurrentDegrees, w * 0.5f + bounds.left, h * 0.5f + bounds.top);
		drawable.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public int getIntrinsicWidth() {
		return mDrawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mDrawable.getIntrinsicHeight();
	}
	
	@Override
	public boolean isStateful() {
		return false;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// The wrapped drawable draws in these bounds, and draw rotates about their centre.
		mDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}


	public static float lerp(float a, float b, float t) {
		return a + t * (b - a);
	}
}
