package com.dranero.fiz.api;

import com.dranero.fiz.core.codec.FizApiCodecException;

/**
 * Subclass of the core codec exception that adds no state and no encodable class id. Each
 * constructor hands its message and cause unchanged to the parent.
 */
public class FizApiDeprecatedException extends FizApiCodecException {

	private static final long serialVersionUID = 4946847354825153043L;

	public FizApiDeprecatedException() {
		super();
	}

	public FizApiDeprecatedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizApiDeprecatedException(String message) {
		super(message);
	}

	public FizApiDeprecatedException(Throwable cause) {
		super(cause);
	}
}
