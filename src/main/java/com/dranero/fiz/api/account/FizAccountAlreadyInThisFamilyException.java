/*
 * Signals that an account is already a member of the target family. It carries encodable id 12,
 * and its constructors hand message and cause straight to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 12)
public class FizAccountAlreadyInThisFamilyException extends AFizApiException {

    private static final long serialVersionUID = -7639256770523180257L;

    /**
     * Has an empty body, so only the implicit super() call runs.
     */
    public FizAccountAlreadyInThisFamilyException() {
    }

    public FizAccountAlreadyInThisFamilyException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAccountAlreadyInThisFamilyException(final String message) {
        super(message);
    }

    public FizAccountAlreadyInThisFamilyException(final Throwable cause) {
        super(cause);
    }
}
