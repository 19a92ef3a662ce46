/*
 * Exception with encoded id -203, declared by the getById and dissociate methods of IOrangeApi;
 * its id is distinct from the -201 and -202 used by the two association-conflict exceptions.
 */
package com.dranero.orange;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Invalid ISE2
 */
@EncodableClass(id=-203)
public class FizOrangeApiInvalidISE2Exception extends AFizApiException {
	private static final long serialVersionUID = -2703744910588905779L;

	/**
	 * Every constructor only hands its arguments to AFizApiException, so this class adds no state
	 * of its own.
	 */
	public FizOrangeApiInvalidISE2Exception() {
		super();
	}

	public FizOrangeApiInvalidISE2Exception(String message, Throwable cause) {
		super(message, cause);
	}

	public FizOrangeApiInvalidISE2Exception(String message) {
		super(message);
	}

	public FizOrangeApiInvalidISE2Exception(Throwable cause) {
		super(cause);
	}
}
