/*
 * Shows one Media item full screen, either as a video played in an EMVideoView with a
 * MediaController or as a zoomable image loaded through Glide. onInit reads the media and the
 * flags from the launching intent. onInitViews then inflates the layout, binds the views and picks
 * the video or image path from mIsVideo. When the footer extra is set, a button ends the activity
 * with a result that carries the media and its flipped selection state. onDestroy releases the
 * video player and the zoom attacher that the image path creates.
 */
package com.draladex.app.photo.viewer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.widget.MediaController;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Activity which allows the preview of an image or a video in full screen. In case of a video, a mcoMediaController
 * is displayed to control the playback.
 */
public class BasicMediaViewerActivity extends BaseActivity {

	/**
	 * Keys are built from PhotoViewerActivity's class name, so these extras share their prefix
	 * with that activity's extras.
	 */
	private static final String PREFIX = PhotoViewerActivity.class.getName() + ".";

	/**
	 * Extra parameters to allow media item preview. It contains the Media to be previewed.
	 */
	public static final String EXTRA_MEDIA = PREFIX + "EXTRA_MEDIA";

	/**
	 * Extra parameters to allow the preview to display a footer at the bottom of the screen with a select/unselect
	 * button.
	 */
	public static final String EXTRA_SHOW_FOOTER = PREFIX + "EXTRA_SHOW_FOOTER";

	/**
	 * Extra parameters indicating if the Media is already selected or not.
	 */
	public static final String EXTRA_IS_MEDIA_SELECTED = PREFIX + "EXTRA_IS_MEDIA_SELECTED";

	@BindView(R.id.pgbLoading)
	protected ProgressBar pgbLoading;
	@BindView(R.id.imgPicture)
	protected ImageView mImgPicture;
	@BindView(R.id.vidVideo)
	protected EMVideoView mVidVideo;
	@BindView(R.id.mcoMediaController)
	protected MediaController mcoMediaController;
	@BindView(R.id.conVideo)
	protected FrameLayout mConVideo;
	@BindView(R.id.btnSelection)
	protected Button mBtnSelection;
	@BindView(R.id.conFooter)
	protected LinearLayout mConFooter;

	/**
	 * Filled from intent extras in onInit; the two booleans default to false when their extras are
	 * absent.
	 */
	private Boolean mShowSelectionButton;
	private Media mMedia;
	private Boolean mIsMediaSelected;
	private boolean mIsVideo;
	protected boolean mPrepared;
	private String mImageUri;

	/**
	 * Created only after Glide delivers the image, so it stays null for videos and for failed
	 * loads; onDestroy checks for that.
	 */
	private PhotoViewAttacher mPhotoViewAttacher;

	@Override protected void onInit(Bundle savedInstanceState) {
		// EXTRA_MEDIA is required, because the getType and getUri calls below dereference the
		// parcel without a null check.
		mMedia = getIntent().getParcelableExtra(EXTRA_MEDIA);

		mShowSelectionButton = getIntent().getBooleanExtra(EXTRA_SHOW_FOOTER, false);

		mIsMediaSelected = getIntent().getBooleanExtra(EXTRA_IS_MEDIA_SELECTED, false);

		mIsVideo = mMedia.getType() == MediaType.VIDEO;
		mImageUri = mMedia.getUri().toString();
	}

	@Override protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);

		setContentView(R.layout.basic_media_viewer);
		ButterKnife.bind(this);

		// Video path: the spinner shows until mOnPreparedListener hides it and reveals the video
		// container.
		if (mIsVideo) {
			pgbLoading.setVisibility(View.VISIBLE);
			mVidVideo.setVideoURI(mMedia.getUri());

			mVidVideo.setOnPreparedListener(mOnPreparedListener);
			mVidVideo.setOnErrorListener(mOnErrorListener);
			// Adapts the EMVideoView to the platform MediaPlayerControl interface that the
			// MediaController widget drives. Each call forwards to mVidVideo except the capability
			// flags and the audio session id, which are fixed values.
			mcoMediaController.setMediaPlayer(new android.widget.MediaController.MediaPlayerControl() {

				@Override public void start() {
					mVidVideo.start();
				}

				@Override public void pause() {
					mVidVideo.pause();
				}

				@Override public int getDuration() {
					return mVidVideo.getDuration();
				}

				@Override public int getCurrentPosition() {
					return mVidVideo.getCurrentPosition();
				}

				@Override public void seekTo(int i) {
					mVidVideo.seekTo(i);
				}

				@Override public boolean isPlaying() {
					return mVidVideo.isPlaying();
				}

				@Override public int getBufferPercentage() {
					return mVidVideo.getBufferPercentage();
				}

				@Override public boolean canPause() {
					return true;
				}

				@Override public boolean canSeekBackward() {
					return true;
				}

				@Override public boolean canSeekForward() {
					return true;
				}

				@Override public int getAudioSessionId() {
					return 0;
				}
			});
		} else {
			// Image path: Glide decodes the image to at most maxDimension pixels per side, and the
			// listener, not a view target, puts it on screen.
			int maxDimension = getResources().getDimensionPixelSize(R.dimen.fullScreen_max_dimension);
			GlideApp.with(this)
							.load(new CustomImageSizeModel(mImageUri))
							.listener(new RequestListener<Drawable>() {
								// Returning true tells Glide the resource was handled here, so the
								// drawable is set by hand and zoom is attached only once an image
								// exists.
								@Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
									mImgPicture.setImageDrawable(resource);
									mPhotoViewAttacher = new PhotoViewAttacher(mImgPicture);
									return true;
								}

								// A failed load shows an I/O error toast and closes the viewer
								// instead of leaving an empty screen.
								@Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
									ToastHelper.get().longToast(R.string.common_exception_io);
									finish();
									return true;
								}
							})
							.submit(maxDimension, maxDimension);
		}

		if (mShowSelectionButton) {
			mConFooter.setVisibility(View.VISIBLE);
			// The label names the action a click performs, so an already selected item offers
			// unselect.
			mBtnSelection.setText(mIsMediaSelected ? R.string.media_post_unselect_media : R.string.media_post_select_media);
			mBtnSelection.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// Example: opened with EXTRA_IS_MEDIA_SELECTED false, a click returns
					// RESULT_OK with that extra set to true and the same Media attached.
					Intent result = new Intent();

					//change the state of the selection property
					result.putExtra(EXTRA_IS_MEDIA_SELECTED, !mIsMediaSelected);

					//return the media object
					result.putExtra(EXTRA_MEDIA, mMedia);

					setResult(RESULT_OK, result);
					finish();
				}
			});
		}
	}

	/**
	 * Playback starts automatically on preparation; mPrepared is set before the controller is
	 * shown.
	 */
	private final OnPreparedListener mOnPreparedListener = new OnPreparedListener() {
		@Override public void onPrepared() {
			pgbLoading.setVisibility(View.GONE);
			mConVideo.setVisibility(View.VISIBLE);
			mVidVideo.start();

			mPrepared = true;

			mcoMediaController.show();
		}
	};

	private final OnErrorListener mOnErrorListener = new OnErrorListener() {
		@Override public boolean onError() {
			// Skips the toast once isStillALive reports false; in both cases the viewer stays open
			// after a playback error.
			if (!isStillALive()) {
				return true;
			}
			shortToast(R.string.videoViewer_toastCannotPlayVideo);
			return true;
		}
	};

	@Override public void onDestroy() {
		// Frees player resources only for videos; the null check covers a destroy that happens
		// before the views were bound.
		if (mIsVideo) {
			if (mVidVideo != null) {
				mVidVideo.suspend();
				mVidVideo.stopPlayback();
				mVidVideo.release();
			}
		}
		// cleanup detaches the zoom handler from mImgPicture, and clearing the field keeps a later
		// call from repeating it.
		if (mPhotoViewAttacher != null) {
			mPhotoViewAttacher.cleanup();
			mPhotoViewAttacher = null;
		}
		super.onDestroy();
	}
}
