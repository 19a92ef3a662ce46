/*
 * Loads the album list, the profile map and the account state through DataAccess, and shows the
 * albums in a grid. onLoadData starts the three cache requests and returns a Runnable that copies
 * their current values into fields. onDataLoaded then reads those fields. On its first call it
 * creates the adapter, item decoration and grid layout manager. On every call it pushes the
 * profile map before the items. Item taps come back through onListItemClick and go to the host via
 * AlbumListCallback.
 */
package com.draladex.app.photo.album.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment;
import com.draladex.app.photo.album.AlbumItemDecoration;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AlbumListFragment extends SimpleDataRecyclerViewFragment<AlbumListCallback, MediaFilterFrontImage> {

    private List<MediaFilterFrontImage> mAlbumList;
    protected Map<MetaId, ? extends IProfile> mProfileMap;
    private AccountStateBean mAccountState;

    @Override
    public void onListItemClick(MediaFilterFrontImage item) {
        getCallbacks().onAlbumCoverClick(item);
    }

    /**
     * Places entries without an account id first, with the gallery before best moment; account
     * albums follow in ascending video count. Example: gallery versus best moment gives -1,
     * because only rhs is MOOD_STAR, so the gallery comes first. An account album versus either of
     * those gives 1.
     */
    public static class MediaFilterFrontImageComparator implements Comparator<MediaFilterFrontImage> {
        @Override
        public int compare(MediaFilterFrontImage lhs, MediaFilterFrontImage rhs) {
            if (lhs.getAccountId() == null && rhs.getAccountId() == null) {
                if ((lhs.getType() == MediaFilterTypeEnum.MOOD_STAR) == (rhs.getType() == MediaFilterTypeEnum.MOOD_STAR)) {
                    return 0;
                } else if (lhs.getType() == MediaFilterTypeEnum.MOOD_STAR) {
                    return 1;
                } else {
                    return -1;
                }
            } else if (lhs.getAccountId() == null || rhs.getAccountId() == null) {
                // One is an account and another is "Gallery" or "Best Moment"
                if (lhs.getAccountId() == null) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                // Both are account
                return Integer.compare(lhs.getNumberVideos(), rhs.getNumberVideos());
            }
        }
    }


    @Override
    protected Runnable onLoadData(DataAccess dataAccess, CacheRequest rqt, CacheControl control) {
        // The three requests are made here, but their values are read only when the returned
        // Runnable runs.
        final CacheResult<List<MediaFilterFrontImage>> albumlist = dataAccess.getMediaFilterFrontImageList(rqt, control);
        final CacheResult<Map<MetaId, IProfile>> profileMap = dataAccess.getProfileMap(rqt, control);
        final CacheResult<AccountStateBean> accountState = dataAccess.getAccountState(rqt, control);
        return new Runnable() {
            @Override
            public void run() {
                mAlbumList = albumlist.getCurrent();
                mProfileMap = profileMap.getCurrent();
                mAccountState = accountState.getCurrent();
            }
        };
    }

    @Override
    protected boolean wantSwipeRefresh() {
        return true;
    }

    @Override
    public void onDataLoaded() {
        // Relies on the Runnable from onLoadData having already run, so that mAlbumList is set.
        setEmpty(mAlbumList.isEmpty());
        final RecyclerView recyclerView = getRecyclerView();
        final int columnCount = getResources().getInteger(R.integer.gallery_grid_columns);
        final int padding = getResources().getDimensionPixelOffset(R.dimen.album_cover_padding);
        final int width = recyclerView.getMeasuredWidth() / columnCount;
        AlbumListAdapter adapter = ((AlbumListAdapter) recyclerView.getAdapter());
        // The adapter, decoration and layout manager are built only on the first load. Adding the
        // decoration again on each reload would stack the padding.
        if (adapter == null) {
            adapter = new AlbumListAdapter(getActivity(), this);
            getRecyclerView().addItemDecoration(new AlbumItemDecoration(columnCount, padding, true, 0));

            GridLayoutManager gm = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.gallery_grid_columns));
            final AlbumListAdapter finalAdapter = adapter;
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The cover cell at position 0 spans two columns and every other album spans
                    // one. For example, with three columns the cover fills two cells of the first
                    // row.
                    if (finalAdapter.getItemViewType(position) == AlbumListAdapter.ITEM_COVER) {
                        return 2;

                    }
                    return 1;
                }
            });


            recyclerView.setLayoutManager(gm);



            recyclerView.setAdapter(adapter);
        }
        // The map must be set before setItems, because setItems triggers rebinding and binding an
        // account album reads the map.
        adapter.setProfileMap(mProfileMap);
        adapter.setItems(mAlbumList);
    }

    @Override
    protected int getEmptyPaneResId() {
        return R.layout.empty_view;
    }
}
