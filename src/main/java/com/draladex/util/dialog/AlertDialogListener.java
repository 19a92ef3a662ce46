/*
 * Callbacks for dialog list-item, negative and positive clicks, each passing an id and caller
 * data.
 */
package com.draladex.util.dialog;

public interface AlertDialogListener {
	public void onDialogClickListItem(int which, int resId, Object data);

	public void onDialogClickNegative(int id, Object data);

	public void onDialogClickPositive(int id, Object data);
}
