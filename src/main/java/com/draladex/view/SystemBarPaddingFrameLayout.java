/*
 * A FrameLayout padded at the top by the status bar height and at the bottom by the soft
 * navigation bar height, both read once at construction, with zero side padding.
 */
package com.draladex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draladex.util.UiUtil;

public class SystemBarPaddingFrameLayout extends FrameLayout {

	public SystemBarPaddingFrameLayout(Context context) {
		this(context, null);
	}

	public SystemBarPaddingFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SystemBarPaddingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The context must be an Activity, or this cast throws a ClassCastException.
		final int statusBarSize = UiUtil.getStatusBarHeight((Activity) context);
		final int navigationBarSize = UiUtil.getSoftButtonsBarHeight((Activity) context);
		setPadding(0, statusBarSize, 0, navigationBarSize);
	}

}
