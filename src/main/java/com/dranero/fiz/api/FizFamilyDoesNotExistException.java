/*
 * Unchecked API error tagged with encodable class id 510. Its constructors pass straight through
 * to the base, which keeps the debug message, and isShowStacktrace returns false.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=510)
public class FizFamilyDoesNotExistException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = -6075910458260966280L;

	public FizFamilyDoesNotExistException() {
		super();
	}

	public FizFamilyDoesNotExistException(String debugMessage) {
		super(debugMessage);
	}

	public FizFamilyDoesNotExistException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizFamilyDoesNotExistException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
