/*
 * Unattended API exception registered with the encoder under id 511; its constructors pass their
 * arguments through to the parent.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 511)
public class FizApiClientSideOperationAlreadyPerformed extends AFizApiUnattendedException {

    private static final long serialVersionUID = 5695385922924234369L;

    public FizApiClientSideOperationAlreadyPerformed() {
        super();
    }

    public FizApiClientSideOperationAlreadyPerformed(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * The message-only constructor goes through the four-argument form with false for both
     * enableSuppression and writableStackTrace, unlike the other constructors, which use the
     * parent's own constructors.
     */
    public FizApiClientSideOperationAlreadyPerformed(final String message) {
        this(message, null, false, false);
    }

    public FizApiClientSideOperationAlreadyPerformed(final Throwable cause) {
        super(cause);
    }

    public FizApiClientSideOperationAlreadyPerformed(final String message, final Throwable cause,
            final boolean enableSuppression, final boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
