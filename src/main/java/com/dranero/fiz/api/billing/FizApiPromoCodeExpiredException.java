package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Exception which may be thrown by billing APIs when a promo code has expired.<BR>
 */
@EncodableClass(id = 403)
public class FizApiPromoCodeExpiredException extends AFizApiException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 2482632744810622851L;

    /**
     * Instantiates a new fiz api promo code expired exception.
     */
    public FizApiPromoCodeExpiredException() {
    }

    /**
     * Instantiates a new fiz api promo code expired exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public FizApiPromoCodeExpiredException(String message, Throwable cause) {
        // Passes message and cause unchanged to AFizApiException. Encodable id 403 identifies this
        // class alongside 401 and 402 used by the other billing exceptions.
        super(message, cause);
    }

    /**
     * Instantiates a new fiz api promo code expired exception.
     *
     * @param message the message
     */
    public FizApiPromoCodeExpiredException(String message) {
        // Message only; the cause is left to the superclass.
        super(message);
    }

    /**
     * Instantiates a new fiz api promo code expired exception.
     *
     * @param cause the cause
     */
    public FizApiPromoCodeExpiredException(Throwable cause) {
        // Cause only; any message is left to the superclass.
        super(cause);
    }

}
