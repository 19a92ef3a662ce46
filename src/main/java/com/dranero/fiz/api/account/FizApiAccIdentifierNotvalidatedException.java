/*
 * Signals an account identifier that is not yet validated, tagged with encodable id 24. Its
 * constructors forward message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 24)
public class FizApiAccIdentifierNotvalidatedException extends AFizApiException {

    private static final long serialVersionUID = 7637285304045628291L;

    /**
     * Has an empty body, so only the implicit parent constructor runs.
     */
    public FizApiAccIdentifierNotvalidatedException() {
    }

    public FizApiAccIdentifierNotvalidatedException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApiAccIdentifierNotvalidatedException(final String message) {
        super(message);
    }

    public FizApiAccIdentifierNotvalidatedException(final Throwable cause) {
        super(cause);
    }
}
