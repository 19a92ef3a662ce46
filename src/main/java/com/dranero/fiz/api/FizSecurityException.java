/*
 * Unchecked API error with encodable class id 506. The constructors forward to the base unchanged,
 * and isShowStacktrace returns true, so its trace is shown.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=506)
public class FizSecurityException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = -6075910293060966280L;

	public FizSecurityException() {
		super();
	}

	public FizSecurityException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizSecurityException(Throwable cause) {
		super(cause);
	}

	public FizSecurityException(String debugMessage) {
		super(debugMessage);
	}

	@Override
	public boolean isShowStacktrace() {
		return true;
	}

}
