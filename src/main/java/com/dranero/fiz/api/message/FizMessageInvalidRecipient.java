/*
 * Exception subtype registered for encoding with id 100. Its four constructors pass the message
 * and cause straight to AFizApiException, and the no-argument form passes neither.
 */
package com.dranero.fiz.api.message;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 100)
public class FizMessageInvalidRecipient extends AFizApiException {

    private static final long serialVersionUID = 1L;

    public FizMessageInvalidRecipient() {
    }

    public FizMessageInvalidRecipient(Throwable cause) {
        super(cause);
    }

    public FizMessageInvalidRecipient(String message, Throwable cause) {
        super(message, cause);
    }

    public FizMessageInvalidRecipient(String message) {
        super(message);
    }
}
