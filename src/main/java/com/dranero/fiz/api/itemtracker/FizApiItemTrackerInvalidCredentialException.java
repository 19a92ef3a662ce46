/*
 * Exception declared by create and list in the Myki and Weenect APIs; its four constructors only
 * pass their arguments to AFizApiException.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * The id given to EncodableClass is the one the encoding layer sees for this class; the duplicate
 * member exception uses 32.
 */
@EncodableClass(id = 33)
public class FizApiItemTrackerInvalidCredentialException extends AFizApiException {

	private static final long	serialVersionUID	= -5783696305163216536L;

	public FizApiItemTrackerInvalidCredentialException() {
		super();
	}

	public FizApiItemTrackerInvalidCredentialException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizApiItemTrackerInvalidCredentialException(String message) {
		super(message);
	}

	public FizApiItemTrackerInvalidCredentialException(Throwable cause) {
		super(cause);
	}

}
