/*
 * Signals that no account was found, tagged with encodable id 1. Each of its four constructors
 * only forwards message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 1)
public class FizAccountNotFoundException extends AFizApiException {
    private static final long serialVersionUID = 2554420817775569646L;

    /**
     * Has an empty body, which leaves construction to the parent's no-argument constructor.
     */
    public FizAccountNotFoundException() {
    }

    public FizAccountNotFoundException(final Throwable cause) {
        super(cause);
    }

    public FizAccountNotFoundException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAccountNotFoundException(final String message) {
        super(message);
    }

}
