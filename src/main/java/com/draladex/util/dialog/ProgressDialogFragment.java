/*
 * Shows a non-cancelable "please wait" SafeProgressDialog as a fragment under a fixed tag, which
 * callers can use to find it in the FragmentManager.
 */
package com.draladex.util.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draladex.R;

public class ProgressDialogFragment extends DialogFragment {
	private static final String PREFIX = ProgressDialogFragment.class.getName() + '.';
	public static final String FRAGMENT_TAG = PREFIX + "FRAGMENT_TAG";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Back press and outside taps leave it open; only code can dismiss it.
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		SafeProgressDialog d = new SafeProgressDialog(getActivity());
		d.setMessage(getString(R.string.common_pleaseWait));
		return d;
	}

	public void show(FragmentManager fm) {
		show(fm, FRAGMENT_TAG);
	}

}
