/*
 * Unchecked API error registered under encodable class id 508. The four constructors only delegate
 * the debug message and cause to the base, and the stack trace is reported as hidden.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=508)
public class FizPersistenceOptimisticLockException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 4313052806480608435L;

	public FizPersistenceOptimisticLockException() {
		super();
	}

	public FizPersistenceOptimisticLockException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizPersistenceOptimisticLockException(String debugMessage) {
		super(debugMessage);
	}

	public FizPersistenceOptimisticLockException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
