/*
 * API exception declared by the contact create and update calls in IContactApi. The fixed codec id
 * 200 lets it be encoded. Every constructor only passes its arguments to AFizApiException.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=200)
public class FizContactAlreadyExistsException extends AFizApiException {
	private static final long serialVersionUID = 2554410582775569646L;

	public FizContactAlreadyExistsException() {
		super();
	}

	public FizContactAlreadyExistsException(String message) {
		super(message);
	}

	public FizContactAlreadyExistsException(Throwable cause) {
		super(cause);
	}

	public FizContactAlreadyExistsException(String message, Throwable cause) {
		super(message, cause);
	}
}
