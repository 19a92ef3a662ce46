/*
 * Unchecked API error tagged with encodable class id 504. Its constructors only forward to the
 * base, and isShowStacktrace returns true, so the trace is shown.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=504)
public class FizApiModelRightException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 1830838623048505511L;

	public FizApiModelRightException() {
		super();
	}

	public FizApiModelRightException(String debugMessage) {
		super(debugMessage);
	}

	public FizApiModelRightException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizApiModelRightException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return true;
	}

}
