/*
 * Signals a blocked user. Unlike most of the exceptions here, it extends
 * AFizApiUnattendedException, and it carries encodable id 18. Its constructors forward message and
 * cause.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 18)
public class FizApiUserBlockedException extends AFizApiUnattendedException {


    private static final long serialVersionUID = -408330953710861321L;

    public FizApiUserBlockedException() {
    }

    public FizApiUserBlockedException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApiUserBlockedException(final String message) {
        super(message);
    }

    public FizApiUserBlockedException(final Throwable cause) {
        super(cause);
    }

    /**
     * Returns false for every instance, whichever constructor built it.
     */
    @Override
    public boolean isShowStacktrace() {
        return false;
    }

}
