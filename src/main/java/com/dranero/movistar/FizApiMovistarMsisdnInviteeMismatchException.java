/*
 * Exception type named for an msisdn and invitee mismatch, extending the API exception base
 * directly. Each constructor passes its message and cause to the matching superclass constructor
 * without change.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23007)
public class FizApiMovistarMsisdnInviteeMismatchException extends AFizApiException {
    private static final long serialVersionUID = -6630455232835965930L;

    public FizApiMovistarMsisdnInviteeMismatchException() {
        super();
    }

    public FizApiMovistarMsisdnInviteeMismatchException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarMsisdnInviteeMismatchException(final String message) {
        super(message);
    }

    public FizApiMovistarMsisdnInviteeMismatchException(final Throwable cause) {
        super(cause);
    }
}
