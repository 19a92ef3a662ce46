/*
 * Unchecked API error marked with encodable class id 503. The constructors forward their debug
 * message and cause to the base unchanged, and isShowStacktrace returns false.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=503)
public class FizApiModelDoesNotExistException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 4140718993208895296L;

	public FizApiModelDoesNotExistException() {
		super();
	}

	public FizApiModelDoesNotExistException(String debugMessage) {
		super(debugMessage);
	}

	public FizApiModelDoesNotExistException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizApiModelDoesNotExistException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
