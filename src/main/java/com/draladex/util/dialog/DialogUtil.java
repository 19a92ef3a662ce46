/*
 * Dismisses dialogs by posting to the UI thread, doing nothing for null and logging any Throwable
 * instead of letting it propagate; the DialogInterface overload casts to Dialog first.
 */
package com.draladex.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;

public class DialogUtil {

	public static void dismiss(Dialog d) {
		if (d == null) {
			return;
		}
		HandlerUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (d == null) {
						return;
					}
					// SafeProgressDialog.dismiss routes back into this method, so its
					// dismissUnsafe is called to avoid reposting forever.
					if (d instanceof SafeProgressDialog) {
						((SafeProgressDialog) d).dismissUnsafe();
					} else {
						d.dismiss();
					}
				} catch (Throwable t) {
					Log.w(t, "dismiss");
				}
			}
		});
	}

	public static void dismiss(DialogInterface d) {
		dismiss((Dialog) d);
	}

}
