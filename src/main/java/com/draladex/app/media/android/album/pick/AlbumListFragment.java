/*
 * Loads the device's image and video albums from MediaStore on a background task and shows them
 * through an AlbumListAdapter, reporting taps to its AlbumListCallbacks host. onLoadData fills
 * mAlbumList off the main thread, postExecute calls notifyDataLoaded, and onDataLoaded copies the
 * list into the adapter, creating the adapter on first use. The list starts with a synthetic
 * all-albums entry that counts every row of both queries. It is followed by one Album per bucket
 * ID in HashMap order, so the order after the first entry is not fixed.
 */
package com.draladex.app.media.android.album.pick;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.SimpleAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment listing all albums.
 *
 * @see AlbumPickActivity
 */
public class AlbumListFragment extends DataListFragment<AlbumListCallbacks> {

    private AlbumListAdapter mAdapter;

    private List<Album> mAlbumList;

    /**
     * Constructor.
     */
    public AlbumListFragment() {
        super();
    }

    @Override
    protected int getViewResId() {
        return R.layout.base_list_divider;
    }

    public static AlbumListFragment newInstance() {
        return new AlbumListFragment();
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // Position indexes the adapter's items, which are the same Album objects held in
        // mAlbumList.
        Album clickedAlbum = mAdapter.getItem(position);
        getCallbacks().onAlbumPicked(clickedAlbum);
    }

    @Override
    public void onLoadData(final CacheControl pCacheControl) {
        new SimpleAsyncTask((BaseActivity) getActivity()) {

            @Override
            protected void background() throws Exception {
                // A fresh list on each load, so reloading does not stack albums on top of the
                // previous result.
                mAlbumList = new ArrayList<>();

                // read pictures from the media store
                Album allAlbum = new Album();
                allAlbum.isAllAlbum = true;
                mAlbumList.add(allAlbum);
                // Keyed by bucket ID so images and videos from the same bucket merge into one
                // Album.
                Map<Long, Album> mediaMap = new HashMap<Long, Album>();
                final String[] projection = new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN };
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Sorted by bucket, then newest _ID first, so the first row seen for a bucket sets
                // its name and latestMediaUri; e.g. bucket 7 with _IDs 10 and 12 gets the URI
                // ending in 12 and a count of 2.
                Cursor cursor = getActivity().getContentResolver().query(contentUri, projection, null, null, MediaStore.Images.Media.BUCKET_ID + "," + MediaStore.Images.Media._ID + " DESC");
                Uri latestMediaUri = null;
                // Greatest DATE_TAKEN seen over both queries; the strict comparison below keeps
                // the earlier row on ties, and if no date exceeds 0 the all-albums URI stays null.
                long latestMediaDateTaken = 0;
                try {
                    while (cursor != null && cursor.moveToNext()) {
                        Long bucketId = cursor.getLong(0);
                        Album album = mediaMap.get(bucketId);
                        if (album == null) {
                            album = new Album();
                            album.bucketId = bucketId;
                            album.albumName = cursor.getString(1);
                            album.latestMediaUri = ContentUris.withAppendedId(contentUri, cursor.getLong(2));
                            mediaMap.put(bucketId, album);
                        }
                        // keep the latest media URI.
                        long dateTaken = cursor.getLong(3);
                        // The candidate kept is the album's latestMediaUri, which was set when the
                        // album was first created.
                        if (dateTaken > latestMediaDateTaken) {
                            latestMediaUri = album.latestMediaUri;
                            latestMediaDateTaken = dateTaken;
                        }
                        album.mediaCount++;
                        allAlbum.mediaCount++;
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Also get videos.
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // The same walk over videos, reusing the projection and the date counters; a
                // bucket already created from images keeps its image URI and only has its count
                // raised.
                cursor = getActivity().getContentResolver().query(contentUri, projection, null, null, MediaStore.Video.Media.BUCKET_ID + "," + MediaStore.Video.Media._ID + " DESC");
                try {
                    while (cursor != null && cursor.moveToNext()) {
                        Long bucketId = cursor.getLong(0);
                        Album album = mediaMap.get(bucketId);
                        if (album == null) {
                            album = new Album();
                            album.bucketId = bucketId;
                            album.albumName = cursor.getString(1);
                            album.latestMediaUri = ContentUris.withAppendedId(contentUri, cursor.getLong(2));
                            mediaMap.put(bucketId, album);
                        }
                        // keep the latest media URI.
                        long dateTaken = cursor.getLong(3);
                        if (dateTaken > latestMediaDateTaken) {
                            latestMediaUri = album.latestMediaUri;
                            latestMediaDateTaken = dateTaken;
                        }
                        album.mediaCount++;
                        allAlbum.mediaCount++;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // the "all" album shows the latest media of all albums.
                allAlbum.latestMediaUri = latestMediaUri;

                // Appended after allAlbum, so the all-albums entry is always first.
                mAlbumList.addAll(mediaMap.values());
            }

            @Override
            protected void postExecute(final boolean success) {
                // Runs whatever the value of success is.
                notifyDataLoaded();
            }
        }.execute();
    }

    @Override
    public void onDataLoaded() {
        if (mAdapter == null) {
            // The adapter is made once and reused; later loads only replace its contents.
            setListAdapter(mAdapter = new AlbumListAdapter(getActivity()));
        }

        // Clearing first makes each load replace the shown rows instead of extending them.
        mAdapter.clear();
        for (Album album : mAlbumList) {
            mAdapter.add(album);
        }
    }

}
