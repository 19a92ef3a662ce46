/*
 * Interface through which an upload's status changes are reported to a listener.
 */
package com.draladex.app.postmedia;

import com.draladex.backgroundupload.UploadStatus;

public interface MediaUploadListener {
    void onStatusChanged(UploadStatus newStatus);
}
