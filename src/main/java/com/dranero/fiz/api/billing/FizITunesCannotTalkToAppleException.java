package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Exception which may be thrown by billing APIs when they encounter a problem accessing Apple's iTunes/AppStore 
 * API.<br>
 * However, it should preferably be transparent to FIZ's consumer : Whether Apple's access failed or not is an 
 * internal issue.<BR>
 */
@EncodableClass(id = 401)
public class FizITunesCannotTalkToAppleException extends AFizApiException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -3616398366345690995L;

    /**
     * Instantiates a new fiz i tunes cannot talk to apple exception.
     */
    public FizITunesCannotTalkToAppleException() {
    }

    /**
     * Instantiates a new fiz i tunes cannot talk to apple exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public FizITunesCannotTalkToAppleException(String message, Throwable cause) {
        // Passes message and cause unchanged to AFizApiException. Encodable id 401 identifies this
        // class alongside 402 and 403 of the other billing exceptions, so reusing it would confuse
        // decoding.
        super(message, cause);
    }

    /**
     * Instantiates a new fiz i tunes cannot talk to apple exception.
     *
     * @param message the message
     */
    public FizITunesCannotTalkToAppleException(String message) {
        // Message only; the cause is left to the superclass.
        super(message);
    }

    /**
     * Instantiates a new fiz i tunes cannot talk to apple exception.
     *
     * @param cause the cause
     */
    public FizITunesCannotTalkToAppleException(Throwable cause) {
        // Cause only; wrap the failure raised while calling the store so it stays reachable.
        super(cause);
    }

}
