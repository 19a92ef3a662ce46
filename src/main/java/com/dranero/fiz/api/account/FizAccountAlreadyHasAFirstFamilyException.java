/*
 * Raised when an account already has a first family. It is tagged with encodable id 11, and its
 * constructors forward message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 11)
public class FizAccountAlreadyHasAFirstFamilyException extends AFizApiException {

    private static final long serialVersionUID = -5850366611628452633L;

    /**
     * Has no body, so it relies on the implicit call to the parent's no-argument constructor.
     */
    public FizAccountAlreadyHasAFirstFamilyException() {
    }

    public FizAccountAlreadyHasAFirstFamilyException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAccountAlreadyHasAFirstFamilyException(final String message) {
        super(message);
    }

    public FizAccountAlreadyHasAFirstFamilyException(final Throwable cause) {
        super(cause);
    }
}
