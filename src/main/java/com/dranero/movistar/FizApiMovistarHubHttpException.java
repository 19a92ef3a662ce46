/*
 * Base exception for hub HTTP failures. The email-in-use and object-not-found exceptions extend
 * it, so catching it covers them too. Its constructors forward to the API exception base
 * unchanged.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23004)
public class FizApiMovistarHubHttpException extends AFizApiException {
    private static final long serialVersionUID = 2146024537578183609L;

    public FizApiMovistarHubHttpException() {
    }

    public FizApiMovistarHubHttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarHubHttpException(String message) {
        super(message);
    }

    public FizApiMovistarHubHttpException(Throwable cause) {
        super(cause);
    }
}
