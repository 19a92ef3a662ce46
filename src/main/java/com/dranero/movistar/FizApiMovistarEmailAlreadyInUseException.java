/*
 * Exception type for a subscription that failed because the email is already in use with an active
 * customer. It extends the hub HTTP exception, so a catch of that type also catches this one.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Subscription failed because email is already in use with an active customer.
 */
@EncodableClass(id = -23002)
public class FizApiMovistarEmailAlreadyInUseException extends FizApiMovistarHubHttpException {
    private static final long serialVersionUID = -7510628087580976670L;

    public FizApiMovistarEmailAlreadyInUseException() {
        super();
    }

    public FizApiMovistarEmailAlreadyInUseException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarEmailAlreadyInUseException(final String message) {
        super(message);
    }

    public FizApiMovistarEmailAlreadyInUseException(final Throwable cause) {
        super(cause);
    }
}
