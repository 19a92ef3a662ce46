/*
 * Turns the system's close-dialogs broadcast into home and recent-apps callbacks, going by its
 * reason extra. setOnHomePressedListener must come first, because it creates the receiver that
 * startWatch registers and stopWatch unregisters. Any other reason is ignored.
 */
package com.draladex.util.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home and recent apps buttons, which the system announces by closing its dialogs.
 */
public class HomeWatcher {
	private static final String EXTRA_REASON = "reason";
	private static final String REASON_HOME_KEY = "homekey";
	private static final String REASON_RECENT_APPS = "recentapps";

	private final Context mContext;
	private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	private OnHomePressedListener mListener;
	private BroadcastReceiver mReceiver;

	public HomeWatcher(Context p_context) {
		mContext = p_context;
	}

	public void setOnHomePressedListener(OnHomePressedListener p_listener) {
		mListener = p_listener;
		// The receiver is made once and reads mListener on each broadcast, so a later listener
		// replaces the earlier one without a new receiver.
		if (mReceiver != null) {
			return;
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String reason = intent.getStringExtra(EXTRA_REASON);
				if (mListener == null || reason == null) {
					return;
				}
				if (reason.equals(REASON_HOME_KEY)) {
					mListener.onHomePressed();
				} else if (reason.equals(REASON_RECENT_APPS)) {
					mListener.onRecentButtonPressed();
				}
			}
		};
	}

	public void startWatch() {
		if (mReceiver != null) {
			mContext.registerReceiver(mReceiver, mFilter);
		}
	}

	public void stopWatch() {
		if (mReceiver != null) {
			// Unregistering a receiver that isn't registered throws IllegalArgumentException, so
			// stopping twice or without starting does nothing.
			try {
				mContext.unregisterReceiver(mReceiver);
			} catch (IllegalArgumentException e) {
				// not registered
			}
		}
	}
}
