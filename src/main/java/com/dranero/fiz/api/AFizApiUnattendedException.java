/*
 * Unchecked counterpart of the API error base. Subclasses add an encodable class id and choose
 * whether the stack trace is shown. This class holds the debug message that getMessage returns and
 * that is encoded, nullable, under the name message.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.FizRuntimeException;

@EncodableClass
public abstract class AFizApiUnattendedException extends FizRuntimeException {

	private static final long serialVersionUID = -5244061936461214087L;

	private String debugMessage;

	public AFizApiUnattendedException() {
		super();
	}

	public AFizApiUnattendedException(String debugMessage, Throwable cause) {
		super(cause);
		this.debugMessage = debugMessage;
	}

	public AFizApiUnattendedException(String debugMessage) {
		super();
		this.debugMessage = debugMessage;
	}

	/**
	 * Copies the cause's message as the debug message, so a null cause throws NullPointerException
	 * here.
	 */
	public AFizApiUnattendedException(Throwable cause) {
		super(cause);
		this.debugMessage = cause.getMessage();
	}

	/**
	 * The only constructor that also passes the message to the superclass, so the superclass
	 * message and debugMessage start out equal.
	 */
	public AFizApiUnattendedException(String debugMessage, Throwable cause, boolean enableSuppression,
										 boolean writableStackTrace) {
		super(debugMessage, cause, enableSuppression, writableStackTrace);
		this.debugMessage = debugMessage;
	}

	@Override
	public String getMessage() {
		return debugMessage;
	}

	public String getDebugMessage() {
		return debugMessage;
	}

	@Encodable(value = "message", isNullable = true)
	public void setDebugMessage(String debugMessage) {
		this.debugMessage = debugMessage;
	}
}
