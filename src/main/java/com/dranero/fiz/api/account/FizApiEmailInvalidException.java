/*
 * Email form of FizApiAccIdentifierInvalidException, tagged with encodable id 17. Each constructor
 * mirrors one of the parent's and passes info, message and cause up unchanged, so
 * getIdentifierInfo and setIdentifierInfo behave exactly as they do there.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 17)
public class FizApiEmailInvalidException extends FizApiAccIdentifierInvalidException {

    private static final long serialVersionUID = -8582392275074708659L;

    /**
     * Leaves the identifier info null.
     */
    public FizApiEmailInvalidException() {
    }

    public FizApiEmailInvalidException(final AccountIdentifierInfo info) {
        super(info);
    }

    public FizApiEmailInvalidException(final AccountIdentifierInfo info, final String message, final Throwable cause) {
        super(info, message, cause);
    }

    public FizApiEmailInvalidException(final AccountIdentifierInfo info, final String message) {
        super(info, message);
    }

    public FizApiEmailInvalidException(final AccountIdentifierInfo info, final Throwable cause) {
        super(info, cause);
    }

}
