/*
 * Parse exception for date and time text. DatePrimitiveCodec.decode catches it around ISO parsing
 * and rewraps it as FizApiCodecException. Each constructor only forwards to FizParseException.
 */
package com.dranero.fiz.core.codec.impl.types;

/**
 * Exception use when an error on date occurs
 * 
 */
public class FizDateTimeParseException extends FizParseException {

	private static final long serialVersionUID = -5582584224888613337L;

	public FizDateTimeParseException() {
		super();
	}

	public FizDateTimeParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizDateTimeParseException(String message) {
		super(message);
	}

	public FizDateTimeParseException(Throwable cause) {
		super(cause);
	}

}
