/*
 * Draws one outlined circle per real page, plus a filled circle that follows the pager's position
 * folded into that count. onPageScrolled and onPageSelected reduce the pager position modulo
 * mNbPages into mCurrentPage, keep the scroll fraction, and ask for a redraw; onMeasure and onDraw
 * read these fields. Until setNbPages gives a positive count, the callbacks leave this state alone
 * and nothing is drawn. Radius, colors, centering and snapping come from the superclass's getters.
 */
package com.draladex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Circle indicator of a pager whose adapter repeats its pages without end: it shows one circle per
 * real page, and the page at position p is the real page p modulo their number.
 */
public class InfiniteCirclePageIndicator extends CirclePageIndicator {
	/**
	 * These paints belong to this class and take their style and colors from the superclass's
	 * getters on each draw.
	 */
	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mNbPages;
	private int mCurrentPage;
	private float mPageOffset;

	public InfiniteCirclePageIndicator(Context context) {
		super(context);
	}

	public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the number of real pages.
	 */
	public void setNbPages(int p_nbPages) {
		// The measured width depends on the count, so the view is laid out again as well as
		// redrawn.
		mNbPages = p_nbPages;
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Skips the modulo while the count is zero, which would otherwise divide by zero.
		if (mNbPages > 0) {
			// With 5 real pages, pager position 12 shows circle 2.
			mCurrentPage = position % mNbPages;
			mPageOffset = positionOffset;
			invalidate();
		}
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (mNbPages > 0) {
			mCurrentPage = position % mNbPages;
			mPageOffset = 0;
			invalidate();
		}
		super.onPageSelected(position);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float radius = getRadius();
		// Holds n circles of diameter 2r and n-1 gaps of r, which is the 3r step onDraw uses: 3
		// pages at r=4 give 24+8+1=33 pixels plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + mNbPages * 2 * radius + (mNbPages - 1) * radius + 1);
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mNbPages == 0) {
			return;
		}
		float radius = getRadius();
		float threeRadius = radius * 3;
		float top = getPaddingTop() + radius;
		float left = getPaddingLeft() + radius;
		if (isCentered()) {
			// Shifts the row by half the free width minus half of n*3r.
			left += ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f) - ((mNbPages * threeRadius) / 2.0f);
		}
		mPaintPageFill.setStyle(Paint.Style.FILL);
		mPaintPageFill.setColor(getPageColor());
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(getStrokeColor());
		mPaintStroke.setStrokeWidth(getStrokeWidth());
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(getFillColor());

		// The stroke straddles the circle's edge, so the page fill shrinks by half its width; the
		// outline is only drawn when that width is positive.
		float pageFillRadius = getStrokeWidth() > 0 ? radius - getStrokeWidth() / 2.0f : radius;
		for (int i = 0; i < mNbPages; i++) {
			float x = left + i * threeRadius;
			if (mPaintPageFill.getAlpha() > 0) {
				canvas.drawCircle(x, top, pageFillRadius, mPaintPageFill);
			}
			if (pageFillRadius != radius) {
				canvas.drawCircle(x, top, radius, mPaintStroke);
			}
		}
		// the filled circle moves towards the next page while scrolling, and back to the first
		// one from the last
		float offset = isSnap() ? 0 : mPageOffset;
		// On the last page with a positive offset, x runs from the last circle back to the first:
		// with 4 pages at offset 0.5 it lands at left + 4.5r.
		float x = mCurrentPage == mNbPages - 1 && offset > 0
				? left + (mNbPages - 1) * threeRadius * (1 - offset)
				: left + (mCurrentPage + offset) * threeRadius;
		canvas.drawCircle(x, top, radius, mPaintFill);
	}
}
