/*
 * Signals that an autologin token has expired, tagged with encodable id 8. Its four constructors
 * pass message and cause to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 8)
public class FizAutologinTokenExpiredException extends AFizApiException {

    private static final long serialVersionUID = -119784423912909498L;

    public FizAutologinTokenExpiredException() {
    }

    public FizAutologinTokenExpiredException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizAutologinTokenExpiredException(final String message) {
        super(message);
    }

    public FizAutologinTokenExpiredException(final Throwable cause) {
        super(cause);
    }
}
