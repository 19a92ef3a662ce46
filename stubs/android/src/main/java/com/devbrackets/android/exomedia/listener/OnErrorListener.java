/*
 * Stand-in for exomedia 2.x's OnErrorListener (no registry serves exomedia 2.x).
 */
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {

    /**
     * @return true when the error is handled
     */
    boolean onError();
}
