/*
 * Hides and shows the soft keyboard and reports when it opens or closes. Hiding is posted through
 * HandlerUtil.getMainHandler() twice, at once and again 250 ms later. Showing focuses the view and
 * defers the input method call to the view's queue, reaching the Activity through getActivity.
 * Visibility is inferred from jumps in the content view's height between global layouts, and the
 * listener is kept in that view's tag so a new registration replaces the old one.
 */
package com.draladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;

public class KeyboardUtil {

	/**
	 * Smallest height change, in pixels, counted as the keyboard opening or closing; smaller
	 * layout shifts are ignored.
	 */
	private static final int KEYBOARD_DETECT_DISTANCE_PX = 100;

	public static void hideKeyboard(final Activity pActivity) {
		// Hide right away and once more after a short delay
		HandlerUtil.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				hideKeyboardNow(pActivity);
			}
		});
		HandlerUtil.getMainHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				hideKeyboardNow(pActivity);
			}
		}, 250);
	}

	private static void hideKeyboardNow(Activity pActivity) {
		// Any Throwable is caught and logged as a warning, so a failed hide never escapes the
		// posted runnable.
		try {
			pActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(pActivity.getWindow().getDecorView().getWindowToken(), 0);
		} catch (Throwable t) {
			Log.w(t, "hideKeyboardNow");
		}
	}

	static public void showKeyboard(final View view) {
		view.requestFocus();
		view.post(new Runnable() {

			@Override
			public void run() {
				// Focus is requested again just before showSoftInput; if no Activity is found,
				// nothing is shown.
				view.requestFocus();
				Activity activity = getActivity(view.getContext());
				if (activity == null) {
					return;
				}
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	public static Activity getActivity(Context pContext) {
		if (pContext instanceof Activity) {
			return (Activity) pContext;
		}
		// Unwraps base contexts until an Activity appears; a context that is not a wrapper ends
		// the loop with null.
		while (pContext instanceof ContextWrapper) {
			pContext = ((ContextWrapper) pContext).getBaseContext();
			if (pContext instanceof Activity) {
				return (Activity) pContext;
			}
		}
		return null;
	}

	public interface KeyboardVisibilityListener {

		void onKeyboardVisibilityChanged(boolean pKeyboardVisible);
	}

	public static void setKeyboardVisibilityListener(final Activity pActivity, final KeyboardVisibilityListener pKeyboardVisibilityListener) {

		final View contentView = pActivity.findViewById(android.R.id.content);
		// The tag holds the listener from an earlier call, removed first so only one listener
		// reports per content view.
		ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) contentView.getTag();
		if (listener != null) {
			contentView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
			contentView.setTag(null);
		}
		listener = new ViewTreeObserver.OnGlobalLayoutListener() {

			private int mPreviousHeight;

			@Override
			public void onGlobalLayout() {
				int newHeight = contentView.getHeight();
				// Zero marks the first layout, which only records a baseline. Example: 1800 to
				// 1100 shrinks by 700, reporting visible; back to 1800 reports hidden; a 50 px
				// change reports nothing.
				if (mPreviousHeight != 0) {
					if ((mPreviousHeight - newHeight) > KEYBOARD_DETECT_DISTANCE_PX) {
						pKeyboardVisibilityListener.onKeyboardVisibilityChanged(true);
					} else if ((newHeight - mPreviousHeight) > KEYBOARD_DETECT_DISTANCE_PX) {
						pKeyboardVisibilityListener.onKeyboardVisibilityChanged(false);
					}
				}
				mPreviousHeight = newHeight;
			}
		};

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		contentView.setTag(listener);
	}

}
