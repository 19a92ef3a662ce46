/*
 * Draws a bitmap cropped to a circle inside a ring of frame colour, with an optional soft outer
 * shadow and a pale inner stroke, centred in the bounds. draw paints from the outside in,
 * shrinking one radius after each layer: shadow, frame disc, the circle cropped by
 * getCircleBitmap, then the stroke. Without specs, with a ring width that is not positive, or with
 * a missing or recycled bitmap, it draws as a plain BitmapDrawable.
 */
package com.draladex.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class CircleFrameAndShadowBitmapDrawable extends BitmapDrawable {

	private static final int SHADOW_OUTER_CIRCLE_COLOR = Color.parseColor("#80E0E0E0");
	private static final int SHADOW_INNER_CIRCLE_COLOR = Color.parseColor("#80FFFFFF");

	public CircleFrameAndShadowBitmapDrawable(Resources res, int drawableResourceId, CircleFrameAndShadowBitmapDrawableSpecs specs) {
		this(res, BitmapFactory.decodeResource(res, drawableResourceId), specs);
	}

	public CircleFrameAndShadowBitmapDrawable(Resources res, Bitmap bitmap, CircleFrameAndShadowBitmapDrawableSpecs specs) {
		super(res, bitmap);
		this.specs = specs;
	}

	public CircleFrameAndShadowBitmapDrawableSpecs specs;

	@Override
	public void draw(Canvas canvas) {
		// A zero ring width, as set by setDisabled or by the default specs, bypasses the shadow
		// too, since the whole framed path is skipped.
		if (specs == null || specs.innerCircleWidth <= 0 || getBitmap() == null || getBitmap().isRecycled()) {
			super.draw(canvas);
		} else {
			final Rect globalBounds = getBounds();
			final RectF bounds = new RectF(globalBounds);
			// Half the shorter side, so the circle fits inside the bounds: 200 by 120 gives 60.
			float radius = (Math.min(bounds.width(), bounds.height()) / 2);
			if (specs.shadowThickness > 0) {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				// The colour stays solid out to radius minus shadowThickness, then fades to
				// transparent at the edge; radius 60 and thickness 6 give a middle stop of 0.9.
				paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, new int[] {
					SHADOW_OUTER_CIRCLE_COLOR,
					SHADOW_OUTER_CIRCLE_COLOR,
					0
				}, new float[] { 0, ((radius - specs.shadowThickness) / radius), 1 }, Shader.TileMode.CLAMP));
				canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
			}
			radius -= specs.shadowThickness;

			{
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(specs.frameColor);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
				// With radius 54 and width 4 the bitmap circle gets 50, leaving a 4 px ring of
				// frame colour around it.
				radius -= specs.innerCircleWidth;
			}

			{
				// Built afresh on each draw at the size of the bounds; the source is stretched to
				// that size before masking, so its aspect ratio is not kept.
				final Bitmap roundedBitmap = CircleFrameAndShadowBitmapDrawable.getCircleBitmap(getBitmap(), specs.frameColor, radius,
					(int) bounds.width(), (int) bounds.height());
				canvas.drawBitmap(roundedBitmap, bounds.left, bounds.top, null);
			}

			{
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(SHADOW_INNER_CIRCLE_COLOR);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(specs.innerCircleWidth);
				// Centred half a width inside the bitmap edge, the stroke covers the band just
				// inside it: radius 50 and width 4 give a stroke from 46 to 50.
				canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - (specs.innerCircleWidth / 2), paint);
			}
		}
	}

	public static Bitmap getCircleBitmap(Bitmap bitmap, int backgroundColor, float radius, int width, int height) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Rect rect = new Rect(0, 0, width, height);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backgroundColor);

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
		// SRC_IN keeps bitmap colour only where the disc lies, so backgroundColor counts here only
		// through its alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, rect, paint);

		return output;
	}

	/**
	 * Default specs have no shadow and zero ring width, so draw takes the plain path until a width
	 * is set.
	 */
	public static class CircleFrameAndShadowBitmapDrawableSpecs {

		public CircleFrameAndShadowBitmapDrawableSpecs() {
			this(0, 0, Color.WHITE);
		}

		protected CircleFrameAndShadowBitmapDrawableSpecs(int shadowThickness, float innerCircleWidth, int frameColor) {
			this.shadowThickness = shadowThickness;
			this.innerCircleWidth = innerCircleWidth;
			this.frameColor = frameColor;
		}

		/**
		 * Copies all values from the given specs.
		 */
		public void apply(CircleFrameAndShadowBitmapDrawableSpecs enabledValue) {
			this.shadowThickness = enabledValue.shadowThickness;
			this.innerCircleWidth = enabledValue.innerCircleWidth;
			this.frameColor = enabledValue.frameColor;
		}

		public CircleFrameAndShadowBitmapDrawableSpecs setDisabled() {
			// keep shadows
			this.innerCircleWidth = 0;
			return this;
		}

		// PUBLIC ACCESSORS

		public int shadowThickness;

		public CircleFrameAndShadowBitmapDrawableSpecs setShadowThickness(int shadowThickness) {
			this.shadowThickness = shadowThickness;
			return this;
		}

		public int frameColor;

		public float innerCircleWidth;

		public CircleFrameAndShadowBitmapDrawableSpecs setInnerCircleWidth(float innerCircleWidth) {
			this.innerCircleWidth = innerCircleWidth;
			return this;
		}

	}
}
