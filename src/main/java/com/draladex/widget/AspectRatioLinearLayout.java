/*
 * A LinearLayout that derives one dimension from the other using a width:height ratio from XML
 * attributes, and that can be checked so drawables react to state_checked. Unset attributes
 * default to height following width at 1:1. The one-argument constructor skips init, leaving the
 * ratio at 0:0, so onMeasure keeps the parent's specs.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.draladex.R;

public class AspectRatioLinearLayout extends LinearLayout implements Checkable {
	private static final int ASPECT_BASE_HEIGHT = 1;
	private static final int ASPECT_BASE_WIDTH = 0;
	private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
	/**
	 * Compared only with ASPECT_BASE_WIDTH; any other value makes width follow height.
	 */
	private int mAspectBase;
	private int mAspectHeight;
	private int mAspectWidth;
	private boolean mChecked;

	public AspectRatioLinearLayout(Context context) {
		super(context);
	}

	public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLinearLayout);
		mAspectWidth = a.getInt(R.styleable.AspectRatioLinearLayout_aspectWidth, 1);
		mAspectHeight = a.getInt(R.styleable.AspectRatioLinearLayout_aspectHeight, 1);
		mAspectBase = a.getInt(R.styleable.AspectRatioLinearLayout_aspectBase, ASPECT_BASE_WIDTH);
		a.recycle();
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		int w = MeasureSpec.getSize(pWidthMeasureSpec);
		int h = MeasureSpec.getSize(pHeightMeasureSpec);
		if (mAspectBase == ASPECT_BASE_WIDTH) {
			// height follows the width
			if (mAspectWidth != 0) {
				// Example: width 300 at aspect 16:9 gives height 300 * 9 / 16 = 168, truncated by
				// integer division and forced EXACTLY whatever the parent's height mode; a zero
				// width term leaves the parent's spec unchanged.
				pHeightMeasureSpec = MeasureSpec.makeMeasureSpec(w * mAspectHeight / mAspectWidth, MeasureSpec.EXACTLY);
			}
		} else {
			// width follows the height
			if (mAspectHeight != 0) {
				pWidthMeasureSpec = MeasureSpec.makeMeasureSpec(h * mAspectWidth / mAspectHeight, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves one extra slot in the state array, which mergeDrawableStates fills with
		// state_checked when checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void setChecked(boolean pChecked) {
		if (this.mChecked != pChecked) {
			mChecked = pChecked;
			// Rebuilds the drawable state so the background reflects the new value; skipped when
			// the value is unchanged.
			refreshDrawableState();
		}
	}
}
