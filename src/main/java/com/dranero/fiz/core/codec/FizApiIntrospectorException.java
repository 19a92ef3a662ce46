/*
 * Unchecked exception for introspection failures; as none of its constructors set the stacktrace
 * or report flags, both follow the cause's values and otherwise default to true.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.FizRuntimeException;

/**
 * Runtime exception raised during API introspection.
 */
public class FizApiIntrospectorException extends FizRuntimeException {

	private static final long serialVersionUID = 2483030407956943350L;

	/** {@inheritDoc} */
	public FizApiIntrospectorException() {
		super();
	}

	/** {@inheritDoc} */
	public FizApiIntrospectorException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/** {@inheritDoc} */
	public FizApiIntrospectorException(final String message) {
		super(message);
	}

	/** {@inheritDoc} */
	public FizApiIntrospectorException(final Throwable cause) {
		super(cause);
	}


}
