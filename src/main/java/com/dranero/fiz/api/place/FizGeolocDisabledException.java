/*
 * API exception, encodable under the fixed class id 27, for geolocation being disabled.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * The constructors only forward to AFizApiException.
 */
@EncodableClass(id=27)
public class FizGeolocDisabledException extends AFizApiException {

	private static final long serialVersionUID = 8459300427406589106L;

	public FizGeolocDisabledException() {
		super();
	}

	
	public FizGeolocDisabledException(String message, Throwable cause) {
		super(message, cause);
	}

	
	public FizGeolocDisabledException(String message) {
		super(message);
	}

	
	public FizGeolocDisabledException(Throwable cause) {
		super(cause);
	}
}
