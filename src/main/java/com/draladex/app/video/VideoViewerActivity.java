/*
 * Plays a video whose address comes from the launching intent and, when a wall message id extra is
 * also given, shows a footer whose delete button targets that message. onInit reads the address,
 * adapts it to the current connection and parses the id. onInitViews wires the player, a
 * controller adapter and footer visibility. Loading fetches the message, logged account and admin
 * right only when an id exists, then onDataLoaded sets the delete button state and hands the
 * address to the player. Playing state is kept across pause and resume, and deletion goes through
 * a confirmation dialog before a batched network request.
 */
package com.draladex.app.video;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.draladex.R;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.data.SimpleDataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.VideoViewerBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.VideoUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;

public class VideoViewerActivity extends SimpleDataActivity {

	/**
	 * The fully qualified class name plus a dot, so extra keys built from it stay unique to this
	 * activity.
	 */
	private static final String PREFIX = VideoViewerActivity.class.getName() + ".";

	/**
	 * Carries the wall message id as a string for MetaId.parse; without it the footer stays hidden
	 * and no data is fetched.
	 */
	public static final String EXTRA_WALL_MESSAGE_ID = PREFIX + "EXTRA_WALL_MESSAGE_ID";

	private VideoViewerBinding mBinding;
	private IWallMessage mWallMessage;
	/**
	 * Set in the loading Runnable; true when the logged account has the admin right or wrote the
	 * message, and it gates the delete button.
	 */
	private boolean mIsOwnerOrAdmin;
	private MetaId mWallMessageMetaId;

	/**
	 * Toggle state for onVideoClick; it starts false, so the first toggle hides the footer and
	 * controller.
	 */
	private boolean mFooterHidden;
	/**
	 * Stays false until the player reports prepared; before that onVideoClick leaves the media
	 * controller alone.
	 */
	private boolean mPrepared;
	private String mVideoUri;
	/**
	 * Captured in onPause so that onResume restarts only a video that was actually playing.
	 */
	private boolean mWasPlaying;
	private IAccount mLoggedAccount;

	// region Lifecycle
	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_CREATE;

	}

	// endregion

	// region Init

	@Override
	protected void onInit(Bundle savedInstanceState) {

		// The intent's id is the video address; without one the activity finishes at once and the
		// rest of onInit is skipped.
		mVideoUri = IntentUtil.getId(getIntent());
		if (mVideoUri == null) {
			finish();
			return;
		}

		// The address is replaced by the form VideoUtil chooses for the current connectivity, and
		// this replaced string is what onDataLoaded parses into a Uri.
		mVideoUri = VideoUtil.getUriForCurrentConnectivity(this, mVideoUri);

		if (getIntent().hasExtra(EXTRA_WALL_MESSAGE_ID)) {
			mWallMessageMetaId = MetaId.parse(getIntent().getStringExtra(EXTRA_WALL_MESSAGE_ID), true);
		}

	}

	// endregion

	// region ScreenTask init

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.video_viewer);

		mBinding.vidVideo.setOnPreparedListener(mOnPreparedListener);
		mBinding.vidVideo.setOnErrorListener(mOnErrorListener);
		// The controller drives the player through this adapter, which forwards play, pause, seek,
		// position, duration, buffering and playing state to vidVideo. Pause and both seek
		// directions are always reported as allowed, and the audio session id is always 0.
		mBinding.mcoMediaController.setMediaPlayer(new MediaController.MediaPlayerControl() {

			@Override
			public void start() {
				mBinding.vidVideo.start();
			}

			@Override
			public void pause() {
				mBinding.vidVideo.pause();
			}

			@Override
			public int getDuration() {
				return mBinding.vidVideo.getDuration();
			}

			@Override
			public int getCurrentPosition() {
				return mBinding.vidVideo.getCurrentPosition();
			}

			@Override
			public void seekTo(int i) {
				mBinding.vidVideo.seekTo(i);
			}

			@Override
			public boolean isPlaying() {
				return mBinding.vidVideo.isPlaying();
			}

			@Override
			public int getBufferPercentage() {
				return mBinding.vidVideo.getBufferPercentage();
			}

			@Override
			public boolean canPause() {
				return true;
			}

			@Override
			public boolean canSeekBackward() {
				return true;
			}

			@Override
			public boolean canSeekForward() {
				return true;
			}

			@Override
			public int getAudioSessionId() {
				return 0;
			}
		});

		// The footer holds the delete action, so it is shown only when a wall message id was
		// passed.
		if (mWallMessageMetaId == null) {
			mBinding.conFooter.setVisibility(View.GONE);
		} else {
			mBinding.conFooter.setVisibility(View.VISIBLE);
		}

	}

	// endregion

	// region Load Data

	@Override
	public CacheControl getInitialCacheControl() {
		return CacheControl.CACHE_AND_NETWORK_FORCE;
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Without a message id there is nothing to fetch, so loading is reported finished right
		// away and the base load path is skipped.
		if (mWallMessageMetaId == null) {
			notifyDataLoaded();
		} else {
			super.onLoadData(cacheControl);
		}
	}

	@Override
	protected Runnable onLoadData(DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {
		// The three requests share one cacheRequest and cacheControl; their results are read only
		// inside the returned Runnable, which is where the fields get assigned.
		final CacheResult<IWallMessage> wallMessage = dataAccess.getWallMessage(cacheRequest, cacheControl, mWallMessageMetaId);
		final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount(cacheRequest, cacheControl);
		final CacheResult<FamilyAdminRightEnum> loggedAdminRight = dataAccess.getLoggedAdminRight(cacheRequest, cacheControl);

		return new Runnable() {
			@Override
			public void run() {
				mWallMessage = wallMessage.getCurrent();
				mLoggedAccount = loggedAccount.getCurrent();

				boolean adminRight = FamilyAdminRightEnum.isAdmin(loggedAdminRight.getCurrent());
				// Ownership needs the message to exist and its account id to equal the logged
				// account's id. The admin right alone is also enough: an admin who did not write
				// the message still gets mIsOwnerOrAdmin true.
				boolean isOwner = mWallMessage != null && mWallMessage.getAccountId().equals(mLoggedAccount.getAccountId());
				mIsOwnerOrAdmin = adminRight || isOwner;
			}
		};
	}

	@Override
	public void onDataLoaded() {
		if (mWallMessage != null) {
			// Delete is enabled (white text, clickable) only when the message refers to a single
			// picture and the user is owner or admin. Every other case shows the disabled colour
			// and ignores clicks.
			boolean isPicture = mWallMessage.getRefObjectType().equals(RefObjectTypeEnum.SINGLE_PICTURE);
			mBinding.txtDelete.setTextColor((isPicture && mIsOwnerOrAdmin) ? getResources().getColorStateList(android.R.color.white) : getResources()
					.getColorStateList(R.color.common_text_disabled));
			mBinding.btnDelete.setClickable(isPicture && mIsOwnerOrAdmin);
		}

		// The address is set whether or not a wall message was loaded; any failure here is only
		// logged.
		try {
			mBinding.vidVideo.setVideoURI(Uri.parse(mVideoUri));
		} catch (Throwable t) {
			Log.w(t, "Could not start video");
		}
	}

	// endregion

	// region Listener

	@Override
	public void onResume() {
		super.onResume();

		if (mWasPlaying) {
			mBinding.vidVideo.start();
		}
	}

	@Override
	public void onPause() {
		// The playing state must be read before pause(), or it would always be false afterwards.
		mWasPlaying = mBinding.vidVideo.isPlaying();
		mBinding.vidVideo.pause();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		try {
			// Errors from suspend are logged and swallowed so that super.onDestroy still runs.
			if (mBinding.vidVideo != null) {
				mBinding.vidVideo.suspend();
			}
		} catch (Throwable t) {
			Log.w(t, "onDestroy");
		}

		super.onDestroy();
	}

	/**
	 * Toggles the footer and controller. The footer changes only when a message id exists
	 * (otherwise it stays gone), the controller only after preparation, and the flag flips in
	 * every case. Example: flag false, prepared, id present gives footer gone, controller hidden
	 * and flag true.
	 */
	public void onVideoClick(@SuppressWarnings("unused") View view) {
		if (mFooterHidden) {
			if (mWallMessageMetaId != null) {
				mBinding.conFooter.setVisibility(View.VISIBLE);
			}
			if (mPrepared) {
				mBinding.mcoMediaController.show();
			}
		} else {
			if (mWallMessageMetaId != null) {
				mBinding.conFooter.setVisibility(View.GONE);
			}
			if (mPrepared) {
				mBinding.mcoMediaController.hide();
			}
		}

		mFooterHidden = !mFooterHidden;
	}

	private final OnPreparedListener mOnPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared() {
			mPrepared = true;

			mBinding.conLoadingPane.setVisibility(View.GONE);
			// Preparation ends the loading state: the pane is hidden and playback starts right
			// away.
			mBinding.vidVideo.start();

			// Give time to start before hiding menus
			HandlerUtil.getMainHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// The view argument is unused, so null is passed. If the user has not tapped
					// during the delay, the flag is still false and this call hides the footer and
					// controller.
					onVideoClick(null);
				}
			}, 1000);
		}
	};

	private final OnErrorListener mOnErrorListener = new OnErrorListener() {

		@Override
		public boolean onError() {
			Log.w("Error occurred while playing the video");
			longToast(R.string.videoViewer_toastCannotPlayVideo);
			finish();
			// Returning true marks the error as handled; the user sees a toast and the screen
			// closes.
			return true;
		}
	};

	@SuppressWarnings("unused")
	public void onDeleteClick(View view) {

		// There is nothing to delete until the wall message has loaded, so an early tap is
		// ignored.
		if (mWallMessage == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
		builder.setTitle(R.string.common_delete);
		builder.setMessage(R.string.photo_detail_delete_confirm_video);

		builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onDelete();
			}
		});

		// A null listener makes Cancel simply dismiss the dialog.
		builder.setNegativeButton(R.string.common_cancel, null);
		builder.show();
	}

	protected void onDelete() {
		// The delete and three NETWORK refresh reads are queued on one cacheRequest.
		// RequestWithDialog then runs that request with ongoing, success and failure messages and
		// finishes the activity on success.
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// In this file onDelete is reached only from the dialog opened after onDeleteClick's null
		// check, so mWallMessage is set here.
		dataAccess.wallMessageDelete(cacheRequest, mWallMessage.getMetaId());

		dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), -1L);
		dataAccess.getMediaFilterFrontImageList(cacheRequest, CacheControl.NETWORK);
		dataAccess.getMediaList(cacheRequest, CacheControl.NETWORK, null, false, null);

		RequestWithDialog.getBuilder().messageOngoing(R.string.photo_detail_deleting_video)
				.messageSuccess(R.string.photo_detail_delete_success_video)
				.messageFail(R.string.photo_detail_delete_fail_video).finishOnSuccess(true).build().doIt(thiz, cacheRequest);
	}
	// endregion
}
