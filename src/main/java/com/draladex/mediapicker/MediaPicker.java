/*
 * Lets a screen get a photo or video from the camera, the gallery or a given Uri, and turns it
 * into a local file plus a thumbnail bitmap. A chooser dialog built from the Options lists the
 * sources. Each choice goes to an onChoice method that records the Mode and starts a system
 * intent. The host must forward its onActivityResult here, where the stored Mode decides how the
 * result is handled. Work runs in AsyncTasks on the application executor: the file is resolved,
 * photos are resized and rotated, a thumbnail is made, and on the UI thread the picked fields are
 * stored and the MediaPickedListener is told, while failures end in a toast.
 */
package com.draladex.mediapicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.premium.Features;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility to pick a photo or video
 */
public class MediaPicker {

	/**
	 * Request code for every intent this class starts; onActivityResult ignores results with any
	 * other code, and a host request using the same code would be handled as a media result.
	 */
	public static final int REQUEST_MEDIA_PICKER = 1024;

	/**
	 * Used when taking video or photo to call back a bit later, onActivityResult.
	 */
	private enum Mode {
		NONE, TAKE_PHOTO, PICK_PHOTO, TAKE_VIDEO, PICK_VIDEO
	}

	private final BaseActivity mActivity;
	/**
	 * Set only by the fragment constructor; when present, intents are started from the fragment,
	 * so the result reaches the fragment's onActivityResult, which must forward it here.
	 */
	private Fragment mFragment;
	/**
	 * Read by the dialog and by the background tasks without a null check, so it must be set
	 * through setOptions or a pick/setUri overload before showPickDialog or any result handling.
	 */
	private Options mOptions;
	private MediaPickedListener mMediaPickedListener;

	/**
	 * mShowReset lets the reset item appear without a thumbnail; mHasBeenReset records that the
	 * user chose reset and is cleared again when a new photo is stored.
	 */
	private boolean mShowReset;
	private boolean mHasBeenReset;

	/**
	 * Mode is used for taking photo and video, when onActivityResult of the main activity is called, we need to know
	 * which
	 * action has initiate the corresponding action.
	 */
	private Mode mCurrentMode = Mode.NONE;

	/**
	 * Last take photo file.
	 */
	private File mTakenPhotoFile;

	/**
	 * Result of the last successful pick, written on the UI thread in onPostExecute and cleared by
	 * reset().
	 */
	protected File mPickedFile;
	protected MediaType mPickedType;
	protected Uri mPickedUrl;
	protected Bitmap mThumbnail;

	/**
	 * The fragment must already be attached to a BaseActivity, since getActivity() is cast at
	 * once; a detached fragment leaves mActivity null.
	 */
	public MediaPicker(Fragment fragment) {
		mFragment = fragment;
		mActivity = (BaseActivity) fragment.getActivity();
	}

	public MediaPicker(BaseActivity activity) {
		mActivity = activity;
	}

	public void setOptions(Options options) {
		mOptions = options;
	}

	public void setMediaPickedListener(MediaPickedListener mMediaPickedListener) {
		this.mMediaPickedListener = mMediaPickedListener;
	}

	public void setMediaPickedListener(final Options options, final ImageView imageView, final int defaultResource) {
		// A non-positive thumbnail size is taken from the view. A view not yet laid out reports 0,
		// which Options turns into 1, so 0x0 becomes a 1x1 thumbnail. The passed Options object is
		// changed in place.
		if (options.thumbWidth <= 0 || options.thumbHeight <= 0) {
			options.dimensions(imageView);
		}
		setOptions(options);
		setMediaPickedListener(new MediaPickedListener() {
			@Override
			public void onMediaPicked(MediaType type, Bitmap bitmap, File file) {
				imageView.setImageBitmap(bitmap);
			}

			@Override
			public void onReset() {
				// 0 means no default image, so reset clears the view instead of showing a
				// resource.
				if (defaultResource == 0) {
					imageView.setImageDrawable(null);
				} else {
					imageView.setImageResource(defaultResource);
				}
			}
		});
	}

	/**
	 * Set other fields and display dialog where user can choose between Photo/Video and source (Gallery, Camera) that display a dialog.
	 */
	public void pick(Options options, MediaPickedListener listener) {
		setOptions(options);
		setMediaPickedListener(listener);
		showPickDialog();
	}

	public void pick(final Options options, final ImageView imageView, final int defaultImage) {
		setMediaPickedListener(options, imageView, defaultImage);
		showPickDialog();
	}

	public void pick(Options options, ImageView imageView) {
		pick(options, imageView, 0);
	}

	/**
	 * Same as {@link #pick(Options, ImageView, int)} but with callback {@link MediaPickedListener}
	 */
	public void pick(final Options options, final ImageView imageView, final int defaultImage, final MediaPickedListener mediaPickedListener) {
		// Builds the same view-updating listener as the three-argument overload, then passes each
		// event on to the caller's listener after the view has been updated.
		if (options.thumbWidth <= 0 || options.thumbHeight <= 0) {
			options.dimensions(imageView);
		}
		setOptions(options);
		setMediaPickedListener(new MediaPickedListener() {
			@Override
			public void onMediaPicked(MediaType type, Bitmap bitmap, File file) {
				imageView.setImageBitmap(bitmap);
				mediaPickedListener.onMediaPicked(type, bitmap, file);
			}

			@Override
			public void onReset() {
				if (defaultImage == 0) {
					imageView.setImageDrawable(null);
				} else {
					imageView.setImageResource(defaultImage);
				}
				mediaPickedListener.onReset();
			}
		});
		showPickDialog();
	}

	/**
	 * Popup a dialog where user can choose between Photo/Video and source (Gallery, Camera). Result will be called on {@link #onActivityResult(int, int, Intent)}.
	 */
	private void showPickDialog() {
		// Item order matters: the click handler maps positions back to actions by index, with
		// photo items first (0, 1), then video (2, 3), then reset.
		List<CharSequence> items = new ArrayList<>(5);
		if (mOptions.withPhoto) {
			items.add(mActivity.getString(R.string.imagePicker_takePicture));
			items.add(mActivity.getString(R.string.imagePicker_choosePicture));
		}
		if (mOptions.withVideo) {
			if(!mOptions.hasVideoPremium){
				// Without video premium the video items are still listed but greyed through HTML
				// markup, and choosing one suggests premium instead of starting a capture.
				String color =  "<font color='#909090'>";
				items.add(HtmlUtil.fromHtml(mActivity, color + mActivity.getString(R.string.imagePicker_takeVideo) + "</font>"));
				items.add(HtmlUtil.fromHtml(mActivity, color + mActivity.getString(R.string.imagePicker_chooseVideo) + "</font>"));
			}else {
				items.add(mActivity.getString(R.string.imagePicker_takeVideo));
				items.add(mActivity.getString(R.string.imagePicker_chooseVideo));
			}
		}
		// Reset is offered only when Options enable it and there is something to reset: a current
		// thumbnail or an earlier setShowReset(true).
		final boolean withReset = mOptions.withReset && (mShowReset || mThumbnail != null);
		if (withReset) {
			items.add(mActivity.getString(R.string.imagePicker_reset));
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		if (mOptions.titleRes > 0) {
			builder.setTitle(mOptions.titleRes);
		}
		builder.setItems(items.toArray(new CharSequence[items.size()]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Without photo items, the indexes are shifted to the video items
						if (!mOptions.withPhoto) {
							which = which + 2;
						}
						// Example: photo and reset without video gives takePhoto(0), pickPhoto(1),
						// reset(2), so case 2 checks withReset && !withVideo. Video only with
						// reset gives positions 0..2, shifted to 2..4, so reset lands on case 4.
						switch (which) {
							case 0:
								onChoiceTakePhoto();
								break;
							case 1:
								onChoicePickPhoto();
								break;
							case 2:
								if (withReset && !mOptions.withVideo) {
									onChoiceReset();
								} else {

									if(!mOptions.hasVideoPremium){
										mActivity.suggestPremium(Features.Feature.VIDEO);
									}else{
										onChoiceTakeVideo();
									}
								}
								break;
							case 3:
								if(!mOptions.hasVideoPremium){
										mActivity.suggestPremium(Features.Feature.VIDEO);
								}else{
									onChoicePickVideo();
								}
								break;
							case 4:
								onChoiceReset();
								break;
						}
						// The dialog is dismissed after the action starts, also when premium is
						// suggested instead.
						DialogUtil.dismiss(dialog);
					}
				});
		builder.show();
	}

	/**
	 * One of the handy method of {@link #showPickDialog()}. Display a native camera to take a photo. Result will be called on {@link #onActivityResult(int, int, Intent)}.
	 */
	public void onChoiceTakePhoto() {
		// The mode is stored before the storage check, so it changes even when the method returns
		// early without starting anything.
		mCurrentMode = Mode.TAKE_PHOTO;

		if (!EnvironmentUtil.isSdCardMountedReadWrite()) {
			Toast.makeText(mActivity, R.string.imagePicker_toast_noExternalStorage, Toast.LENGTH_LONG).show();
			return;
		}

		// The camera writes into this new temporary file. For TAKE_PHOTO the result Intent is not
		// read; the result handling takes the photo from mTakenPhotoFile instead.
		mTakenPhotoFile = IoUtil.newTemporaryFile();
		// The authority is the app's package name plus ".file.provider" and must match a declared
		// FileProvider; getUriForFile throws IllegalArgumentException when the authority or the
		// file's location is not configured.
		Uri takenPhotoUri = FileProvider.getUriForFile(
				mActivity
				, mActivity.getApplicationContext().getPackageName() + ".file.provider"
				, mTakenPhotoFile);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, takenPhotoUri);
		if (IntentUtil.isCallable(mActivity, intent)) {
			if(mFragment != null) {
				mFragment.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}else{
				mActivity.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}
		} else {
			toastProblem(R.string.imagePicker_cannotFindCameraAppToast);
		}
	}

	/**
	 * One of the handy method of {@link #showPickDialog()}. Display a native gallery app to pick a photo. Result will be called on {@link #onActivityResult(int, int, Intent)}.
	 */
	public void onChoicePickPhoto() {
		mCurrentMode = Mode.PICK_PHOTO;

		if (!EnvironmentUtil.isSdCardMountedReadWrite()) {
			Toast.makeText(mActivity, R.string.imagePicker_toast_noExternalStorage, Toast.LENGTH_LONG).show();
			return;
		}

		// ACTION_PICK on the external images collection returns a content Uri in the result data,
		// which onActivityResult resolves to a file.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		if (IntentUtil.isCallable(mActivity, intent)) {
			if(mFragment != null) {
				mFragment.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}else{
				mActivity.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}
		} else {
			toastProblem(R.string.imagePicker_toast_cannotFoundGallery);
		}
	}

	/**
	 * One of the handy method of {@link #showPickDialog()}. Display a native camera to take a video. Result will be called on {@link #onActivityResult(int, int, Intent)}.
	 */
	protected void onChoiceTakeVideo() {
		mCurrentMode = Mode.TAKE_VIDEO;

		// EXTRA_VIDEO_QUALITY 1 asks the camera app for high quality (0 would be low). No output
		// Uri is given, so the recorder chooses where to save and returns the location in the
		// result data.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		if (IntentUtil.isCallable(mActivity, intent)) {
			if(mFragment != null) {
				mFragment.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}else{
				mActivity.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}
		} else {
			// Storage is checked only after the intent cannot be started, to choose which message
			// explains the missing camera app.
			if (!EnvironmentUtil.isSdCardMountedReadWrite()) {
				toastProblem(R.string.imagePicker_cannotFindCameraAppToast_noSdCard);
			} else {
				toastProblem(R.string.imagePicker_cannotFindCameraAppToast);
			}
		}
	}

	/**
	 * One of the handy method of {@link #showPickDialog()}. Display a native gallery app to pick a video. Result will be called on {@link #onActivityResult(int, int, Intent)}.
	 */
	private void onChoicePickVideo() {
		mCurrentMode = Mode.PICK_VIDEO;

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		if (IntentUtil.isCallable(mActivity, intent)) {
			if(mFragment != null) {
				mFragment.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}else{
				mActivity.startActivityForResult(intent, REQUEST_MEDIA_PICKER);
			}
		} else {
			toastProblem(R.string.imagePicker_toast_cannotFoundGallery);
		}
	}

	/**
	 * Clears the picked state, then tells the listener so the view can show its default; turning
	 * mShowReset off hides the reset item until a new thumbnail exists.
	 */
	public void onChoiceReset() {
		mHasBeenReset = true;
		mShowReset = false;
		reset();
		if (mMediaPickedListener != null) {
			mMediaPickedListener.onReset();
		}
	}

	/**
	 * Use file corresponding to Uri
	 */
	public void setUri(final Uri uri, final Options options, final MediaPickedListener mediaPickedListener, final MediaType mediaType) {
		// Handles a Uri given directly by the caller, without the dialog and without touching
		// mCurrentMode; IMAGE or GIF takes the photo branch, any other type the video branch.
		setOptions(options);
		setMediaPickedListener(mediaPickedListener);
		if (mediaType == MediaType.IMAGE || mediaType == MediaType.GIF) {
			new AsyncTask<Void, Void, Void>() {
				private SafeProgressDialog mProgressDialog;
				private Bitmap mResThumbnail;
				private File mResFile;
				private int mErrorMsgId = -1;

				protected void onPreExecute() {
					mProgressDialog = showProgressDialog();
				}

				@Override
				protected Void doInBackground(Void... params) {
					File file = Media.getPhotoOrVideoFileFromUri(mActivity, uri);
					if (file == null) {
						mErrorMsgId = R.string.imagePicker_externalSource;
						return null;
					}
					// Only IMAGE is resized and rotated, with 1600 as the limit for HD premium and
					// 1024 otherwise; a GIF file is used as it is.
					if (mediaType == MediaType.IMAGE) {
						if(!mOptions.hasHdPhotoPremium){
							mResFile = BitmapUtil.resizeAndRotateIfNeeded(file, 1024);
						}else{
							mResFile = BitmapUtil.resizeAndRotateIfNeeded(file, 1600);
						}

					} else {
						mResFile = file;
					}
					// A failed resize leaves mErrorMsgId at -1, which toastProblem shows as the
					// cannot-decode-image message.
					if (mResFile == null) {
						return null;
					}
					mResThumbnail = getPhotoThumbnail(mResFile);
					return null;
				}

				protected void onPostExecute(Void result) {
					DialogUtil.dismiss(mProgressDialog);
					// Fields and listener are updated only when both file and thumbnail exist; any
					// other outcome ends in a toast.
					if (mResFile != null && mResThumbnail != null) {
						mHasBeenReset = false;
						mPickedType = mediaType;
						mPickedFile = mResFile;
						mThumbnail = mResThumbnail;
						if (mMediaPickedListener != null) {
							mMediaPickedListener.onMediaPicked(mPickedType, mResThumbnail, mPickedFile);
						}
					} else {
						toastProblem(mErrorMsgId);
					}
				}

			}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
		} else {
			new AsyncTask<Void, Void, Void>() {
				private SafeProgressDialog mProgressDialog;
				private Bitmap mResThumbnail;
				private File mResFile;
				// Starts with the decode-video message, replaced only when the Uri cannot be
				// resolved to a file.
				private int mErrorMsgId = R.string.imagePicker_cannotDecodeVideo;

				protected void onPreExecute() {
					mProgressDialog = showProgressDialog();
				}

				@Override
				protected Void doInBackground(Void... params) {
					mResFile = Media.getPhotoOrVideoFileFromUri(mActivity, uri);
					if (mResFile == null) {
						mErrorMsgId = R.string.imagePicker_externalSource;
						return null;
					}

					Bitmap bitmap = null;
					// Tries the media store thumbnail first, using the Uri's last segment as the
					// row id. ContentUris.parseId throws for a Uri without a numeric id, and the
					// failure falls back to decoding a frame from the file.
					try {
						long id = ContentUris.parseId(uri);
						bitmap = MediaStore.Video.Thumbnails.getThumbnail(mActivity.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
					} catch (Exception e) {
						Log.w(e, "doInBackground Could not get video thumbnail from media store");
						bitmap = null;
					}
					if (bitmap == null) {
						bitmap = BitmapUtil.getVideoThumbnail(mResFile);
					}
					mResThumbnail = bitmap;
					return null;
				}

				protected void onPostExecute(Void result) {
					DialogUtil.dismiss(mProgressDialog);
					if (mResFile != null && mResThumbnail != null) {
						mPickedType = MediaType.VIDEO;
						mPickedFile = mResFile;
						mThumbnail = mResThumbnail;
						if (mMediaPickedListener != null) {
							mMediaPickedListener.onMediaPicked(MediaType.VIDEO, mResThumbnail, mPickedFile);
						}
					} else {
						toastProblem(mErrorMsgId);
					}
				}

			}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
		}
	}

	/**
	 * You have to call this one in order to intercep result of an Intent (take photo/video or pick one from gallery...). Note: You can only have one
	 * at a time (in order to call correct mode function).
	 * 
	 * @return true if the result was consumed
	 */
	public boolean onActivityResult(int requestCode, final int resultCode, final Intent data) {
		// Any non-OK result, including a cancelled capture, returns false and leaves the picked
		// state unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode != REQUEST_MEDIA_PICKER) {
				return false;
			}
			final Mode mode = mCurrentMode;
			final File takenPhotoFile = mTakenPhotoFile;
			switch (mode) {
				case TAKE_PHOTO:
				case PICK_PHOTO:
					new AsyncTask<Void, Void, Void>() {
						private Bitmap mResThumbnail;
						private File mResFile;
						private int mErrorMsgId = -1;

						protected void onPreExecute() {
						}

						@Override
						protected Void doInBackground(Void... params) {

							File file = null;
							// The mode and photo file captured in onActivityResult are used here,
							// so a new onChoice call made meanwhile does not change which branch
							// is taken.
							if (mode == Mode.TAKE_PHOTO) {
								file = takenPhotoFile;
							} else {
								Uri intentUri = data.getData();
								file = Media.getPhotoOrVideoFileFromUri(mActivity, intentUri);
								if (file == null) {
									mErrorMsgId = R.string.imagePicker_externalSource;
									return null;
								}
							}

							// photo max width and hight
							if(!mOptions.hasHdPhotoPremium){
								mResFile = BitmapUtil.resizeAndRotateIfNeeded(file, 1024);
							}else{
								mResFile = BitmapUtil.resizeAndRotateIfNeeded(file, 1600);
							}
							if (mResFile == null) {
								return null;
							}
							mResThumbnail = getPhotoThumbnail(mResFile);
							return null;
						}

						protected void onPostExecute(Void result) {
							if (mResFile != null && mResThumbnail != null) {
								mHasBeenReset = false;
								// The type is derived by MediaUtil from the resulting file rather
								// than assumed from the mode.
								mPickedType = MediaUtil.getMediaType(mResFile);
								mPickedFile = mResFile;
								mThumbnail = mResThumbnail;
								if (mMediaPickedListener != null) {
									mMediaPickedListener.onMediaPicked(mPickedType, mResThumbnail, mPickedFile);
								}
							} else {
								toastProblem(mErrorMsgId);
							}

						}

					}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);

					break;
				case TAKE_VIDEO:
				case PICK_VIDEO:
					new AsyncTask<Void, Void, Void>() {
						private SafeProgressDialog mProgressDialog;
						private Bitmap mResThumbnail;
						private File mResFile;

						protected void onPreExecute() {
							mProgressDialog = showProgressDialog();
						}

						@Override
						protected Void doInBackground(Void... params) {
							Uri intentUri = data.getData();
							mResFile = Media.getPhotoOrVideoFileFromUri(mActivity, intentUri);

							Bitmap bitmap = null;
							try {
								long id = ContentUris.parseId(intentUri);
								bitmap = MediaStore.Video.Thumbnails.getThumbnail(mActivity.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
							} catch (Exception e) {
								Log.w(e, "doInBackground Could not get video thumbnail from media store");
								bitmap = null;
							}
							if (bitmap == null) {
								bitmap = BitmapUtil.getVideoThumbnail(mResFile);
							}
							mResThumbnail = bitmap;
							return null;
						}

						protected void onPostExecute(Void result) {
							DialogUtil.dismiss(mProgressDialog);
							// A missing file aborts with a toast, but a missing thumbnail only
							// warns: the video is still stored and the listener gets a null
							// bitmap.
							if (mResFile == null) {
								toastProblem(R.string.imagePicker_cannotDecodeVideo);
								return;
							}
							if (mResThumbnail == null) {
								toastProblem(R.string.imagePicker_noVideoThumbnail);
							}
							mPickedType = MediaType.VIDEO;
							mPickedFile = mResFile;
							mThumbnail = mResThumbnail;
							if (mMediaPickedListener != null) {
								mMediaPickedListener.onMediaPicked(MediaType.VIDEO, mResThumbnail, mPickedFile);
							}
						}

					}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
					break;
				case NONE:
					// be idempotent
					break;
			}
			// True for every OK result with this request code, even in mode NONE where nothing is
			// processed.
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
	 */
	private SafeProgressDialog showProgressDialog() {
		SafeProgressDialog proressionBar = new SafeProgressDialog(mActivity);
		proressionBar.setMessage(mActivity.getText(R.string.common_pleaseWait));
		proressionBar.setIndeterminate(true);
		proressionBar.setCancelable(false);
		proressionBar.show();
		return proressionBar;
	}

	protected void toastProblem(int strId) {
		// -1 is the value the tasks keep when no specific message was set, shown as the
		// cannot-decode-image text; posting through runOnUiThread lets this be called from
		// doInBackground as well as from the UI thread.
		final int strIdFinal = (strId == -1) ? R.string.imagePicker_cannotDecodeImage : strId;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, strIdFinal, Toast.LENGTH_LONG).show();
			}
		});
	}

	private Bitmap getPhotoThumbnail(File file) {
		// Thumbnail size and shape come from the current Options, read at the time the background
		// task runs.
		return BitmapUtil.getPhotoThumbnail(file, mOptions);
	}

	/**
	 * @return the thumbnail
	 */
	public Bitmap getThumbnail() {
		return mThumbnail;
	}

	/**
	 * @return the pickedFile
	 */
	public File getPickedFile() {
		return mPickedFile;
	}

	/**
	 * Type of the picked {@link #getPickedFile()}.
	 */
	public MediaType getPickedType() {
		return mPickedType;
	}

	/**
	 * @return the picked {@link Media}.
	 */
	public Media getPickedMedia() {
		// Builds a new Media on each call; before any pick or after reset, both file and type are
		// null.
		return new Media(mPickedFile, mPickedType);
	}

	public Uri getPickedUrl() {
		return mPickedUrl;
	}

	/**
	 * Reset all the fields, but doesn't update display/removed thumbnail.
	 */
	public void reset() {
		// mHasBeenReset and mShowReset are left as they are; onChoiceReset sets them around this
		// call.
		mPickedFile = null;
		mThumbnail = null;
		mPickedType = null;
		mTakenPhotoFile = null;
		mPickedUrl = null;
	}

	public boolean getHasBeenReset() {
		return mHasBeenReset;
	}

	/**
	 * Makes the reset item available even when no thumbnail has been picked through this instance.
	 */
	public void setShowReset(boolean show) {
		mShowReset = show;
	}
}
