package com.draladex.app.media.android.album.pick;

import android.net.Uri;

/**
 * Plain holder for one device album. The "all" album leaves bucketId and albumName unset and sums
 * the counts of every other album.
 */
public class Album {

    /**
     * The media bucket ID of this album as found on the device.
     */
    public long bucketId;
    /**
     * The album name.
     */
    public String albumName;
    /**
     * The URI of the latest media of this album.
     */
    public Uri latestMediaUri;
    /**
     * The number of pictures or videos of this album on the device.
     */
    public int mediaCount;
    /**
     * <code>true</code> if this album is a special album which contains all the others.
     */
    public boolean isAllAlbum;

    /**
     * Constructor.
     */
    public Album() {
    }
}
