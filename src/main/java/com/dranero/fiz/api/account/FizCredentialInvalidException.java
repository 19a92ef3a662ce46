/*
 * Signals invalid credentials, tagged with encodable id 3. It also carries a doNotShowStackTrace
 * flag that only two constructors can set.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 3)
public class FizCredentialInvalidException extends AFizApiException {

    private static final long serialVersionUID = 7796147982172945295L;
    /**
     * Defaults to false. Only the two constructors that take a boolean change it, and with no
     * setter it stays fixed afterwards.
     */
    private boolean doNotShowStackTrace = false;

    public FizCredentialInvalidException() {
    }

    public FizCredentialInvalidException(final String message) {
        super(message);
    }

    public FizCredentialInvalidException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizCredentialInvalidException(final String message, final Throwable cause, final boolean doNotShowStackTrace) {
        super(message, cause);
        this.doNotShowStackTrace = doNotShowStackTrace;
    }

    public FizCredentialInvalidException(final String message, final boolean doNotShowStackTrace) {
        super(message);
        this.doNotShowStackTrace = doNotShowStackTrace;
    }

    public FizCredentialInvalidException(final Throwable cause) {
        super(cause);
    }

    /**
     * A plain getter; unlike FizApiUserBlockedException, this class does not override
     * isShowStacktrace.
     */
    public boolean isDoNotShowStackTrace() {
        return doNotShowStackTrace;
    }
}
