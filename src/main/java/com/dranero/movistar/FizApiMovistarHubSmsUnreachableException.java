/*
 * Exception type for an unreachable hub SMS path, built on the unattended API exception base.
 * Unlike the other exceptions here, it routes its message and cause constructors through the
 * four-argument superclass constructor.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23006)
public class FizApiMovistarHubSmsUnreachableException extends AFizApiUnattendedException {
    private static final long serialVersionUID = -9027327868706342087L;

    public FizApiMovistarHubSmsUnreachableException() {
    }

    public FizApiMovistarHubSmsUnreachableException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * The shorter constructors fix enableSuppression and writableStackTrace to false. Only the
     * four-argument constructor lets callers choose them.
     */
    public FizApiMovistarHubSmsUnreachableException(String message, Throwable cause) {
        super(message, cause, false, false);
    }

    public FizApiMovistarHubSmsUnreachableException(String message) {
        super(message, null, false, false);
    }

    public FizApiMovistarHubSmsUnreachableException(Throwable cause) {
        super(null, cause, false, false);
    }
}
