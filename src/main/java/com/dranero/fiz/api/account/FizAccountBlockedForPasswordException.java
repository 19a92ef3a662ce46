/*
 * Signals an account blocked for password reasons, with encodable id 26. It has only an empty
 * constructor and a message constructor, so no cause can be attached.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 26)
public class FizAccountBlockedForPasswordException extends AFizApiException {

    public FizAccountBlockedForPasswordException() {
        super();
    }

    private static final long serialVersionUID = 3749527555152941478L;

    public FizAccountBlockedForPasswordException(final String msg) {
        super(msg);
    }

}
