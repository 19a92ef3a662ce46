/*
 * Shows an account's album, or its best-moment media, in a grid filled through the cache layer,
 * and grows the list a page at a time as the user scrolls. onLoadData sends one cache request for
 * the media list and the profile map, and its callback stores the results and updates the paging
 * flags. onDataLoaded then rebuilds the adapter and the empty screen from the stored list.
 * onLastItemVisible asks for another page, and onResume resets the paging state. In
 * multi-selection mode, taps update the action mode instead of picking an item, and
 * getSelectedMediaList maps checked grid positions back to media.
 */
package com.draladex.app.photo.album.contents;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.draladex.R;
import com.draladex.app.common.data.DataGridFragment;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.EmptyScreenViews;
import com.draladex.widget.HeaderGridView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MediaGridFragment extends DataGridFragment<MediaGridCallbacks> {

    /**
     * Number of extra items asked for per scroll-triggered load, and the figure used to judge
     * whether the list has run out.
     */
    public static final int PAGE_SIZE = 80;
    /**
     * Null means a plain load with no page count. After the first scroll-triggered load it stays
     * at PAGE_SIZE until onResume.
     */
    private Long mNumberToRequest;
    /**
     * True while a page load is in flight, so onLastItemVisible does not start another one.
     */
    private volatile boolean mGrowing;
    /**
     * Set when a network page comes back shorter than requested; after that, scrolling requests no
     * more pages.
     */
    private boolean mFullyLoaded;

    private Long mAccountId;

    private List<IMedia> mMediaList;
    private EmptyScreenViews mEmptyView;
    private MediaListAdapter mAdapter;
    private IProfile mProfile;
    private TextView mTxtInfo;

    /**
     * Passed to the data layer to choose best-moment media, and also switches the empty screen to
     * its best-moment art and text.
     */
    private boolean mBestMoment;

    private boolean mMultiSelectionMode;
    private ActionMode mActionMode;

    /**
     * Creates a new instance of {@link MediaGridFragment}.
     */
    public static MediaGridFragment newInstance(Long accountId, boolean bestMoment) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountId", accountId);
        args.putBoolean("bestMoment", bestMoment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; then no profile is looked up and the empty screen keeps its default texts.
        mAccountId = (Long) getArguments().getSerializable("accountId");
        mBestMoment = getArguments().getBoolean("bestMoment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume so the next load is a plain one and scrolling can page again.
        mFullyLoaded = false;
        mNumberToRequest = null;
        mGrowing = false;
    }

    @Override
    protected int getViewResId() {
        return R.layout.media_grid;
    }

    @Override
    protected boolean wantSwipeRefresh() {
        return true;
    }

    @Override
    public void onGridItemClick(HeaderGridView grid, View view, int position, long id) {
        if (!mMultiSelectionMode)
        { // normal mode
            // The grid position is used directly as the index into mMediaList.
            IMedia media = mMediaList.get(position);
            getCallbacks().onMediaPicked(media, position);
        }
        else
        {
            // Relies on setActionMode having supplied a mode. The subtitle shows the checked
            // count, and the upload action is shown only while at least one item is checked.
            final int total = getGridView().getCheckedItemCount();
            mActionMode.setSubtitle(getResources()
                .getQuantityString(R.plurals.media_list_multiSelection_subtitle, total, total));
            MenuItem item = mActionMode.getMenu().findItem(R.id.action_upload);
            item.setVisible(total > 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mEmptyView = (EmptyScreenViews) getEmptyPane().findViewById(R.id.vieEmptyView);
        mTxtInfo = (TextView) view.findViewById(R.id.txtInfo);
        if (mBestMoment) {
            mEmptyView.setImageResource(R.drawable.bestmoments_ic_empty);
            mEmptyView.setTextMessage(R.string.best_moment_empty_text);
            mEmptyView.setTextTitle(R.string.best_moment_empty_title);
            mEmptyView.hideActionMessage();
        } else {
            Long loggedInAccountId = AppPrefsHelper.get(getContext()).getLoggedAccountId();
            // For another user's album, the album empty-state strings replace the defaults.
            if (mAccountId != null && !mAccountId.equals(loggedInAccountId)) {
                mEmptyView.setTextMessage(getString(R.string.album_empty_text));
                mEmptyView.setTextTitle(R.string.album_empty_title);
                mEmptyView.setTextAction(R.string.album_empty_action);
            }
            // Outside best-moment view, the empty screen's action starts as an add request.
            // onDataLoaded may later replace it for another user's album.
            mEmptyView.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCallbacks().onAddClicked();
                }
            });
        }
        return view;
    }

    @Override
    public void onLoadData(final CacheControl cacheControl) {
        // Both cache results hang off this one request, so a single callback and a single doIt
        // cover them.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final CacheResult<List<IMedia>> mediaList =
                dataAccess.getMediaList(request, cacheControl, mAccountId, mBestMoment, mNumberToRequest);
        final CacheResult<Map<MetaId, IProfile>> profileMap = dataAccess.getProfileMap(request, cacheControl);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean isFromNetwork) {
                // A null result stores and notifies nothing; it only clears mGrowing so scrolling
                // can try again.
                if (isFromNetwork == null) {
                    mGrowing = false;
                    return;
                }
                setResultIsFromNetwork(isFromNetwork);
                // Counted before the list is replaced. For example, with 80 items and a page of
                // 80, a result of 150 gives 150 < 160, so the list is fully loaded, while 160
                // leaves paging open.
                int countBefore = mMediaList == null ? 0 : mMediaList.size();
                mMediaList = mediaList.getCurrent();
                if (mAccountId != null) {
                    // The profile is looked up under an account-typed MetaId built from the
                    // album's account id.
                    final MetaId profileId = new MetaId(MetaIdTypeEnum.account, mAccountId);
                    mProfile = profileMap.getCurrent().get(profileId);
                }
                // Only a network answer to a page load settles paging. A cached answer leaves
                // mGrowing set until the network result arrives.
                if (mNumberToRequest != null && isFromNetwork) {
                    mFullyLoaded = mMediaList.size() < countBefore + mNumberToRequest;
                    mGrowing = false;
                }
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception exception) {
                // Clearing the flag on failure lets a later scroll retry the page.
                mGrowing = false;
                onLoadDataException(exception);
            }
        });
        // Sent only after the callback is registered, so no result is missed.
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        // Created once on the first load and bound to the grid; later loads reuse it.
        if (mAdapter == null) {
            mAdapter = new MediaListAdapter(getActivity(), this);
            mAdapter.setGridView(getGridView());
            getGridView().setAdapter(mAdapter);
        }
        // Each load replaces mMediaList as a whole, so the adapter is rebuilt from it in full
        // rather than appended to.
        mAdapter.clear();
        for (IMedia info : mMediaList) {
            mAdapter.add(info);
        }
        if (!mBestMoment) {
            // For another user's album, the empty text names the profile owner. The action then
            // either opens a new thread addressed to that account or, for a read-only user, shows
            // an unauthorized dialog.
            if (mAccountId != null && !mAccountId.equals(AppPrefsHelper.get(getActivity()).getLoggedAccountId())) {
                mEmptyView.setProfileNameInMessage(mProfile.getFirstName(), R.string.album_empty_text);
                mEmptyView.setActionClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (EnvironmentUtil.isUserReadOnly(getActivity())) {
                            AlertDialogFragment
                                    .newInstance(5)
                                    .message(R.string.feature_unauthorized_message)
                                    .positiveButton(R.string.common_ok)
                                    .show(getActivity());
                        } else {
                            Intent intent = new Intent(getContext(), ThreadCreateActivity.class);
                            intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, mAccountId);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
        // Set from the list just shown, so an empty result reveals the empty pane.
        setEmpty(mMediaList.isEmpty());
    }

    /**
     * Returns a copy, so callers cannot change the fragment's list.
     */
    public ArrayList<IMedia> getMediaList() {
        ArrayList<IMedia> mediaList = new ArrayList<>(mMediaList.size());
        mediaList.addAll(mMediaList);
        return mediaList;
    }

    public void setMultiSelectionMode(boolean multiSelectionMode) {
        // Checks are cleared before the choice mode changes, so no selection carries across. The
        // adapter must already exist, so this needs a completed load.
        getGridView().clearChoices();
        mMultiSelectionMode = multiSelectionMode;
        getGridView().setChoiceMode(multiSelectionMode ? GridView.CHOICE_MODE_MULTIPLE : GridView.CHOICE_MODE_SINGLE);
        mAdapter.setMultiSelectionMode(multiSelectionMode);
    }

    public void setActionMode(ActionMode actionMode) {
        mActionMode = actionMode;
        // Passing null ends the action mode and hides the info text.
        if (actionMode != null) {
            actionMode.setTitle(R.string.media_list_multiSelection_title);
            mTxtInfo.setVisibility(View.VISIBLE);
        } else {
            mTxtInfo.setVisibility(View.GONE);
        }
    }

    public List<IMedia> getSelectedMediaList() {
        // Checked positions are grid positions, so a running index walks mMediaList alongside
        // them. For example, with positions 0 and 3 checked, the first and fourth media are
        // returned.
        SparseBooleanArray checkedMap = getGridView().getCheckedItemPositions();
        ArrayList<IMedia> selectedMedia = new ArrayList<>();
        int i = 0;
        for (IMedia media : mMediaList) {
            if (checkedMap.get(i)) {
                selectedMedia.add(media);
            }
            i++;
        }
        return selectedMedia;
    }

    public MediaListAdapter getAdapter() {
        return mAdapter;
    }

    public void onLastItemVisible(final int pos) {
        if (mFullyLoaded) {
            return;
        }
        if (mGrowing) {
            return;
        }
        // Set before the request starts so repeated scroll events cannot queue a second page. Only
        // a network result for a paged load, a failed or null result, or a resume clears it again.
        mGrowing = true;
        // Kept for every later load, swipe refresh included, until onResume clears it.
        mNumberToRequest = Long.valueOf(PAGE_SIZE);
        // Forcing a network fetch ensures a network result arrives to settle mGrowing and
        // mFullyLoaded.
        requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
    }

    /**
     * A single shared instance that orders media by creation date.
     */
    public static final Comparator<IMedia> COMPARATOR = new CreationDateComparator();

    /**
     * Comparator for media list, newest first.
     */
    static final class CreationDateComparator implements Comparator<IMedia> {
        @Override
        public int compare(IMedia media1, IMedia media2) {
            // The arguments are swapped to give descending order. Both creation dates must be
            // non-null.
            return media2.getCreationDate().compareTo(media1.getCreationDate());
        }
    }
}
