/*
 * Exception type for a failed migration, built on the unattended API exception base. Unlike the
 * SMS-unreachable exception, its shorter constructors call the matching two- and one-argument
 * superclass constructors instead of passing false for the suppression and stack-trace flags.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -23007)
public class FizApiMovistarMigrationException extends AFizApiUnattendedException {
    private static final long serialVersionUID = 5405240680939166865L;

    public FizApiMovistarMigrationException() {
    }

    public FizApiMovistarMigrationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public FizApiMovistarMigrationException(String message, Throwable cause) {
        super(message, cause);
    }

    public FizApiMovistarMigrationException(String message) {
        super(message);
    }

    public FizApiMovistarMigrationException(Throwable cause) {
        super(cause);
    }
}
