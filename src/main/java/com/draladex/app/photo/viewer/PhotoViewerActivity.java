/*
 * Shows one image full screen from a URI extra with pinch zoom, plus a footer that a tap on the
 * photo shows or fades out. The share button downloads the image in a TaskFragment, saves it to a
 * new picture file, waits for the media scanner to give it a content URI and offers that URI to
 * other apps through an ACTION_SEND chooser. The delete button appears only when a MetaId extra is
 * present. After confirmation it either returns RESULT_OK for task parents or deletes the media
 * through DataAccess and reloads the wall messages.
 */
package com.draladex.app.photo.viewer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.HttpUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.async.Task;
import com.draladex.util.async.TaskFragment;
import com.draladex.util.glide.CustomImageSizeModel;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PhotoViewerActivity extends BaseActivity {

	private static final String PREFIX = PhotoViewerActivity.class.getName() + ".";

	/** The image URI to preview */
	public static final String EXTRA_IMAGE_URI = PREFIX + "EXTRA_IMAGE_URI";

	/** The image URI metaId */
	public static final String EXTRA_IMAGE_METAID = PREFIX + "EXTRA_IMAGE_METAID";

	/** The text shared with the image */
	public static final String EXTRA_TEXT = PREFIX + "EXTRA_TEXT";

	/** Hide the button footer **/
	public static final String EXTRA_HIDEFOOTER = PREFIX + "EXTRA_HIDEFOOTER";

	/** parent object type **/
	public static final String EXTRA_PARENT_TYPE = PREFIX + "EXTRA_PARENT_TYPE";

	@BindView(R.id.conFooter)
	protected View mConFooter;
	@BindView(R.id.imgSeparator)
	protected View mImgSeparator;
	@BindView(R.id.imgPicture)
	protected ImageView mImgPicture;
	@BindView(R.id.btnDelete)
	protected View mBtnDelete;

	/**
	 * Optional extras: a null mImageMetaId hides the delete button and separator, and a null
	 * mMetaType sends delete through onDelete.
	 */
	private MetaId mImageMetaId;
	private String mImageUri;
	/**
	 * Holds the footer state that photo taps toggle; it starts false to match the INVISIBLE footer
	 * set in onInitViews.
	 */
	private boolean mFooterVisible;
	private MetaIdTypeEnum mMetaType;

	@Override protected void onInit(Bundle savedInstanceState) {

		if (getIntent().hasExtra(EXTRA_IMAGE_METAID)) {
			mImageMetaId = (MetaId) getIntent().getSerializableExtra(EXTRA_IMAGE_METAID);
		}

		if (getIntent().hasExtra(EXTRA_PARENT_TYPE)) {
			mMetaType = (MetaIdTypeEnum) getIntent().getSerializableExtra(EXTRA_PARENT_TYPE);
		}

		mImageUri = getIntent().getStringExtra(EXTRA_IMAGE_URI);

		if (getIntent().getBooleanExtra(EXTRA_HIDEFOOTER, false)) {
			mConFooter.setVisibility(View.GONE);
		}
	}

	@Override protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		ButterKnife.bind(this);

		// The footer starts invisible but keeps its space, and the first photo tap reveals it.
		mConFooter.setVisibility(View.INVISIBLE);
		mBtnDelete.setVisibility(mImageMetaId != null ? View.VISIBLE : View.GONE);
		mImgSeparator.setVisibility(mImageMetaId != null ? View.VISIBLE : View.GONE);

		int maxDimension = getResources().getDimensionPixelSize(R.dimen.fullScreen_max_dimension);
		// The URL requests an image of at most maxDimension on each side, and centerInside scales
		// it to fit the view without cropping.
		GlideApp.with(this)
						.load(CustomImageSizeModel.buildUrlWithSize(mImageUri, maxDimension, maxDimension))
						.centerInside()
						.listener(new RequestListener<Drawable>() {
							// Returning false lets Glide go on with its normal failure handling
							// after the toast and finish.
							@Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								ToastHelper.get().longToast(R.string.common_exception_io);
								finish();
								return false;
							}

							// Returning false lets into(mImgPicture) set the drawable. The
							// attacher created here adds zoom and routes taps on the photo to
							// startFooterAnimation.
							@Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								PhotoViewAttacher attacher = new PhotoViewAttacher(mImgPicture);
								attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
									@Override public void onPhotoTap(View view, float v, float v2) {
										startFooterAnimation();
									}
								});
								return false;
							}
						})
						.into(mImgPicture);
	}

	private void startFooterAnimation() {
		// Showing is instant, while hiding fades out and sets INVISIBLE only when the animation
		// ends; the flag flips at the call, before any fade finishes.
		if (!mFooterVisible) {
			mConFooter.setVisibility(View.VISIBLE);
		} else {
			Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) {
				}

				@Override public void onAnimationEnd(Animation animation) {
					mConFooter.setVisibility(View.INVISIBLE);
				}

				@Override public void onAnimationRepeat(Animation animation) {
				}
			});
			mConFooter.startAnimation(anim);
		}
		mFooterVisible = !mFooterVisible;
	}

	@OnClick(R.id.btnShare) public void onShareClicked() {
		// Sharing needs writable external storage for the picture file; without it only a toast is
		// shown.
		if (!EnvironmentUtil.isSdCardMountedReadWrite()) {
			Toast.makeText(getApplicationContext(), R.string.common_noSdCard, Toast.LENGTH_SHORT).show();
			return;
		}
		new TaskFragment(new Task<PhotoViewerActivity>() {

			/** Result from {@link #doInBackground()}, read by {@link #onPostExecuteOk()}. */
			private Uri mImageMediaStoreUri;

			// Runs as the task's background step because it downloads the image and then blocks
			// while waiting for the scanner.
			@Override protected void doInBackground() throws Throwable {
				String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URI);
				mImageMediaStoreUri = saveAndInsertImage(imageUrl);
			}

			@Override protected void onPostExecuteOk() {
				PhotoViewerActivity activity = getActivity();
				// EXTRA_TEXT is optional and goes into the share only when present.
				String text = activity.getIntent().getStringExtra(EXTRA_TEXT);
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/jpg");
				sendIntent.putExtra(Intent.EXTRA_STREAM, mImageMediaStoreUri);
				if (text != null) {
					sendIntent.putExtra(Intent.EXTRA_TEXT, text);
				}
				activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.AlbumPhotoViewer_share)));
			}
		}.toastFail(R.string.AlbumPhotoViewer_toast_sharingFailure)).execute(getSupportFragmentManager());
	}

	/**
	 * Streams the image from imageUrl into a new picture file, closing both streams even if the
	 * copy throws. It then asks MediaScannerConnection to index the file and returns the content
	 * URI that the scanner reports.
	 */
	private Uri saveAndInsertImage(String imageUrl) throws Exception {
		// Save image to temp file
		File tempFile = IoUtil.newPictureFile(this);
		InputStream is = HttpUtil.getAsStream(imageUrl).inputStream;
		FileOutputStream fos = new FileOutputStream(tempFile);
		try {
			IoUtil.copy(is, fos);
		} finally {
			IoUtil.close(is, fos);
		}

		// Scan file with MediaScanner and recover Uri
		final AtomicReference<Uri> mediaStoreUri = new AtomicReference<>(); // Poor-man's Future<Uri>
		// The scan callback arrives on another thread, so an AtomicReference carries the URI back
		// to this waiting thread.
		MediaScannerConnection.scanFile(this, new String[] { tempFile.getPath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
			@Override public void onScanCompleted(String path, Uri uri) {
				mediaStoreUri.set(uri);
			}
		});
		// Wait, blocking, up to 5sec for MediaScanner to finish
		long before = System.currentTimeMillis();
		// Polls every 250 ms. Example: a URI arriving after 600 ms is seen on the third check, at
		// about 750 ms. The timeout is tested only after a sleep, so failure comes at roughly 5250
		// ms, and a scan that reports a null URI also ends in this timeout.
		while (mediaStoreUri.get() == null) {
			SystemClock.sleep(250);
			if (System.currentTimeMillis() - before > 5000) {
				throw new Exception("MediaScanner did not scan the file " + tempFile + " after 5000ms");
			}
		}

		// Return scanned file uri
		return mediaStoreUri.get();
	}

	@OnClick(R.id.btnDelete) protected void onDeleteClicked() {
		// Guards the click when no MetaId was passed, even though the button is hidden in that
		// case.
		if (mImageMetaId == null) {
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.common_delete);
		dialog.setMessage(R.string.photo_detail_delete_confirm_photo);
		dialog.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// With a parent type, only task returns RESULT_OK and closes without deleting
				// here; any other type just dismisses the dialog.
				if (mMetaType != null) {
					switch (mMetaType) {
					case task:
						PhotoViewerActivity.this.setResult(RESULT_OK);
						finish();
						break;
					default:
						break;
					}
				} else {
					onDelete();
				}
			}
		});
		dialog.setNegativeButton(R.string.common_cancel, null);
		dialog.show();
	}

	private void onDelete() {
		// Both calls are queued on one cacheRequest: the media delete, then a wall message list
		// reload with CacheControl.NETWORK for the current family scope. doIt then runs the
		// request behind a dialog that shows the three messages.
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.mediaDelete(cacheRequest, mImageMetaId);
		dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), -1L);
		RequestWithDialog.getBuilder()
						.messageOngoing(R.string.photo_detail_deleting_photo)
						.messageSuccess(R.string.photo_detail_delete_success_photo)
						.messageFail(R.string.photo_detail_delete_fail_photo)
						.callback(new IFutureCallback<Boolean>() {
							// The viewer closes only on a result; on an exception it stays open.
							@Override public void onResult(Boolean result) {
								finish();
							}

							@Override public void onException(Exception e) {
							}
						})
						.build().doIt(this, cacheRequest);
	}

}
