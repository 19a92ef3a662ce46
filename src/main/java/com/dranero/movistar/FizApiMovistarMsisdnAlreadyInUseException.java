/*
 * Exception type for an msisdn already in use with an active customer. Unlike the email-in-use
 * exception, it extends the API exception base directly, not the hub HTTP exception. Its
 * constructors forward their arguments unchanged.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * The msisdn is already in use with an active customer
 */
@EncodableClass(id = -23001)
public class FizApiMovistarMsisdnAlreadyInUseException extends AFizApiException {
    private static final long serialVersionUID = 1862763209662818950L;

    public FizApiMovistarMsisdnAlreadyInUseException() {
        super();
    }

    public FizApiMovistarMsisdnAlreadyInUseException(final String message) {
        super(message);
    }

    public FizApiMovistarMsisdnAlreadyInUseException(final Throwable cause) {
        super(cause);
    }

    public FizApiMovistarMsisdnAlreadyInUseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
