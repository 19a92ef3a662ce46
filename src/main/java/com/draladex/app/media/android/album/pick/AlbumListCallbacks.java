/*
 * Lets the album list report the album the user tapped to its host.
 */
package com.draladex.app.media.android.album.pick;

public interface AlbumListCallbacks {

    void onAlbumPicked(Album pAlbum);
}
