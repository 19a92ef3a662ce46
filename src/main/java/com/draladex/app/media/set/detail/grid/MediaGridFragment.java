/*
 * Shows the medias of one wall message in a header grid. The message arrives serialized in the
 * fragment arguments. Loading reads its media list straight from that message. The loaded-data
 * step fills a lazily created adapter and sets the empty state, and clicks go by position to the
 * host's callbacks.
 */
package com.draladex.app.media.set.detail.grid;

import android.os.Bundle;
import android.view.View;

import com.draladex.R;
import com.draladex.app.common.data.DataGridFragment;
import com.draladex.app.photo.album.contents.MediaGridCallbacks;
import com.draladex.app.photo.album.contents.MediaListAdapter;
import com.draladex.backend.cache.CacheControl;
import com.draladex.widget.HeaderGridView;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;

import java.util.ArrayList;
import java.util.List;

public class MediaGridFragment extends DataGridFragment<MediaGridCallbacks> {

    private MediaListAdapter mAdapter;

    /**
     * Set only by onLoadData; click handling, onDataLoaded and getMediaList all expect a load to
     * have run first.
     */
    private List<? extends IMedia> mMediaList;

    /**
     * Protected so the hosting activity in the same package can swap in a freshly fetched message
     * before asking for a reload.
     */
    protected IWallMessage mWallMessage;

    /**
     * The message must be Serializable; onCreate reads it back under the same "wallMessage" key.
     */
    public static MediaGridFragment newInstance(IWallMessage pWallMessage) {
        MediaGridFragment frag = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putSerializable("wallMessage", pWallMessage);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mWallMessage = (IWallMessage) getArguments().getSerializable("wallMessage");
    }

    @Override
    public void onGridItemClick(HeaderGridView pGrid, View pView, int pPosition, long pId) {
        // Grid position is used directly as a list index, which matches because the adapter is
        // filled from this same list in the same order.
        IMedia media = mMediaList.get(pPosition);
        getCallbacks().onMediaPicked(media, pPosition);
    }

    @Override
    public void onLoadData(CacheControl pCacheControl) {
        // Nothing is fetched here, so the cache control is ignored and loading ends at once.
        mMediaList = mWallMessage.getMedias();
        notifyDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        // The adapter is made once and reused; clear then addAll replaces its contents, so
        // reloading 3 medias after 5 shows 3.
        if (mAdapter == null) {
            mAdapter = new MediaListAdapter(getActivity(), null);
            mAdapter.setGridView(getGridView());
            getGridView().setAdapter(mAdapter);
        }
        mAdapter.clear();
        mAdapter.addAll(mMediaList);

        setEmpty(mMediaList.isEmpty());
    }

    /**
     * Returns a new list typed as IMedia, so callers can change it without changing the fragment's
     * own list.
     */
    public ArrayList<IMedia> getMediaList() {
        ArrayList<IMedia> mediaList = new ArrayList<>(mMediaList.size());
        mediaList.addAll(mMediaList);
        return mediaList;
    }

    @Override
    protected int getViewResId() {
        return R.layout.media_grid;
    }
}
