/*
 * Signals a device id mismatch, tagged with encodable id 15. Its constructors forward message and
 * cause to AFizApiException unchanged.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 15)
public class FizDeviceIdMismatchException extends AFizApiException {

    private static final long serialVersionUID = 8246907131523936115L;

    /**
     * Has an empty body, so only the parent's no-argument constructor runs.
     */
    public FizDeviceIdMismatchException() {
    }

    public FizDeviceIdMismatchException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizDeviceIdMismatchException(final String message) {
        super(message);
    }

    public FizDeviceIdMismatchException(final Throwable cause) {
        super(cause);
    }
}
