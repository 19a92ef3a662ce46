/*
 * Exception type for a hub object that was not found. It extends the hub HTTP exception, so
 * generic HTTP handlers catch it as well, and each constructor passes its arguments to the
 * matching superclass one.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23008)
public class FizApiMovistarHubObjectNotFoundException extends FizApiMovistarHubHttpException {
    private static final long serialVersionUID = -500420730730060416L;

    public FizApiMovistarHubObjectNotFoundException() {
        super();
    }

    public FizApiMovistarHubObjectNotFoundException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarHubObjectNotFoundException(final String message) {
        super(message);
    }

    public FizApiMovistarHubObjectNotFoundException(final Throwable cause) {
        super(cause);
    }

    
}
