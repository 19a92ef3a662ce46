/*
 * Draws each GIF frame clipped to a rounded rectangle that is inset by the margin, with one top
 * corner left square. onBoundsChange builds the path and the target rectangle, and onDraw then
 * uses them for every frame. Bounds must therefore be set before anything shows: until then the
 * rectangle and the path are empty and nothing is drawn.
 */
package com.draladex.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import pl.droidsonroids.gif.transforms.Transform;

/**
 * Draws the frames of an animated GIF with rounded corners, leaving square the one that the
 * {@link CornerType} excludes, as {@link RoundedCornersTransformation} does for still images.
 */
public class GifDrawableRoundedCornerTransform implements Transform {

	/**
	 * The corner left square.
	 */
	public enum CornerType {
		OTHER_TOP_LEFT, OTHER_TOP_RIGHT
	}

	private final float mRadius;
	private final int mMargin;
	private final CornerType mCornerType;
	private final RectF mBounds = new RectF();
	private final Path mPath = new Path();
	private final Matrix mMatrix = new Matrix();

	public GifDrawableRoundedCornerTransform(int p_radius, int p_margin, CornerType p_cornerType) {
		mRadius = p_radius;
		mMargin = p_margin;
		mCornerType = p_cornerType;
	}

	@Override
	public void onBoundsChange(Rect p_bounds) {
		mBounds.set(p_bounds);
		mBounds.inset(mMargin, mMargin);
		float topLeft = mCornerType == CornerType.OTHER_TOP_LEFT ? 0 : mRadius;
		float topRight = mCornerType == CornerType.OTHER_TOP_RIGHT ? 0 : mRadius;
		mPath.reset();
		// The radius array runs top-left, top-right, bottom-right, bottom-left, each as an x and y
		// pair, so OTHER_TOP_LEFT zeroes only the first pair.
		mPath.addRoundRect(mBounds, new float[]{topLeft, topLeft, topRight, topRight, mRadius, mRadius, mRadius, mRadius}, Path.Direction.CW);
	}

	@Override
	public void onDraw(Canvas p_canvas, Paint p_paint, Bitmap p_bitmap) {
		BitmapShader shader = new BitmapShader(p_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// FILL stretches the frame onto the inset rectangle: a 50×50 frame with bounds 0,0,100,100
		// and margin 10 is scaled by 1.6 and moved by 10.
		mMatrix.setRectToRect(new RectF(0, 0, p_bitmap.getWidth(), p_bitmap.getHeight()), mBounds, Matrix.ScaleToFit.FILL);
		shader.setLocalMatrix(mMatrix);
		p_paint.setShader(shader);
		p_canvas.drawPath(mPath, p_paint);
		// Cleared so that later drawing with the same paint doesn't use this frame's shader.
		p_paint.setShader(null);
	}
}
