package com.draladex.app.contact.data;

import java.io.Serializable;

/**
 * Serializable value holder for one picked device contact: id, display fields and raw thumbnail
 * bytes. contactId starts at 0 until it is set.
 */
public class ContactData implements Serializable {

	public long   contactId        = 0L;
	public String name;
	public String email;
	public String phoneNumber;
	public byte[] thumbnail;

	@Override
	public String toString( ) {
		// The thumbnail bytes are never printed: a non-null array shows as an ellipsis in
		// brackets, so logs stay short.
		return "ContactData [contactId=" + contactId + ", name=" + name + ", email=" + email + ", phoneNumber=" + phoneNumber + ", thumbnail=" + ( thumbnail == null ? "null"
		                                                                                                                                                                    : "[" +
		                                                                                                                                                                      "\u2026" +
		                                                                                                                                                                      "]" ) + "]";
	}

}
