/*
 * Spaces all children evenly around a circle, each one taking the angle its width subtends at the
 * radius. When the angles would pass a full turn, the children shrink by a fifth. adjustValues
 * updates the angles on each child add or remove, and recalculateValues rebuilds them in onMeasure
 * when the width changes. onLayout then places each child from mPaddingAngleRad onward.
 */
package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircleLayoutOld extends ViewGroup {

	private int mChildrenWantedWidth;

	private int mChildrenAdjustedWidth;
	private double mMinAngleRad;
	private double mPaddingAngleRad;
	private int mDiameter;

	public CircleLayoutOld(Context context) {
		super(context, null);
		init();
	}

	public CircleLayoutOld(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleLayoutOld(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			@Override
			public void onChildViewRemoved(View parent, View child) {
				adjustValues();
			}

			@Override
			public void onChildViewAdded(View parent, View child) {
				adjustValues();
			}
		});
	}

	// figure out what angle each child takes, given the views are arranged evenly in a circle
	protected void adjustValues() {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		if (count == 1) {
			// Child 0's layout width must be a fixed pixel size no larger than the radius, since
			// asin needs a ratio of at most 1.
			mChildrenWantedWidth = getChildAt(0).getLayoutParams().width;
			int w = getMeasuredWidth();
			mDiameter = w - mChildrenWantedWidth;
			mMinAngleRad = Math.asin((float) mChildrenWantedWidth / (mDiameter / 2));
			mPaddingAngleRad = mMinAngleRad;
			mChildrenAdjustedWidth = mChildrenWantedWidth;
		}
		double curAngle = mPaddingAngleRad + count * mMinAngleRad;
		if (curAngle >= 2 * Math.PI) {
			// The int compound assignment truncates, so 100 becomes 80, then 64.
			mChildrenAdjustedWidth *= 0.8;
			mMinAngleRad = Math.asin((float) mChildrenAdjustedWidth / (mDiameter / 2));
		}
	}


	// redo the values from the current measured width, replaying one shrink check per child
	private void recalculateValues(int count) {
		mChildrenWantedWidth = getChildAt(0).getLayoutParams().width;
		mDiameter = getMeasuredWidth() - mChildrenWantedWidth;
		mMinAngleRad = Math.asin((float) mChildrenWantedWidth / (mDiameter / 2));
		mPaddingAngleRad = mMinAngleRad;
		mChildrenAdjustedWidth = mChildrenWantedWidth;
		// Each n replays the check adjustValues made when child n was added. Width 600 with
		// children of 100 gives radius 250 and angle asin(0.4) ≈ 0.41. The shrink first fires at n
		// = 15, where 0.41 + 15 × 0.41 passes 2π.
		for (int n = 1; n <= count; n++) {
			if (mPaddingAngleRad + n * mMinAngleRad >= 2 * Math.PI) {
				mChildrenAdjustedWidth *= 0.8;
				mMinAngleRad = Math.asin((float) mChildrenAdjustedWidth / (mDiameter / 2));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(w, w);
		int count = getChildCount();
		// Values are recomputed only when the width no longer matches the stored diameter, so
		// repeated measures at the same size keep the shrunk values.
		if (count > 0 && mDiameter != w - getChildAt(0).getLayoutParams().width) {
			recalculateValues(count);
		}
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childSpec = MeasureSpec.makeMeasureSpec(mChildrenAdjustedWidth, MeasureSpec.EXACTLY);
			child.measure(childSpec, childSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}

		int childWidth = getChildAt(0).getMeasuredWidth();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			double childAngle = mPaddingAngleRad + i * mMinAngleRad;
			int childCenterX = (int) (mDiameter / 2 + (mDiameter / 2) * Math.cos(childAngle));
			int childCenterY = (int) (mDiameter / 2 - (mDiameter / 2) * Math.sin(childAngle));
			// Shifting by half the wanted width keeps children inside the square. With width 600
			// and padding angle 0.41, the centre is (529, 200) and the left edge is 479.
			childCenterX += mChildrenWantedWidth / 2;
			childCenterY += mChildrenWantedWidth / 2;

			int childLeft = childCenterX - childWidth / 2;
			int childTop = childCenterY - childWidth / 2;
			child.layout(childLeft, childTop, childLeft + childWidth, childTop + childWidth);
		}
	}
}
