/*
 * API exception, encodable under the fixed class id 30, for geolocation settings being disabled.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Its four constructors forward to AFizApiException.
 */
@EncodableClass(id=30)
public class FizGeolocSettingsDisabledException extends AFizApiException {

	public FizGeolocSettingsDisabledException() {
		super();
	}

	
	public FizGeolocSettingsDisabledException(String message) {
		super(message);
	}

	
	public FizGeolocSettingsDisabledException(Throwable cause) {
		super(cause);
	}


	public FizGeolocSettingsDisabledException(String message, Throwable cause) {
		super(message, cause);
	}
}
