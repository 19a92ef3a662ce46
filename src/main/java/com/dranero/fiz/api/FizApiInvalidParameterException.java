/*
 * Unchecked API error with class id 502 whose stack-trace display can be chosen per instance.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=502)
public class FizApiInvalidParameterException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 1830838623048425511L;

	public FizApiInvalidParameterException() {
		super();
	}

	public FizApiInvalidParameterException(String debugMessage) {
		super(debugMessage);
	}

	public FizApiInvalidParameterException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizApiInvalidParameterException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Stores the inherited showStacktrace flag, which the other four constructors leave unset.
	 */
	public FizApiInvalidParameterException(String debugMessage, boolean showStacktrace) {
		super(debugMessage);
		this.showStacktrace = showStacktrace;
	}
	
	@Override
	public boolean isShowStacktrace() {
		// An unset, null flag counts as true, so by default the trace is shown.
		return showStacktrace == null ? true : showStacktrace;
	}
}
