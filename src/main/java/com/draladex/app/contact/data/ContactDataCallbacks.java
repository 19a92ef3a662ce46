package com.draladex.app.contact.data;

/**
 * The host implements this to receive the contact the user picked.
 */
public interface ContactDataCallbacks {

	/**
	 * Contact has been picked.
	 *
	 * @param contactData The contact data itself
	 */
	void onContactDataPicked( ContactData contactData );

}
