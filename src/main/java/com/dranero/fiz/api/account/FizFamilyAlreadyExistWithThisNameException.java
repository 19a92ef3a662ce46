/*
 * Signals that a family with the requested name already exists, tagged with encodable id 13. Its
 * constructors only forward message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 13)
public class FizFamilyAlreadyExistWithThisNameException extends AFizApiException {
    private static final long serialVersionUID = 7448162794892118625L;

    /**
     * Has an empty body and relies on the implicit parent constructor.
     */
    public FizFamilyAlreadyExistWithThisNameException() {
    }

    public FizFamilyAlreadyExistWithThisNameException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizFamilyAlreadyExistWithThisNameException(final String message) {
        super(message);
    }

    public FizFamilyAlreadyExistWithThisNameException(final Throwable cause) {
        super(cause);
    }

}
