/*
 * Lays out a square widget with the child whose id is imgFamilyCover enlarged in the middle and
 * the other children at 45° steps around it. adjustValues derives every size from the measured
 * width. It runs on each child add or remove, and again from onMeasure while the sizes are still
 * zero. onMeasure then sizes the children and onLayout places them.
 */
package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.draladex.R;

public class CircleLayout extends ViewGroup {

	/**
	 * Eight 45° steps make a full turn, so nine allows eight outer slots plus the centre image.
	 */
	public static final int MAX_CHILDREN_COUNT = 9;
	private static final double STEP_ANGLE_RAD = Math.PI / 4;

	private int mChildrenWidth;
	private int mCenterImageWidth;
	private int mDiameter;

	public CircleLayout(Context context) {
		super(context, null);
		init();
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

	@Override
	public void addView(View child, int index, LayoutParams params) {
		// The limit is checked before attaching, so a rejected child never reaches the hierarchy
		// listener.
		if (getChildCount() < MAX_CHILDREN_COUNT) {
			super.addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("CircleLayout must only contain <= " + MAX_CHILDREN_COUNT + " children");
		}
	}

	protected void adjustValues() {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// Sizes are recomputed only for the first child or while they are unset. Width 1000 gives
		// children 210, centre image 378 and diameter 500 - 189 + 378 = 689.
		if (count == 1 || mChildrenWidth == 0) {
			int w = getMeasuredWidth();
			mChildrenWidth = (int) (w * 0.21);
			mCenterImageWidth = (int) (mChildrenWidth * 1.8);//TODO how to adjust that value
			mDiameter = w / 2 - mCenterImageWidth / 2 + mCenterImageWidth;
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(w, w);
		if (w != 0 && mChildrenWidth == 0) {
			adjustValues();
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// The centre image is also measured at the outer size; onLayout is where it gets its
			// larger size.
			int childSpec = MeasureSpec.makeMeasureSpec(mChildrenWidth, MeasureSpec.EXACTLY);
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
		// Centres the circle in the square; with width 1000 this is 500 - 344 - 105 = 51.
		int offset = getMeasuredWidth() / 2 - mDiameter / 2 - mChildrenWidth / 2;

		//outer children
		int angleStep = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Only outer children take an angle slot, so the centre image can sit anywhere in
			// child order.
			if (child.getId() != R.id.imgFamilyCover) {
				double childAngleRad = angleStep * STEP_ANGLE_RAD;

				//starts with center of imageFamilyCover... pixel adjustement in order to affect the good place
				int childCenterX = (int) (mDiameter / 2 + (mDiameter / 2) * Math.cos(childAngleRad)) + offset;
				// Subtracting the sine makes angles run counter-clockwise on screen, because y
				// grows downward. With width 1000, step 0 gives (739, 395) and step 2 (90°) gives
				// (395, 51).
				int childCenterY = (int) (mDiameter / 2 - (mDiameter / 2) * Math.sin(childAngleRad)) + offset;

				// The computed point is used as the child's top-left corner.
				int childLeft = childCenterX;
				int childTop = childCenterY;
				child.layout(childLeft, childTop, childLeft + childWidth, childTop + childWidth);
				angleStep++;
			}
		}

		//familyCover
		View child = findViewById(R.id.imgFamilyCover);
		// The layout is square, so left equals top; width 1000 places the image from 311 to 689 on
		// both axes.
		int childLeft = getMeasuredWidth() / 2 - mCenterImageWidth / 2;
		child.layout(childLeft, childLeft, childLeft + mCenterImageWidth, childLeft + mCenterImageWidth);
	}
}
