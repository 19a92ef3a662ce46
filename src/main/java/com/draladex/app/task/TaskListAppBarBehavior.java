/*
 * Moves and shrinks a view that sits over an AppBarLayout as the app bar collapses, and fades it
 * when fadeOut is set. The constructor reads end positions, heights and margins from XML.
 * initProperties derives the start geometry and the distances to travel. onDependentViewChanged
 * turns the app bar's Y into a collapse percentage that drives position, scale and alpha. Measure
 * and layout passes keep re-deriving the start geometry until initialised is set, by a nested
 * scroll start or by full collapse; after that it stays frozen.
 */
package com.draladex.app.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;

public class TaskListAppBarBehavior extends CoordinatorLayout.Behavior<View> {

	//#####################

	private int startYPosition;
	private int startXPosition;

	private float startMarginBottom;
	private float startMarginLeft;
	private int startHeight;
	private int startToolbarHeight;

	/**
	 * Distances from start to full collapse, derived in initProperties: toolbar shrink, child Y
	 * and X travel, and child height shrink.
	 */
	private float amountOfToolbarToMove;
	private float amountToMoveY;
	private float amountToMoveX;
	private float amountToTitleSize;

	private float finalXPosition;
	private float finalYPosition;
	private float finalToolbarHeight;
	private float finalHeight;

	/**
	 * Lowest scale the child may reach, finalHeight over child height, e.g. 30 / 60 = 0.5; it
	 * stays 0 until initProperties runs without a dependency.
	 */
	private float minScale;

	private boolean initialised = false;
	private boolean fadeOut;
	/**
	 * App bar that already has this behavior's offset listener, so that listener is added once per
	 * app bar instance.
	 */
	private AppBarLayout offsetListenerTarget;

	//#################################################################################################

	public TaskListAppBarBehavior(Context context, AttributeSet attrs) {
		super();

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaskListAppBarBehavior);
			this.finalXPosition = a.getDimension(R.styleable.TaskListAppBarBehavior_finalXPosition, 0);
			this.finalYPosition = a.getDimension(R.styleable.TaskListAppBarBehavior_finalYPosition, 0);
			this.finalToolbarHeight = a.getDimension(R.styleable.TaskListAppBarBehavior_finalToolbarHeight, 0);
			this.startMarginBottom = a.getDimension(R.styleable.TaskListAppBarBehavior_startMarginBottom, 0);
			this.startMarginLeft = a.getDimension(R.styleable.TaskListAppBarBehavior_startMarginLeft, 0);
			this.finalHeight = a.getDimension(R.styleable.TaskListAppBarBehavior_finalHeight, 0);
			this.fadeOut = a.getBoolean(R.styleable.TaskListAppBarBehavior_fadeOut, false);
			a.recycle();
		}
	}

	//#################################################################################################

	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		initProperties(child, null);

		return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	//#################################################################################################

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		initProperties(child, null);

		return super.onLayoutChild(parent, child, layoutDirection);
	}

	//#################################################################################################

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		// Only an AppBarLayout counts as a dependency, which lets onDependentViewChanged cast it.
		return dependency instanceof AppBarLayout;
	}

	//#################################################################################################

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
		// The first nested scroll freezes the start geometry, so later layout passes cannot
		// overwrite it mid-scroll.
		this.initialised = true;
		return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
	}

	//#################################################################################################

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

		if (this.offsetListenerTarget != dependency) {
		this.offsetListenerTarget = (AppBarLayout) dependency;
		((AppBarLayout) dependency).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Full collapse, when the offset size reaches the total scroll range, also freezes
				// the start geometry.
				if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
					TaskListAppBarBehavior.this.initialised = true;
				}
			}
		});
		}
		initProperties(child, dependency);

		// Lines to change when the toolbar is collapsing

		// expression for collapsing logic below
		float expr = this.startToolbarHeight + dependency.getY() < this.finalToolbarHeight ? this.finalToolbarHeight : this.startToolbarHeight + dependency.getY(); // can't be smaller than the final toolbar height

		// Calculate values to change when the toolbar is collapsing
		float percentageCollapsed = ((this.startToolbarHeight - expr) * 100 / this.amountOfToolbarToMove);

		float differenceY = ((this.amountToMoveY * percentageCollapsed) / 100);
		float differenceX = ((this.amountToMoveX * percentageCollapsed) / 100);

		// Dividing by the start height and 100 turns the height difference into a scale step;
		// e.g. height 100, finalHeight 50, at 50% gives 0.25, so scale 0.75.
		float differenceZ = (((this.amountToTitleSize / this.startHeight) * percentageCollapsed) / 100);

		// X is capped at finalXPosition and Y floored at finalYPosition, so the child stops at its
		// end point.
		float XPos = this.startXPosition + differenceX > this.finalXPosition ? this.finalXPosition : this.startXPosition + differenceX;
		float YPos = this.startYPosition - differenceY < this.finalYPosition ? this.finalYPosition : this.startYPosition - differenceY;

		child.setX(XPos);
		child.setY(YPos);
		// A top-left pivot keeps the scaled child anchored at the position just set.
		child.setPivotX(0);
		child.setPivotY(0);

		// Scale only changes while the resulting scale is not below minScale; past that the last
		// applied scale stays.
		if (1.0f - differenceZ >= minScale) {
			child.setScaleY(1.0f - differenceZ);
			child.setScaleX(1.0f - differenceZ);
		}

		if (this.fadeOut) {
			// The fade runs ten points ahead. At 0 percent d is 0.9, so alpha is held at 1; at 50
			// percent alpha is 0.4; at 90 percent it is 0.
			float p = (10 + percentageCollapsed) / 100;
			if (p <= 1) {
				float d = (1 - p);
				child.setAlpha(d > 0.8F ? 1f : d);
			}
			else if (child instanceof LinearLayout) {
				child.setAlpha(0);
			}
		}
		else if (child instanceof LinearLayout) {
			child.setAlpha(0);
		}

		return true;
	}

	//#################################################################################################

	private void initProperties(View child, View dependency) {
		if (this.initialised) {
			return;
		}

		// Measure and layout pass no dependency, so the last toolbar height is reused; it is 0
		// before any dependency change.
		int dependencyHeight = dependency == null ? this.startToolbarHeight : dependency.getHeight();
		this.startHeight = child.getHeight();
		this.startXPosition = (int) (this.startMarginLeft);
		// The child starts startMarginBottom above the app bar's bottom, e.g. 300 - 60 - 20 = 220.
		this.startYPosition = (int) (dependencyHeight - child.getHeight() - this.startMarginBottom);
		this.startToolbarHeight = dependencyHeight;
		this.amountOfToolbarToMove = this.startToolbarHeight - this.finalToolbarHeight;
		this.amountToMoveX = this.finalXPosition - this.startXPosition;
		this.amountToMoveY = this.startYPosition - this.finalYPosition;
		this.amountToTitleSize = this.startHeight - this.finalHeight;

		if (dependency == null) { // if null, then initProperties has been called from onMeasureChild() or onLayoutChild() and we need to position and scale the child manually

			float expr = dependencyHeight < this.finalToolbarHeight ? this.finalToolbarHeight : dependencyHeight;

			// Calculate values to change when the toolbar is collapsing
			float percentageCollapsed = ((this.startToolbarHeight - expr) * 100 / this.amountOfToolbarToMove);

			// The scale step here is the height difference times percent over 10000, e.g. 40 * 50
			// / 10000 = 0.2, giving scale 0.8.
			float differenceZ = ((this.amountToTitleSize * percentageCollapsed) / 10000);

			float scaleY = 1 - differenceZ;

			this.minScale = this.finalHeight / child.getHeight();

			float differenceY = ((this.amountToMoveY * percentageCollapsed) / 100);
			float differenceX = ((this.amountToMoveX * percentageCollapsed) / 100);

			float XPos = this.startXPosition + differenceX > this.finalXPosition ? this.finalXPosition : this.startXPosition + differenceX;
			float YPos = this.startYPosition - differenceY < this.finalYPosition ? this.finalYPosition : this.startYPosition - differenceY;

			child.setX(XPos);
			child.setY(YPos);
			child.setPivotX(0);
			child.setPivotY(0);

			// Scale is applied only while strictly above minScale.
			if (scaleY > this.minScale) {
				child.setScaleY(scaleY);
				child.setScaleX(scaleY);
			}
		}
	}

}
