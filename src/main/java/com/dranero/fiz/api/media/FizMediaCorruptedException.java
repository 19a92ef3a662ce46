/*
 * Encodable exception (id 602) whose four constructors pass message and cause to
 * AFizApiUnattendedException unchanged.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=602)
public class FizMediaCorruptedException extends AFizApiUnattendedException {

	private static final long serialVersionUID = -4094257738579344074L;

	
	public FizMediaCorruptedException() {
		super();
	}

	public FizMediaCorruptedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizMediaCorruptedException(String message) {
		super(message);
	}

	public FizMediaCorruptedException(Throwable cause) {
		super(cause);
	}


	/**
	 * Turns off stack-trace display for this exception.
	 */
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
