/*
 * Callbacks the media grid uses to report a tapped item or an add request.
 */
package com.draladex.app.photo.album.contents;

import com.dranero.fiz.api.media.IMedia;

public interface MediaGridCallbacks {

    public void onMediaPicked(IMedia picked, int index);

    public void onAddClicked();

}
