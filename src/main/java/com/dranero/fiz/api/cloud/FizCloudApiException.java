/*
 * Base exception for cloud API calls, registered with the encoder under id -210 and extending the
 * general API exception; every constructor delegates unchanged to the parent.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -210)
public class FizCloudApiException extends AFizApiException {

    private static final long serialVersionUID = 1856425694666074210L;

    public FizCloudApiException() {
        super();
    }

    public FizCloudApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public FizCloudApiException(String message) {
        super(message);
    }

    public FizCloudApiException(Throwable cause) {
        super(cause);
    }

}
