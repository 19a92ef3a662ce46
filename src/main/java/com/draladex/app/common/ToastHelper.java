/*
 * Shows toasts through one shared instance that holds the application context, so callers need no
 * Context of their own. Short and long toasts are posted to the UI thread and reuse a single
 * Toast, whose text and duration are replaced before each show. Extra-long toasts instead build a
 * fresh long Toast and show it again on every one-second tick of a timer, cancelling it when the
 * requested duration in milliseconds runs out.
 */
package com.draladex.app.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.draladex.DralaDexApplication;
import com.draladex.util.handler.HandlerUtil;

public class ToastHelper {

	/**
	 * Built when the class loads, so the constructor stores whatever getApplication() returns at
	 * that moment.
	 */
	private static final ToastHelper INSTANCE = new ToastHelper();

	public static ToastHelper get() {
		return INSTANCE;
	}

	private Context mContext;
	private Toast mToast;

	private ToastHelper() {
		this.mContext = DralaDexApplication.getApplication();
	}

	private void toast(final String msg, final int duration) {
		HandlerUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Toast is created on first use only; later calls just swap its text and
				// duration, so a new message replaces the one on screen instead of queueing behind
				// it.
				if (mToast == null) {
					mToast = Toast.makeText(mContext, msg, duration);
				}
				mToast.setDuration(duration);
				mToast.setText(msg);
				mToast.show();
			}
		});

	}

	private void extraDurationToast(final String msg, final int duration) {
		if (mContext == null) {
			return;
		}
		HandlerUtil.runOnUiThread(() -> {
			final Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
			// Re-shows the toast every second until the duration is over
			final CountDownTimer timer = new CountDownTimer(duration, 1000) {
				public void onTick(long millisUntilFinished) {toast.show();}
				public void onFinish() {toast.cancel();}
			};
			toast.show();
			timer.start();
		});
	}

	public void shortToast(String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	public void shortToast(int id) {
		shortToast(mContext.getString(id));
	}

	public void longToast(String msg) {
		toast(msg, Toast.LENGTH_LONG);
	}

	public void longToast(int id) {
		longToast(mContext.getString(id));
	}

	public void extraLongToast(String msg, int duration) {extraDurationToast(msg, duration);}

	public void extraLongToast(int id, int duration) {extraDurationToast(mContext.getString(id), duration);}
}
