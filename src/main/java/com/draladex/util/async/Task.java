package com.draladex.util.async;

import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

/**
 * Work run off the main thread by a {@link TaskFragment}, whose results are handed to the activity
 * that is current when it ends, even if it was re-created meanwhile.
 *
 * @param <A> the activity type
 */
public abstract class Task<A extends FragmentActivity> {
	@StringRes
	private int mToastFail;

	TaskFragment mFragment;

	protected abstract void doInBackground() throws Throwable;

	/**
	 * Called on the main thread when {@link #doInBackground()} ended without error.
	 */
	protected void onPostExecuteOk() {
	}

	/**
	 * Called on the main thread when {@link #doInBackground()} threw: shows the toast set by
	 * {@link #toastFail(int)}, if any.
	 */
	protected void onPostExecuteFail(Throwable p_throwable) {
		if (mToastFail != 0) {
			A activity = getActivity();
			if (activity != null) {
				Toast.makeText(activity, mToastFail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sets the message shown when the task fails.
	 */
	public Task<A> toastFail(@StringRes int p_stringId) {
		mToastFail = p_stringId;
		return this;
	}

	@SuppressWarnings("unchecked")
	protected A getActivity() {
		return mFragment == null ? null : (A) mFragment.getActivity();
	}
}
