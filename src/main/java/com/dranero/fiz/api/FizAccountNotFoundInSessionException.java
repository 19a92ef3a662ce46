/*
 * Unchecked API error registered under encodable class id 501. Each constructor passes straight to
 * the base, which stores the debug message, and the stack trace is reported as hidden.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=501)
public class FizAccountNotFoundInSessionException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = -6075910293060966280L;

	public FizAccountNotFoundInSessionException() {
		super();
	}

	public FizAccountNotFoundInSessionException(String debugMessage) {
		super(debugMessage);
	}

	public FizAccountNotFoundInSessionException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizAccountNotFoundInSessionException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
