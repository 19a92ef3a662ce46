/*
 * Stand-in for exomedia 2.x's OnCompletionListener (no registry serves exomedia 2.x).
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {

    void onCompletion();
}
