/*
 * Shows a wall message's medias as a full-screen grid. The message id comes from the launching
 * intent, and loading fetches the message through the cache layer. When the request succeeds, the
 * title is set from the message text and a MediaGridFragment is attached or refreshed in the
 * content container. Picking a media opens the swipe gallery for the same message, with that media
 * selected.
 */
package com.draladex.app.media.set.detail.grid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.photo.album.contents.MediaGridCallbacks;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.future.IFutureCallback;

public class MediaSetDetailGridActivity extends DetailActivity implements MediaGridCallbacks {

    /**
     * Read from the intent in onInit and reused both for the fetch and when opening the gallery.
     */
    protected MetaId mWallMessageMetaId;
    /**
     * Null until the request's success callback runs; onDataLoaded and getMediaFragment depend on
     * it being set.
     */
    protected IWallMessage mWallMessage;

    @Override
    protected void onInit(Bundle state) {
        mWallMessageMetaId = IntentUtil.getMetaId(getIntent());
    }

    @Override
    protected void onInitViews(Bundle pState) {
        setContentView(R.layout.base);
    }

    @Override
    public void onLoadData(CacheControl pCacheControl) {
        // get up to date infos
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory
                .newRequest());
        // Registers the message lookup on the request; the holder's current value is read only
        // inside the success callback below.
        final CacheResult<IWallMessage> wallMessage = DataAccessFactory.getDataAccess()
                .getWallMessage(request, pCacheControl, mWallMessageMetaId);
        // Success stores the cached message and triggers onDataLoaded; a failure is handed to the
        // base class's load-exception handling.
        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean pResult) {
                mWallMessage = wallMessage.getCurrent();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception pException) {
                onLoadDataException(pException);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        // The title keeps its default when the message text is null or empty.
        if (!TextUtils.isEmpty(mWallMessage.getText())) {
            setTitle(mWallMessage.getText());
        }

        // The return value is ignored. The call attaches the grid fragment once and shows the
        // message just loaded in it.
        getMediaFragment();
    }

    private MediaGridFragment getMediaFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the content container, for example after recreation, is given
        // the message just loaded and shows its medias again.
        MediaGridFragment mediaFragment = (MediaGridFragment) fragmentManager.findFragmentById(android.R.id.content);
        if (mediaFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mediaFragment = MediaGridFragment.newInstance(mWallMessage);
            transaction.replace(android.R.id.content, mediaFragment);
            transaction.commit();
        } else {
            // The field can be written directly because both classes share a package; the reload
            // then reads medias from this new message, and the fragment ignores the CACHE
            // argument.
            mediaFragment.mWallMessage = mWallMessage;
            mediaFragment.requestLoadData(CacheControl.CACHE);
        }
        return mediaFragment;
    }

    @Override
    public void onMediaPicked(IMedia pMedia, int pPosition) {
        // The gallery gets the whole message id plus the picked media id; the grid position is not
        // passed on.
        Intent intent = new Intent(MediaSetDetailGridActivity.this.thiz, GallerySwipeActivity.class);
        IntentUtil.setId(intent, mWallMessageMetaId);
        intent.putExtra(GallerySwipeActivity.EXTRA_SELECTED_MEDIA, pMedia.getMediaId());
        startActivity(intent);
    }

    /**
     * Left empty, so an add click does nothing on this screen.
     */
    @Override
    public void onAddClicked() {
    }
}
