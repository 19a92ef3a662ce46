/*
 * Concrete unchecked API error with class id 500 that adds nothing to the abstract base and gives
 * it an instantiable form. The four-argument constructor also forwards the suppression and
 * writable-stack-trace switches, and isShowStacktrace is left to the superclass.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=500)
public class FizApiUnattendedExceptionDefaultImpl extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 6684285610145146851L;

	public FizApiUnattendedExceptionDefaultImpl() {
		super();
	}

	public FizApiUnattendedExceptionDefaultImpl(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizApiUnattendedExceptionDefaultImpl(String debugMessage) {
		super(debugMessage);
	}

	public FizApiUnattendedExceptionDefaultImpl(Throwable cause) {
		super(cause);
	}
	
	public FizApiUnattendedExceptionDefaultImpl(String debugMessage, Throwable cause, boolean enableSuppression,
												boolean writableStackTrace) {
		super(debugMessage, cause, enableSuppression, writableStackTrace);
	}


}
