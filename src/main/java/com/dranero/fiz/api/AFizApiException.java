/*
 * Checked base for API errors that keep their own debug message instead of the Throwable message.
 * getMessage returns that field, and the encoding annotation exposes it, nullable, under the name
 * message. isShowStacktrace returns false unless a subclass overrides it.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.FizException;

@EncodableClass
public abstract class AFizApiException extends FizException {

	private static final long serialVersionUID = 2321328783849812230L;

	private String debugMessage;

	public AFizApiException() {
		super();
	}

	public AFizApiException(String debugMessage) {
		super();
		this.debugMessage = debugMessage;
	}

	/**
	 * debugMessage stays null here, so getMessage returns null even though a cause is set.
	 */
	public AFizApiException(Throwable cause) {
		super(cause);
	}

	public AFizApiException(String debugMessage, Throwable cause) {
		super(cause);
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

	@Override
	public boolean isShowStacktrace() {
		return false;
	}
}
