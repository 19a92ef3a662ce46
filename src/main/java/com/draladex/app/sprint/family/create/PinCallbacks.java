/*
 * Lets a PIN screen tell its host that a PIN was entered or was never received.
 */
package com.draladex.app.sprint.family.create;

public interface PinCallbacks
{
	
	void onPinEntered(String pin);
	
	void onPinNotReceived();
}
