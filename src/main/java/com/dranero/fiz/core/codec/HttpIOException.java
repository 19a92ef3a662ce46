/*
 * An IOException that also carries the HTTP response code, read back through getHttpResponseCode.
 */
package com.dranero.fiz.core.codec;

import java.io.IOException;

public class HttpIOException extends IOException {

	private static final long serialVersionUID = 7326234804761854067L;
	
	private final int responseCode;
	public HttpIOException(int responseCode, String message) {
		super(message);
		this.responseCode = responseCode;
	}
	public HttpIOException(int responseCode, String message,Throwable cause) {
		// The cause is attached with initCause because only the message-only IOException
		// constructor is used.
		super(message);
		initCause(cause);
		this.responseCode = responseCode;
	}
	
	public int getHttpResponseCode() {
		return this.responseCode;
	}
}
