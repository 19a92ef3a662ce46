/*
 * Hosts AlbumListFragment as its only content and returns the tapped album to the caller as an
 * activity result, then finishes. It loads no data of its own, so its load step completes at once.
 */
package com.draladex.app.media.android.album.pick;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.IntentUtil;

public class AlbumPickActivity extends DataListActivity implements AlbumListCallbacks {

    private static final String PREFIX = AlbumPickActivity.class.getName() + ".";

    /**
     * Extra returned by the activity, containing the name of the picked album. The bucket ID is set as the intent id, except for the album containing all the others.
     */
    public static final String EXTRA_ALBUM_NAME = PREFIX + "EXTRA_ALBUM_NAME";

    @Override
    protected void onInitViews(final Bundle savedInstanceState) {
        setContentView(R.layout.base);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found.
        Fragment listFragment = fm.findFragmentById(android.R.id.content);
        if (listFragment == null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            listFragment = AlbumListFragment.newInstance();
            fragmentTransaction.replace(android.R.id.content, listFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onLoadData(final CacheControl pCacheControl) {
        // Nothing to fetch here; the fragment loads the albums itself.
        notifyDataLoaded();
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onAlbumPicked(final Album pAlbum) {
        final Intent result = new Intent();
        // The all-albums entry has no bucket, so its result carries no id. Its name extra is null,
        // because allAlbum is never given an albumName.
        if (!pAlbum.isAllAlbum) {
            IntentUtil.setId(result, pAlbum.bucketId);
        }
        result.putExtra(EXTRA_ALBUM_NAME, pAlbum.albumName);
        setResult(RESULT_OK, result);
        finish();
    }

}
