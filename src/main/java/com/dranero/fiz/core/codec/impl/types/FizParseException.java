/*
 * Base parse exception for the codec types, extended by FizDateTimeParseException. Its
 * constructors only forward the message and cause to FizException.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.FizException;

/**
 * Exception use when an error on parsing occurs
 * 
 */
public class FizParseException extends FizException {

	private static final long serialVersionUID = -8606632941964993996L;

	public FizParseException() {
		super();
	}

	public FizParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizParseException(String message) {
		super(message);
	}

	public FizParseException(Throwable cause) {
		super(cause);
	}

}
