package com.draladex.util.ui;

import android.view.View;
import android.view.ViewConfiguration;

import com.draladex.util.handler.HandlerUtil;

/**
 * A click listener that tells a single click from a double click: a single click is reported once
 * no second click came within the double tap time.
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {
	private Runnable mPendingSingleClick;

	@Override
	public void onClick(final View v) {
		if (mPendingSingleClick != null) {
			HandlerUtil.getMainHandler().removeCallbacks(mPendingSingleClick);
			mPendingSingleClick = null;
			onDoubleClick(v);
			return;
		}
		mPendingSingleClick = new Runnable() {
			@Override
			public void run() {
				mPendingSingleClick = null;
				onSingleClick(v);
			}
		};
		HandlerUtil.postDelayed(mPendingSingleClick, ViewConfiguration.getDoubleTapTimeout());
	}

	public abstract void onSingleClick(View v);

	public abstract void onDoubleClick(View v);
}
