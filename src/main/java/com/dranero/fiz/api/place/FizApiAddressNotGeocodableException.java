/*
 * API exception, encodable under the fixed class id 28, for an address that cannot be geocoded.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Ids 27 to 30 are taken by the four place exceptions.
 */
@EncodableClass(id=28)
public class FizApiAddressNotGeocodableException extends AFizApiException {

	private static final long serialVersionUID = -5774514189816879338L;

	public FizApiAddressNotGeocodableException() {
		super();
	}

	
	public FizApiAddressNotGeocodableException(String message) {
		super(message);
	}

	
	public FizApiAddressNotGeocodableException(Throwable cause) {
		super(cause);
	}


	public FizApiAddressNotGeocodableException(String message, Throwable cause) {
		super(message, cause);
	}
}
