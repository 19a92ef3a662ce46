/*
 * Signals that an account already exists. It is a plain AFizApiException tagged with encodable id
 * 2, and each of its four constructors passes message and cause unchanged to the parent.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Each exception shown here carries its own EncodableClass id, and no two of them share one.
 */
@EncodableClass(id = 2)
public class FizAccountAlreadyExistsException extends AFizApiException {
    private static final long serialVersionUID = 2554420814775569646L;

    public FizAccountAlreadyExistsException() {
        super();
    }

    public FizAccountAlreadyExistsException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAccountAlreadyExistsException(final String message) {
        super(message);
    }

    public FizAccountAlreadyExistsException(final Throwable cause) {
        super(cause);
    }

}
