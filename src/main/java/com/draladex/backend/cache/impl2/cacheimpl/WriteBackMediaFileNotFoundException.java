/*
 * IOException raised when a queued local media file can no longer be opened.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import java.io.IOException;

public class WriteBackMediaFileNotFoundException extends IOException {

    public WriteBackMediaFileNotFoundException(String aMsg) {
        super(aMsg);
    }
}
