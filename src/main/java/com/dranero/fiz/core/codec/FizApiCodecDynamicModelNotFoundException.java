package com.dranero.fiz.core.codec;

/**
 * Raised when no dynamic model is found for a fiz class id
 */
public class FizApiCodecDynamicModelNotFoundException extends FizApiCodecException {

	private static final long serialVersionUID = -1304572828219982539L;
	/**
	 * Every constructor takes this class id as millicode, so it is always set, including when
	 * there is no message or cause.
	 */
	private final int fizClassIdNotFound;

	
	/**
	 * @param millicode
	 */
	public FizApiCodecDynamicModelNotFoundException(final int millicode) {
		super();
		fizClassIdNotFound = millicode;
	}


	/**
	 * @param message
	 * @param cause
	 * @param millicode
	 */
	public FizApiCodecDynamicModelNotFoundException(final int millicode, final String message, final Throwable cause) {
		super(message, cause);
		fizClassIdNotFound = millicode;
	}


	/**
	 * @param message
	 * @param millicode
	 */
	public FizApiCodecDynamicModelNotFoundException(final int millicode, final String message) {
		super(message);
		fizClassIdNotFound = millicode;
	}


	/**
	 * @param cause
	 * @param millicode
	 */
	public FizApiCodecDynamicModelNotFoundException(final int millicode, final Throwable cause) {
		super(cause);
		fizClassIdNotFound = millicode;
	}


	/**
	 * @return the fiz class id not found
	 */
	public int getFizClassIdNotFound() {
		return fizClassIdNotFound;
	}



}
