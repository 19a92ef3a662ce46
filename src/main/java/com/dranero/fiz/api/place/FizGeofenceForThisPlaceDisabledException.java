/*
 * API exception, encodable under the fixed class id 29, for a place whose geofence is disabled.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Must stay distinct from the ids of the other encodable exceptions.
 */
@EncodableClass(id=29)
public class FizGeofenceForThisPlaceDisabledException extends AFizApiException {

	private static final long serialVersionUID = -4529065317814922534L;

	public FizGeofenceForThisPlaceDisabledException() {
		super();
	}

	
	public FizGeofenceForThisPlaceDisabledException(String message) {
		super(message);
	}

	
	public FizGeofenceForThisPlaceDisabledException(Throwable cause) {
		super(cause);
	}


	public FizGeofenceForThisPlaceDisabledException(String message, Throwable cause) {
		super(message, cause);
	}
}
