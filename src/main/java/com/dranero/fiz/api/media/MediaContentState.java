/*
 * Two content states for a media item, read and set through MediaBean's ready-state accessors.
 */
package com.dranero.fiz.api.media;

public enum MediaContentState {
    SAVING, READY;
}
