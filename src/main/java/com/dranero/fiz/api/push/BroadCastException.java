/*
 * Subclasses AFizApiUnattendedException without adding state or behaviour. Each of its five
 * constructors passes its arguments unchanged to the matching superclass constructor, including
 * the four-argument form that controls suppression and writable stack traces.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.AFizApiUnattendedException;

public class BroadCastException extends AFizApiUnattendedException {

    public BroadCastException() {
        super();
    }

    public BroadCastException(String message, Throwable cause) {
        super(message, cause);
    }

    public BroadCastException(String message) {
        super(message);
    }

    public BroadCastException(Throwable cause) {
        super(cause);
    }

    public BroadCastException(String message, Throwable cause, boolean enableSuppression,
                              boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
