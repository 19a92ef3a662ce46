/*
 * Exception declared by create and update in IItemTrackerApi and by create in the Myki and Weenect
 * APIs; its four constructors only pass their arguments to AFizApiException.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * The id given to EncodableClass is the one the encoding layer sees for this class; the invalid
 * credential exception uses 33.
 */
@EncodableClass(id = 32)
public class FizApiItemTrackerDuplicateMemberException extends AFizApiException {

	private static final long	serialVersionUID	= -5783696305163216536L;

	public FizApiItemTrackerDuplicateMemberException() {
		super();
	}

	public FizApiItemTrackerDuplicateMemberException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizApiItemTrackerDuplicateMemberException(String message) {
		super(message);
	}

	public FizApiItemTrackerDuplicateMemberException(Throwable cause) {
		super(cause);
	}

}
