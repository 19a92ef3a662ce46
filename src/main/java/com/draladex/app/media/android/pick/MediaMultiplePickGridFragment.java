/*
 * Grid screen for choosing one or several photos and videos from the device media store,
 * optionally limited to one bucket. Arguments built by newInstance are read in onCreate,
 * onLoadData queries images and, when enabled, videos on a background task into an Item list, and
 * onDataLoaded loads that list into a MediaListAdapter. Without a bucket, action cells for the
 * camera, video camera and cloud source are added before the media and forward taps to the
 * callbacks. Taps toggle entries in one selection list that is shared with the adapter and
 * reported to the callbacks after each change, unless single mode returns the tapped media at
 * once.
 */
package com.draladex.app.media.android.pick;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataGridFragment;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.permissions.PermissionRationaleDialog;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.ObjectUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.draladex.widget.EmptyScreenViews;
import com.draladex.widget.HeaderGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaMultiplePickGridFragment extends DataGridFragment<MediaMultiplePickCallbacks> {

	/**
	 * Upper bound on the multi-select list; a tap that would add a 31st media is undone by
	 * unchecking the cell instead.
	 */
	private static final int		MAX_SELECT								= 30;

	/**
	 * Request code handed to the permission rationale dialog when storage access is missing;
	 * public so the host can match the permission result to this screen.
	 */
	public static final int			REQUEST_PERMISSION_STORAGE_FOR_FRAGMENT_GALLERY	= 60000;

	/**
	 * Null means the whole media store plus the action cells; otherwise only rows whose BUCKET_ID
	 * equals this value are listed.
	 */
	private Long					mBucketId;
	/**
	 * Rows in grid order; grid positions index straight into this list, which onDataLoaded copies
	 * into the adapter in the same order.
	 */
	private List<Item>				mItemList;
	private MediaListAdapter		mAdapter;
	/**
	 * Single live instance shared with the adapter and passed to every onSelectionChanged call, so
	 * it is cleared and refilled rather than replaced.
	 */
	private final List<Media>		mSelectedMediaList						= new ArrayList<>();
	private boolean					mIsVideoListed; // will offer to pick an existing video
	private boolean					mIsVideoAllowed; // videos may be shot or picked (otherwise premium is suggested)
	private boolean					mIsCloudVerizonEnabled;
	private boolean					mIsSingleMode;

	private EmptyScreenViews		permissionEmpty;

	public static MediaMultiplePickGridFragment newInstance(Long bucketId, ArrayList<Media> initialMediaList, boolean isVideoListed,
			boolean isVideoAllowed, boolean isCloudVerizonEnabled, boolean isSingleMode) {
		final MediaMultiplePickGridFragment fragment = new MediaMultiplePickGridFragment();
		final Bundle args = new Bundle();
		// The key is left out for a null bucket, so the containsKey check in onCreate restores
		// null instead of zero.
		if (bucketId != null) {
			args.putLong("bucketId", bucketId);
		}
		args.putParcelableArrayList("initialMediaList", initialMediaList);
		args.putBoolean("isVideoListed", isVideoListed);
		args.putBoolean("isVideoAllowed", isVideoAllowed);
		args.putBoolean("isCloudVerizonEnabled", isCloudVerizonEnabled);
		args.putBoolean("isSingleMode", isSingleMode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments
		final Bundle args = getArguments();
		if (args.containsKey("bucketId")) {
			mBucketId = Long.valueOf(args.getLong("bucketId"));
		}
		mIsVideoListed = args.getBoolean("isVideoListed");
		mIsVideoAllowed = args.getBoolean("isVideoAllowed");
		mIsCloudVerizonEnabled = args.getBoolean("isCloudVerizonEnabled");
		mIsSingleMode = args.getBoolean("isSingleMode");
		final ArrayList<Media> initialMediaList = args.getParcelableArrayList("initialMediaList");

		// Init
		mSelectedMediaList.clear();
		mSelectedMediaList.addAll(initialMediaList);
		getCallbacks().onSelectionChanged(mSelectedMediaList);
	}

  @Override
  public void onGridItemClick(HeaderGridView l, View v, int position, long id) {
    final Item item = mItemList.get(position);
    // Action cells are only built when no bucket is set, so only then can the tapped item be one
    // of them.
    if (mBucketId == null) {
      // Camera, video camera?
      if (item.isPhoto) {
        // Each action cell unchecks itself because the grid's multiple-choice mode checks any
        // tapped position; only media cells should carry a check.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_FROM_CAMERA));
        l.setItemChecked(position, false); // unselect camera cell!
        getCallbacks().onPhotoClicked();
        return;
      } else if (item.isVideo) {
        // Allowed?
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_FROM_VIDEO_CAMERA));
        l.setItemChecked(position, false);
        // Whatever the outcome, the video-camera cell stays unchecked; without video rights the
        // premium suggestion replaces the camera.
        if (!mIsVideoAllowed) {
          getCallbacks().onSuggestPremium();
        } else {
          getCallbacks().onVideoClicked();
        }
        return;
      } else if (item.isCloudVerizon) {
        l.setItemChecked(position, false);
        getCallbacks().onCloudVerizonClicked();
        return;
      }
    }

    // Single mode hands back the tapped media directly and leaves both mSelectedMediaList and the
    // grid's check state untouched.
    if (mIsSingleMode) {
      getCallbacks().onSingleMediaPicked(item.media);
      // We do not care about what is selected or not, we just returns result
    } else {
      // Allowed?
      if (item.media.getType() == MediaType.VIDEO && !mIsVideoAllowed) {
        // A video tapped without video rights is unchecked and not added, even when the selection
        // has room.
        l.setItemChecked(position, false);
        getCallbacks().onSuggestPremium();
        return;
      }

      // Try to un/select
      if (mSelectedMediaList.contains(item.media)) {
        // Tapping a selected media removes it; the grid has already toggled that cell off, so list
        // and checks stay in step.
        mSelectedMediaList.remove(item.media);
      } else if (mSelectedMediaList.size() >= MAX_SELECT) {
        // At the limit the new media is refused and the check the grid just applied is undone,
        // e.g. with 30 selected a further tap leaves the list at 30.
        l.setItemChecked(position, false);
      } else {
        mSelectedMediaList.add(item.media);
      }

      // The adapter gets the same list again and is redrawn so per-cell selection marks follow the
      // change before the callbacks are told.
      mAdapter.setSelectedMediaList(mSelectedMediaList);
      mAdapter.notifyDataSetChanged();
      getCallbacks().onSelectionChanged(mSelectedMediaList);
    }
  }

	@Override
	public void onGridItemLongClick(HeaderGridView l, View v, int position, long id) {
		final Item item = mItemList.get(position);
		// Action cells carry no media, so long presses on them are ignored.
		if (item.media != null) {
			// Allowed?
			if (item.media.getType() == MediaType.VIDEO && !mIsVideoAllowed) {
				getCallbacks().onSuggestPremium();
				return;
			}

			// The second argument tells the receiver whether this media is currently in the
			// selection.
			getCallbacks().onMediaLongClick(item.media, mSelectedMediaList.contains(item.media));
		}
	}

	public MediaListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Grid view
		getGridView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

		// The permission empty screen lives inside this fragment's layout; onDataLoaded shows or
		// hides it.
		permissionEmpty = (EmptyScreenViews) view.findViewById(R.id.conPermissionEmpty);
		View emptyLayout = permissionEmpty.findViewById(R.id.conRoot);
		emptyLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));

	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Queries run off the main thread; the task fills its own list so the fragment's list is
		// only swapped in postExecute once it is complete.
		new SimpleAsyncTask((BaseActivity) getActivity()) {

			// Shadows the fragment field, so background fills only this local copy and taps keep
			// reading the previous list until postExecute.
			private List<Item> mItemList;

			@Override
			protected void background() {
				mItemList = new ArrayList<>();
				if (mBucketId == null) {
					// Camera
					final Item iCamera = new Item();
					// Action cells go in before any media: camera always, then video camera when
					// videos are listed, then the cloud cell when enabled.
					iCamera.isPhoto = true;
					mItemList.add(iCamera);
					if (mIsVideoListed) {
						final Item iVideoCamera = new Item();
						iVideoCamera.isVideo = true;
						mItemList.add(iVideoCamera);
					}

					if (mIsCloudVerizonEnabled) {
						final Item iCloudVerizon = new Item();
						iCloudVerizon.isCloudVerizon = true;
						mItemList.add(iCloudVerizon);
					}
				}

				// Column order matters: index 0 is the row id, 1 the date taken and 2 the file
				// path, as read in both cursor loops below.
				final String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN,
						MediaStore.Images.ImageColumns.DATA };
				final String selection;
				final String[] selectionArgs;
				// A bucket limits both queries with a bound BUCKET_ID parameter; otherwise
				// selection and args are both null and every row is returned.
				if (mBucketId != null) {
					selectionArgs = new String[] { String.valueOf(mBucketId) };
					selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
				} else {
					selectionArgs = null;
					selection = null;
				}

				// Images
				final Uri uriImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// Rows come newest first by date taken.
				Cursor cur = getActivity().getContentResolver().query(uriImages, projection, selection, selectionArgs,
						MediaStore.Images.Media.DATE_TAKEN + " desc");
				try {
					while (cur.moveToNext()) {
						final long id = cur.getLong(0);
						final File file = new File(cur.getString(2));
						// The type comes from MediaUtil.getMediaType on the file; the URI is the
						// images collection URI with this row's id appended.
						final Media media = new Media(file, MediaUtil.getMediaType(file), ContentUris.withAppendedId(uriImages,
								id), null, cur.getLong(1));
						final Item item = new Item();
						item.media = media;
						mItemList.add(item);
					}
				} finally {
					// Closing in finally releases the cursor even when reading a row throws.
					if (cur != null) {
						cur.close();
					}
				}

				// Video
				if (mIsVideoListed) {
					// Videos reuse the same projection, filter and order, are typed VIDEO directly
					// and get URIs from the video collection.
					final Uri uriVideos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					cur = getActivity().getContentResolver().query(uriVideos, projection, selection, selectionArgs,
							MediaStore.Images.Media.DATE_TAKEN + " desc");
					try {
						while (cur.moveToNext()) {
							final long id = cur.getLong(0);
							final Media media = new Media(new File(cur.getString(2)), MediaType.VIDEO, ContentUris.withAppendedId(
									uriVideos, id), null, cur.getLong(1));
							final Item item = new Item();
							item.media = media;
							mItemList.add(item);
						}
					} finally {
						if (cur != null) {
							cur.close();
						}
					}
				}

				// Sort
				Collections.sort(mItemList);
			}

			@Override
			protected void postExecute(boolean result) {
				// Publishing the finished list here is what onGridItemClick and onDataLoaded read
				// afterwards.
				MediaMultiplePickGridFragment.this.mItemList = mItemList;
				// Loaded
				notifyDataLoaded();

				// Selection
				final HeaderGridView gv = getGridView();
				// Check state belongs to positions, so after a reload it is cleared and rebuilt
				// from mSelectedMediaList; a selected media that moved is checked at its new
				// index.
				gv.clearChoices();
				int index = 0;
				for (Item item : mItemList) {
					if (mSelectedMediaList.contains(item.media)) {
						gv.setItemChecked(index, true);
					}
					index++;
				}
			}

		}.execute();
	}

	@Override
	protected int getViewResId() {
		return R.layout.media_picker_fragment;
	}

	@Override
	protected int getEmptyPaneResId() {
		return R.layout.base_empty;
	}
	
	
	@Override
	public void onDataLoaded() {
		// Without storage permission the overlay is shown and tied to the rationale dialog with
		// this fragment's request code; the list is still loaded below either way.
		if(!PermissionManager.checkPermission(getActivity(), FWPermission.STORAGE)){
			permissionEmpty.setVisibility(View.VISIBLE);			
			PermissionRationaleDialog.allowFromEmptyScreen((BaseActivity) getActivity(), permissionEmpty,FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_FRAGMENT_GALLERY);
		}else{
			permissionEmpty.setVisibility(View.GONE);
		}

		
		// The adapter is created and attached once and reused; later loads only clear and refill
		// it.
		if (mAdapter == null) {
			mAdapter = new MediaListAdapter(getActivity());
			mAdapter.setGridView(getGridView());
			mAdapter.setSelectedMediaList(mSelectedMediaList);
			getGridView().setAdapter(mAdapter);
		}
		mAdapter.clear();
		for (Item item : mItemList) {
			mAdapter.add(item);
		}

		// Empty
		setEmpty(mItemList.isEmpty());
	}

	/**
	 * Returns the live list itself rather than a copy, so callers see later selection changes.
	 */
	public List<Media> getSelectedMediaList() {
		return mSelectedMediaList;
	}

	public void setBucketId(Long bucketId) {
		// ObjectUtil.equals compares the boxed ids, so setting the current bucket again, including
		// null to null, changes nothing.
		if (ObjectUtil.equals(mBucketId, bucketId)) {
			return;
		}
		// The arguments are updated too, so a fragment recreated from them starts on the new
		// bucket; queries pick up the value on the next onLoadData.
		if (bucketId != null) {
			getArguments().putLong("bucketId", bucketId.longValue());
		} else {
			getArguments().remove("bucketId");
		}
		mBucketId = bucketId;
	}

}
