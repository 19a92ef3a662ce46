/*
 * Unchecked API error tagged with encodable class id 507. Its constructors only forward to the
 * base, which keeps the debug message, and isShowStacktrace returns false.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=507)
public class FizAccountDoesNotExistException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = -6075910458260966280L;

	public FizAccountDoesNotExistException() {
		super();
	}

	public FizAccountDoesNotExistException(String debugMessage) {
		super(debugMessage);
	}

	public FizAccountDoesNotExistException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizAccountDoesNotExistException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
