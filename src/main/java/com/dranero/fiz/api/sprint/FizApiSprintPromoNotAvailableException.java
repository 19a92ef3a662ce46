/*
 * Failure for the givePremiumPromoYear call in ISprintApi, raised when the free one-year premium
 * promotion is unavailable or does not apply to the account; its four constructors pass straight
 * to AFizApiException.
 */
package com.dranero.fiz.api.sprint;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Sprint promotional offer not available
 * @see ISprintApi
 */
@EncodableClass(id=-24001)
public class FizApiSprintPromoNotAvailableException extends AFizApiException {

	private static final long serialVersionUID = 3379983569292050384L;

	public FizApiSprintPromoNotAvailableException() {
	}

	public FizApiSprintPromoNotAvailableException(String message, Throwable cause) {
		super(message, cause);
	}

	public FizApiSprintPromoNotAvailableException(String message) {
		super(message);
	}

	public FizApiSprintPromoNotAvailableException(Throwable cause) {
		super(cause);
	}

}
