package com.dranero.orange;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * There is already an ISE2/EUID associated in our database for this DraladexId.
 */
@EncodableClass(id=-201)
public class FizOrangeApiOrangeIdAlreadyAssociatedException extends AFizApiException {
	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 1856425694666074210L;

	/**
	 * Covers the case where the DraladexId side already has an ISE2/EUID.
	 * FizOrangeApiDraladexIdAlreadyAssociatedException (-202) covers the reverse case.
	 */
	public FizOrangeApiOrangeIdAlreadyAssociatedException() {
		super();
	}

	public FizOrangeApiOrangeIdAlreadyAssociatedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizOrangeApiOrangeIdAlreadyAssociatedException(String message) {
		super(message);
	}

	public FizOrangeApiOrangeIdAlreadyAssociatedException(Throwable cause) {
		super(cause);
	}
}
