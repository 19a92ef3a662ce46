/*
 * Exception type raised when a mandatory parameter is missing, extending the API exception base
 * directly. The four constructors cover each combination of message and cause and forward them
 * unchanged to the superclass.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23003)
public class FizApiMovistarMandatoryParameterMissingException extends AFizApiException {
    private static final long serialVersionUID = 7065151637217059943L;

    public FizApiMovistarMandatoryParameterMissingException() {
        super();
    }

    public FizApiMovistarMandatoryParameterMissingException(String message) {
        super(message);
    }

    public FizApiMovistarMandatoryParameterMissingException(Throwable cause) {
        super(cause);
    }

    public FizApiMovistarMandatoryParameterMissingException(String message, Throwable cause) {
        super(message, cause);
    }
}
