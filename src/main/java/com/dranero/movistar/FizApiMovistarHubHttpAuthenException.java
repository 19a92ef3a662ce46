/*
 * Exception type that extends the API exception base directly rather than the hub HTTP exception,
 * so handlers catching the hub HTTP exception do not catch this one. Its constructors forward
 * their arguments unchanged.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23005)
public class FizApiMovistarHubHttpAuthenException extends AFizApiException {
    private static final long serialVersionUID = 5857750500928111612L;

    public FizApiMovistarHubHttpAuthenException() {
    }

    public FizApiMovistarHubHttpAuthenException(String message, Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarHubHttpAuthenException(String message) {
        super(message);
    }

    public FizApiMovistarHubHttpAuthenException(Throwable cause) {
        super(cause);
    }

}
