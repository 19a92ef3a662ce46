/*
 * Receives a group's overall validity on its first dispatch and whenever it changes.
 */
package com.draladex.util.validation;

public interface ValidatorListener {
	void onValidChanged(boolean pValid);
}
