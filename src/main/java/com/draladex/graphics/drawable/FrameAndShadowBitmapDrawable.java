/*
 * Draws a bitmap clipped to a rounded rectangle over an optional shadowed backing shape. draw
 * places a rectangle of intrinsic size by the drawable's gravity, insets it by shadowThickness,
 * paints the specs' shadow Paint as a round rect there, then draws a rounded copy of the bitmap
 * from getRoundedCornerBitmap into the same rectangle. Without specs, with a corner radius that is
 * not positive, or with a missing or recycled bitmap, it draws as a plain BitmapDrawable.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

public class FrameAndShadowBitmapDrawable extends BitmapDrawable {

	public FrameAndShadowBitmapDrawable(Resources res, int drawableResourceId, FrameAndShadowBitmapDrawableSpecs specs) {
		this(res, BitmapFactory.decodeResource(res, drawableResourceId), specs);
	}

	public FrameAndShadowBitmapDrawable(Resources res, Bitmap bitmap, FrameAndShadowBitmapDrawableSpecs specs) {
		super(res, bitmap);
		this.specs = specs;
	}

	public FrameAndShadowBitmapDrawableSpecs specs;

	@Override
	public void draw(Canvas canvas) {
		if (specs == null || specs.cornerRadius <= 0 || getBitmap() == null || getBitmap().isRecycled()) {
			super.draw(canvas);
		} else {
			Rect bounds = copyBounds();
			final int width = getIntrinsicWidth();
			final int height = getIntrinsicHeight();
			// Gravity.apply overwrites the copy from copyBounds; with BitmapDrawable's default
			// FILL gravity the result equals the bounds.
			Gravity.apply(getGravity(), width, height, this.getBounds(), bounds);

			// The inset leaves room for the shadow blur: bounds 0,0,100,80 with thickness 2 give
			// 2,2,98,78, a 96 by 76 area.
			RectF rectF = new RectF(bounds.left + specs.shadowThickness, bounds.top + specs.shadowThickness, bounds.right - specs.shadowThickness,
				bounds.bottom - specs.shadowThickness);
			if (specs.getShadowPaint() != null) {
				canvas.drawRoundRect(rectF, specs.cornerRadius, specs.cornerRadius, specs.getShadowPaint());
			}
			// All four corners are rounded; the size is truncated to whole pixels, so 96.0 by 76.0
			// becomes a 96 by 76 bitmap.
			Bitmap roundedBitmap = FrameAndShadowBitmapDrawable.getRoundedCornerBitmap(getBitmap(), specs.frameColor, specs.cornerRadius,
				(int) rectF.width(), (int) rectF.height(), false, false, false, false);
			if (roundedBitmap == null) {
				return;
			}
			Rect originalRect = new Rect(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
			canvas.drawBitmap(roundedBitmap, originalRect, rectF, null);
		}
	}

	static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int backgroundColor, float cornerRadius, int width, int height, boolean squaredTL, boolean squaredTR,
		boolean squaredBL, boolean squaredBR) {
		// Zero sizes are raised to 1 because Bitmap.createBitmap rejects a zero dimension.
		if (width == 0) {
			width = 1;
		}
		if (height == 0) {
			height = 1;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backgroundColor);

		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

		if (squaredTL) {
			// Each squared flag fills that quadrant of the mask, undoing its rounded corner; for
			// 100 by 80, top left fills 0,0 to 50,40.
			canvas.drawRect(0, 0, width / 2, height / 2, paint);
		}
		if (squaredTR) {
			canvas.drawRect(width / 2, 0, width, height / 2, paint);
		}
		if (squaredBL) {
			canvas.drawRect(0, height / 2, width / 2, height, paint);
		}
		if (squaredBR) {
			canvas.drawRect(width / 2, height / 2, width, height, paint);
		}

		// SRC_IN keeps bitmap colour only inside the mask, so backgroundColor counts only through
		// its alpha; the bitmap is stretched to the full output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, rect, paint);

		return output;
	}

	public static class FrameAndShadowBitmapDrawableSpecs {

		public FrameAndShadowBitmapDrawableSpecs() {
			// Field initialisers run first, so the defaults are corner radius 7, white frame
			// colour and a 2 px gray shadow shifted 2 px down.
			setShadow(2, Color.GRAY, 0, 2);
		}

		/**
		 * Copies all values from the given specs.
		 */
		public void apply(FrameAndShadowBitmapDrawableSpecs enabledValue) {
			// The shadow Paint is shared, not copied, so changing it through getShadowPaint
			// affects both specs, while setShadow replaces it instead.
			this.shadowPaint = enabledValue.shadowPaint;
			this.shadowThickness = enabledValue.shadowThickness;
			this.cornerRadius = enabledValue.cornerRadius;
			this.frameColor = enabledValue.frameColor;
		}

		/**
		 * A zero radius sends draw to the plain bitmap path.
		 */
		public FrameAndShadowBitmapDrawableSpecs setNoFrame() {
			// keep shadows
			this.cornerRadius = 0;
			return this;
		}

		// PUBLIC ACCESSORS

		public float cornerRadius = 7;

		public FrameAndShadowBitmapDrawableSpecs setCornerRadius(float cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		protected Paint shadowPaint;
		public int shadowThickness;

		public FrameAndShadowBitmapDrawableSpecs setNoShadow() {
			// A null paint skips the shadow round rect, and zero thickness removes the inset.
			this.shadowPaint = null;
			this.shadowThickness = 0;
			return this;
		}

		public FrameAndShadowBitmapDrawableSpecs setShadow(int shadowThickness, int shadowColor, int horizontalShadowShift, int verticalShadowShift) {
			// The thickness serves as both inset and blur radius; the paint fills white, so the
			// backing shape under the bitmap is white with the shadow around it.
			this.shadowThickness = shadowThickness;
			shadowPaint = new Paint();
			shadowPaint.setAntiAlias(true);
			shadowPaint.setColor(Color.WHITE);
			shadowPaint.setShadowLayer(shadowThickness, horizontalShadowShift, verticalShadowShift, shadowColor);
			return this;
		}

		public Paint getShadowPaint() {
			return shadowPaint;
		}

		public int frameColor = Color.WHITE;
	}
}
