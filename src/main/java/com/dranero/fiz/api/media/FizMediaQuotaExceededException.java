/*
 * Encodable exception registered with id 601 on AFizApiException. Its four constructors forward
 * message and cause unchanged to the base class and add no state.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=601)
public class FizMediaQuotaExceededException extends AFizApiException {

	private static final long serialVersionUID = 2554420817775569646L;

	
	public FizMediaQuotaExceededException() {
		super();
	}


	public FizMediaQuotaExceededException(Throwable cause) {
		super(cause);
	}

	public FizMediaQuotaExceededException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizMediaQuotaExceededException(String message) {
		super(message);
	}
	

}
