package com.draladex.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class SafeProgressDialog extends ProgressDialog {

	public SafeProgressDialog(Context context) {
		super(context);
	}

	public SafeProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Safe method to dismiss Dialog. I.e, if an exception occurs, we do not crash...
	 */
	public void dismiss() {
		// Dismissal is posted to the UI thread, so the dialog may still be showing when this
		// returns.
		DialogUtil.dismiss(this);
	}

	/**
	 * Dismisses directly and must run on the UI thread. DialogUtil calls it to avoid reposting.
	 */
	public void dismissUnsafe() {
		super.dismiss();
	}

}
