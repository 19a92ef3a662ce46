/*
 * Unchecked API error carrying encodable class id 509. The four constructors just forward to the
 * base, and isShowStacktrace always returns true, unlike the base default.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=509)
public class FizApiKeyInsufficientRightsException extends AFizApiUnattendedException {

	private static final long serialVersionUID = 8434703635265321353L;

	public FizApiKeyInsufficientRightsException() {
		super();
	}

	public FizApiKeyInsufficientRightsException(String debugMessage) {
		super(debugMessage);
	}

	public FizApiKeyInsufficientRightsException(String debugMessage, Throwable cause) {
		super(debugMessage, cause);
	}

	public FizApiKeyInsufficientRightsException(Throwable cause) {
		super(cause);
	}
	
	@Override
	public boolean isShowStacktrace() {
		return true;
	}

}
