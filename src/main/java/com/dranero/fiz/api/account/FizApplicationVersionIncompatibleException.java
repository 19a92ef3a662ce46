/*
 * Signals an incompatible application version, tagged with encodable id 14. Its constructors pass
 * message and cause directly to AFizApiException.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 14)
public class FizApplicationVersionIncompatibleException extends AFizApiException {

    private static final long serialVersionUID = 1595064724801240073L;

    /**
     * Has an empty body and relies on the implicit super() call.
     */
    public FizApplicationVersionIncompatibleException() {
    }

    public FizApplicationVersionIncompatibleException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizApplicationVersionIncompatibleException(final String message) {
        super(message);
    }

    public FizApplicationVersionIncompatibleException(final Throwable cause) {
        super(cause);
    }

}
