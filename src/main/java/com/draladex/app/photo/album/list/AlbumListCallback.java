/*
 * Lets the album list fragment hand a tapped album to its host activity.
 */
package com.draladex.app.photo.album.list;

import com.dranero.fiz.api.media.MediaFilterFrontImage;

public interface AlbumListCallback {

    void onAlbumCoverClick(MediaFilterFrontImage album);
}
