/*
 * Shows a grid of media from a cloud album and lets the user check up to a fixed number of items,
 * reporting every change of selection through the callbacks. onLoadData builds a cache request,
 * and when a result arrives it turns each cloud file into a Media item, sorts the items and hands
 * them off with notifyDataLoaded. onDataLoaded then copies them into the adapter. The adapter
 * calls onLastItemVisible when it draws its last cell, which asks the shared pagination retriever
 * for another page until mFullyLoaded is set. Swiping to refresh or changing the album replaces
 * the retriever and clears mFullyLoaded so paging starts over.
 */
package com.draladex.app.cloud.pick;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.draladex.R;
import com.draladex.app.common.data.DataGridFragment;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CloudTypeEnum;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.fwimpl.CloudPaginationInterfaceImpl;
import com.draladex.util.ObjectUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.draladex.widget.HeaderGridView;
import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.cloud.ICloudFile;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudMultiplePickGridFragment extends DataGridFragment<CloudMultiplePickCallbacks> {

	/**
	 * Selection cap: clicking an unselected item once 30 are chosen unchecks that cell instead of
	 * adding it.
	 */
	private static final int MAX_SELECT = 30;

	private boolean mIsVideoAllowed;
	/**
	 * Selected media in the order they were picked; the adapter holds this same list and numbers
	 * each checked cell by its position in it.
	 */
	private final List<Media> mSelectedMediaList = new ArrayList<Media>();
	/**
	 * Rebuilt from scratch on each accepted result; click positions index into it, and the adapter
	 * holds the same items in the same order.
	 */
	private List<Item> mItemList;
	private MediaListAdapter mAdapter;
	private String mAlbumId;
	/**
	 * Set once a result shows there is nothing more to fetch; it stops onLastItemVisible from
	 * loading and makes onResult ignore later results.
	 */
	private boolean mFullyLoaded;
	private CloudTypeEnum mCloudType;
	/**
	 * Paging state passed to every getCloudMediaList call; replaced whenever the listing must
	 * start over.
	 */
	private CloudPaginationInterfaceImpl mRetriever;

	public static CloudMultiplePickGridFragment newInstance(String albumId, ArrayList<Media> initialMediaList, boolean videoAllowed,
			CloudTypeEnum cloudType) {
		CloudMultiplePickGridFragment ret = new CloudMultiplePickGridFragment();

		Bundle args = new Bundle();
		// The key is left out for a null album, so onCreate leaves mAlbumId null.
		if (albumId != null) {
			args.putString("albumId", albumId);
		}
		args.putParcelableArrayList("initialMediaList", initialMediaList);
		args.putBoolean("isVideoAllowed", videoAllowed);
		args.putSerializable("cloudType", cloudType);
		ret.setArguments(args);

		return ret;
	}

	@Override
	protected void onSwipeToRefresh() {
		// Reset paging before the base refresh so the reload uses a fresh retriever instead of the
		// old paging state.
		mFullyLoaded = false;
		mRetriever = new CloudPaginationInterfaceImpl();
		super.onSwipeToRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args.containsKey("albumId")) {
			mAlbumId = args.getString("albumId");
		}
		mIsVideoAllowed = args.getBoolean("isVideoAllowed");
		mCloudType = (CloudTypeEnum) args.getSerializable("cloudType");

		ArrayList<Media> initialMediaList = args.getParcelableArrayList("initialMediaList");
		if (initialMediaList != null) {
			mSelectedMediaList.addAll(initialMediaList);
		}

		// The host hears the initial selection at once, even before any data loads.
		getCallbacks().onSelectionChanged(mSelectedMediaList);

		mRetriever = new CloudPaginationInterfaceImpl();
	}

	@Override
	protected int getEmptyPaneResId() {
		return R.layout.base_empty;
	}

	@Override
	protected boolean wantSwipeRefresh() {
		return true;
	}

	@Override
	public void onGridItemClick(HeaderGridView gridView, View v, int position, long id) {
		final Item item = mItemList.get(position);
		// Blocked videos are unchecked again in the grid, which has already toggled them, and left
		// out of the selection.
		if (item.media.getType() == MediaType.VIDEO && !mIsVideoAllowed) {
			gridView.setItemChecked(position, false);
			getCallbacks().onSuggestPremium();
		} else {
			// Membership and removal rely on Media equality, so a restored initial Media matches
			// an equal freshly built one.
			if (mSelectedMediaList.contains(item.media)) {
				mSelectedMediaList.remove(item.media);
			} else {
				if (mSelectedMediaList.size() >= MAX_SELECT) {
					// The grid has already checked the cell, so at the cap the check is undone.
					gridView.setItemChecked(position, false);
				} else {
					mSelectedMediaList.add(item.media);
				}
			}
			// Redraw so the numbers renumber; for example, removing the first of three picks makes
			// the other two show 1 and 2.
			mAdapter.setSelectedMediaList(mSelectedMediaList);
			mAdapter.notifyDataSetChanged();
			getCallbacks().onSelectionChanged(mSelectedMediaList);
		}
	}

	@Override
	public CacheControl getInitialCacheControl() {
		return CacheControl.CACHE_AND_NETWORK_FORCE;
	}

	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_CREATE;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getGridView().setChoiceMode(HeaderGridView.CHOICE_MODE_MULTIPLE);

	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		CacheRequest cr = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult cloudFileList = DataAccessFactory.getDataAccess()
				.getCloudMediaList(cr, cacheControl, mAlbumId, mCloudType, mRetriever);

		// The callback is added before doIt so no result can arrive before it is registered.
		cr.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean resultIsFromNetwork) {
				if (resultIsFromNetwork == null) {
					// Do nothing
				} else {
					setResultIsFromNetwork(resultIsFromNetwork);

					// After the end is reached, later results are dropped and mItemList keeps its
					// last contents.
					if (mFullyLoaded) {
						// The purpose of the field is to stop loading if we have reached the end of the cloud account.
						return;
					}

					List<ICloudFile> curList = (List<ICloudFile>) cloudFileList.getCurrent();
					// For fresh network data, the absence of extra info on the wrapped result
					// marks the end; otherwise the retriever's own flag decides.
					if (resultIsFromNetwork && cloudFileList.getCurrentWrapped() != null) {
						// data is fresh => get the full/fresh info from the network
						mFullyLoaded = (cloudFileList.getCurrentWrapped().getExtraInfo() == null);
					} else {
						mFullyLoaded = mRetriever.isFullyLoaded();
					}

					mItemList = new ArrayList<Item>();
					int index = 0;
					for (ICloudFile file : curList) {
						Uri uri = (file.getUri() != null ? Uri.parse(file.getUri().toASCIIString()) : null);
						Uri thumbnailUri = (file.getPictureUri() != null ? Uri.parse(file.getPictureUri().toASCIIString()) : null);

						// Undated files get minus their list index, for example 0, -1, -2, which
						// keeps their values distinct and below any post-1970 timestamp.
						long date = file.getTimelineDate() == null ? -index : file.getTimelineDate().getTime();
						Media media = new Media(null, MediaUtil.getMediaType(file.getMimeType()), uri, thumbnailUri, date);
						Item item = new Item();
						item.media = media;
						mItemList.add(item);
						index++;
					}

					// Order comes from Item.compareTo, which defers to Media.compareTo.
					Collections.sort(mItemList);

					notifyDataLoaded();
				}
			}

			@Override
			public void onException(Exception e) {
				// Authentication failures anywhere in the cause chain go to the host; all other
				// errors go to the base handler.
				if (ExceptionUtil.hasCause(e, CloudAuthentificationError.class)) {
					getCallbacks().onNeedCloudAuthentication();
				} else {
					onLoadDataException(e);
				}
			}
		});

		cr.doIt();
	}

	@Override
	public void onDataLoaded() {
		// The adapter is created on the first load and given the grid view, whose checked state it
		// reads, and the shared selection list.
		if (mAdapter == null) {
			mAdapter = new MediaListAdapter(getActivity(), this);
			mAdapter.setGridView(getGridView());
			mAdapter.setSelectedMediaList(mSelectedMediaList);
			getGridView().setAdapter(mAdapter);
		}
		// The whole list is re-added each time, because mItemList is rebuilt rather than appended
		// to.
		mAdapter.clear();
		mAdapter.setResultIsFromNetwork(getResultIsFromNetwork());
		for (Item item : mItemList) {
			mAdapter.add(item);
		}

		setEmpty(mItemList.isEmpty());
	}

	/**
	 * Returns the live list itself, which later clicks keep changing.
	 */
	public List<Media> getSelectedMediaList() {
		return mSelectedMediaList;
	}

	public void setAlbumId(String albumId) {
		// Picking the same album again does nothing, so the current selection survives.
		if (ObjectUtil.equals(mAlbumId, albumId)) {
			return;
		}

		// A null album is not written to the arguments, so any earlier stored id stays there.
		if (albumId != null) {
			getArguments().putString("albumId", albumId);
		}
		mAlbumId = albumId;
		mSelectedMediaList.clear();
		getGridView().clearChoices();
		getCallbacks().onSelectionChanged(mSelectedMediaList);

		// Restart paging from a fresh retriever and show the loading state before requesting the
		// new album.
		mFullyLoaded = false;
		mRetriever = new CloudPaginationInterfaceImpl();
		setLoading(true);
		requestLoadData(getInitialCacheControl());
	}

	/**
	 * @return the cloudType
	 */
	public CloudTypeEnum getCloudType() {
		return mCloudType;
	}

	/**
	 * Called when the last element of the grid view is shown, to load the next page.
	 *
	 * @param lastVisiblePosition - the position of the last visible item
	 */
	public void onLastItemVisible(int lastVisiblePosition) {

		// tell the cloud retriever that we want more data
		mRetriever.setLoadMore();

		// setLoadMore is called first, so the retriever is flagged even when no request follows.
		if (mFullyLoaded) {
			// We have already loaded all of the available data from the cloud
			return;
		}

		requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
	}
}
