/*
 * Lets the phone-number entry screen ask its host to send a PIN.
 */
package com.draladex.app.sprint.msisdn;

public interface MsisdnCallbacks {
	void requestPin();
}
