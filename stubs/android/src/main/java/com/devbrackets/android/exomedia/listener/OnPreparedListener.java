/*
 * Stand-in for exomedia 2.x's OnPreparedListener (no registry serves exomedia 2.x).
 */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {

    void onPrepared();
}
