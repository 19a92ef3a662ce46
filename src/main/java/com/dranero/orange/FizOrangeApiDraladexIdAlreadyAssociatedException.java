package com.dranero.orange;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * There is already a DraladexId associated in our database for this ISE2 / EUID
 */
@EncodableClass(id=-202)
public class FizOrangeApiDraladexIdAlreadyAssociatedException extends AFizApiException {
	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 6405443105270294345L;

	/**
	 * Covers the case where the ISE2/EUID side already has a DraladexId.
	 * FizOrangeApiOrangeIdAlreadyAssociatedException (-201) covers the reverse case.
	 */
	public FizOrangeApiDraladexIdAlreadyAssociatedException() {
		super();
	}

	public FizOrangeApiDraladexIdAlreadyAssociatedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizOrangeApiDraladexIdAlreadyAssociatedException(String message) {
		super(message);
	}

	public FizOrangeApiDraladexIdAlreadyAssociatedException(Throwable cause) {
		super(cause);
	}
}
