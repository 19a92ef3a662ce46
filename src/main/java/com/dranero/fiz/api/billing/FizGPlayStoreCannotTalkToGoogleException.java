package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Exception which may be thrown by billing APIs when they encounter a problem accessing Google's GPlayStore API.<br>
 * However, it should preferably be transparent to FIZ's consumer : Whether the platform's store access failed or not is an internal issue.<BR>
 */
@EncodableClass(id = 402)
public class FizGPlayStoreCannotTalkToGoogleException extends AFizApiException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 8245174848672451927L;

    /**
     * Instantiates a new fiz g play store cannot talk to google exception.
     */
    public FizGPlayStoreCannotTalkToGoogleException() {
    }

    /**
     * Instantiates a new fiz g play store cannot talk to google exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public FizGPlayStoreCannotTalkToGoogleException(String message, Throwable cause) {
        // Passes message and cause unchanged to AFizApiException. Encodable id 402 identifies this
        // class alongside 401 and 403 of the other billing exceptions, so reusing it would confuse
        // decoding.
        super(message, cause);
    }

    /**
     * Instantiates a new fiz g play store cannot talk to google exception.
     *
     * @param message the message
     */
    public FizGPlayStoreCannotTalkToGoogleException(String message) {
        // Message only; the cause is left to the superclass.
        super(message);
    }

    /**
     * Instantiates a new fiz g play store cannot talk to google exception.
     *
     * @param cause the cause
     */
    public FizGPlayStoreCannotTalkToGoogleException(Throwable cause) {
        // Cause only; wrap the failure raised while calling the store so it stays reachable.
        super(cause);
    }

}
