/*
 * MSISDN form of FizApiAccIdentifierInvalidException, tagged with encodable id 22. Each
 * constructor matches one of the parent's and passes info, message and cause up as given, so the
 * identifier info is read and set through the inherited methods.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 22)
public class FizApiMsisdnInvalidException extends FizApiAccIdentifierInvalidException {

    private static final long serialVersionUID = -5082025070607528378L;

    /**
     * Builds an instance with null identifier info.
     */
    public FizApiMsisdnInvalidException() {
    }

    public FizApiMsisdnInvalidException(final AccountIdentifierInfo info) {
        super(info);
    }

    public FizApiMsisdnInvalidException(final AccountIdentifierInfo info, final String message, final Throwable cause) {
        super(info, message, cause);
    }

    public FizApiMsisdnInvalidException(final AccountIdentifierInfo info, final String message) {
        super(info, message);
    }

    public FizApiMsisdnInvalidException(final AccountIdentifierInfo info, final Throwable cause) {
        super(info, cause);
    }
}
