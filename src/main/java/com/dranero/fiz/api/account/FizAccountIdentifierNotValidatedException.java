/*
 * Signals an account identifier that has not been validated, tagged with encodable id 4. Its
 * constructors forward message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * This is a separate type from FizApiAccIdentifierNotvalidatedException (id 24), and neither
 * extends the other, so catching one does not catch the other.
 */
@EncodableClass(id = 4)
public class FizAccountIdentifierNotValidatedException extends AFizApiException {


    private static final long serialVersionUID = 8619054007819720389L;

    public FizAccountIdentifierNotValidatedException() {
    }

    public FizAccountIdentifierNotValidatedException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAccountIdentifierNotValidatedException(final String message) {
        super(message);
    }

    public FizAccountIdentifierNotValidatedException(final Throwable cause) {
        super(cause);
    }


}
