/*
 * Exception type registered for encoding under id 181818, declared by the web API's og operation;
 * its four constructors only pass message and cause on to AFizApiException.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 181818)
public class FizAdultContentException extends AFizApiException {

	private static final long serialVersionUID = 1830838623048425511L;
	
	public FizAdultContentException() {
		super();
	}

	public FizAdultContentException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizAdultContentException(String message) {
		super(message);
	}

	public FizAdultContentException(Throwable cause) {
		super(cause);
	}

}
