/*
 * Wraps a media item's content Uri with an optional thumbnail Uri, type, capture time and a lazily
 * resolved local File, and can be passed between components as a Parcelable.
 * getPhotoOrVideoFileFromUri turns a Uri into a readable File, first by asking the content
 * resolver for a stored path and otherwise by copying or downloading the content into a temporary
 * file. guessType, resizeBeforeUpload and cleanup all work on that File, so it must be resolved
 * first. Equality and hashing use the Uri alone, while ordering uses the capture time.
 */
package com.draladex.util.media;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.draladex.DralaDexApplication;
import com.draladex.GlideApp;
import com.draladex.util.BitmapUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Wrapper class around the {@link Uri} class to store also thumbnail Uri, type, ...
 */
public class Media implements Comparable<Media>, Parcelable {

	/**
	 * The full size Uri. Do not use for display.
	 */
	private Uri mUri;
	/**
	 * Optional thumbnail uri, mainly for video.
	 */
	private Uri mThumbnailUri;
	private MediaType mType;
	private long mDateTaken;
	private File mFile;
	/**
	 * Set once resizeBeforeUpload replaces mFile, so that cleanup knows it may delete it.
	 */
	private boolean mNeedCleanup;

	public Media(File aFile, MediaType aType) {
		mFile = aFile;
		mType = aType;
	}

	public Media(File aFile, MediaType aType, Uri aUri, Uri aThumbnailUri, long aDateTaken) {
		mFile = aFile;
		mType = aType;
		mUri = aUri;
		mThumbnailUri = aThumbnailUri;
		mDateTaken = aDateTaken;
	}

	public Media(Uri aUri) {
		mUri = aUri;
	}

	public Media() {
	}

	public Uri getUri() {
		return mUri;
	}

	/**
	 * Falls back to the full size Uri, so the result is null only when both Uris are null.
	 */
	public Uri getThumbnailUri() {
		if (mThumbnailUri != null) {
			return mThumbnailUri;
		}
		return mUri;
	}

	public MediaType getType() {
		return mType;
	}

	public long getDateTaken() {
		return mDateTaken;
	}

	public File getFile() {
		return mFile;
	}

	/**
	 * Resolves and caches the File on first use with the application context; a failed resolution
	 * leaves mFile null, so the next call tries again.
	 */
	public File getFileOrLoad() {
		if(mFile == null) {
			mFile = getPhotoOrVideoFileFromUri(DralaDexApplication.getApplication(), mUri);
		}
		return mFile;
	}

	/**
	 * Sorts newest first: dates 200 and 100 sort as 200 then 100; equal dates give 0 even when the
	 * Uris, and so equals, differ.
	 */
	@Override
	public int compareTo(Media aMedia) {
		if (mDateTaken > aMedia.mDateTaken) {
			return -1;
		}
		if (mDateTaken == aMedia.mDateTaken) {
			return 0;
		}
		return 1;
	}


	// Parcelable
	protected Media(Parcel in) {
		// Reads fields in the order writeToParcel writes them; mNeedCleanup is not carried, so a
		// recreated instance starts with it false.
		mUri = (Uri) in.readValue(Uri.class.getClassLoader());
		mThumbnailUri = (Uri) in.readValue(Uri.class.getClassLoader());
		mType = (MediaType) in.readValue(MediaType.class.getClassLoader());
		mDateTaken = in.readLong();
		mFile = (File) in.readValue(File.class.getClassLoader());
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(mUri);
		dest.writeValue(mThumbnailUri);
		dest.writeValue(mType);
		dest.writeLong(mDateTaken);
		dest.writeValue(mFile);
	}

	public static final Creator<Media> CREATOR = new Creator<Media>() {
		@Override
		public Media createFromParcel(Parcel in) {
			return new Media(in);
		}

		@Override
		public Media[] newArray(int size) {
			return new Media[size];
		}
	};


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mUri == null) ? 0 : mUri.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Media other = (Media) obj;
		if (mUri == null) {
			if (other.mUri != null) {
				return false;
			}
		} else if (!mUri.equals(other.mUri)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Media [mFile=" + mFile + ", mUri=" + mUri + ", mType=" + mType + ", mDateTaken=" + mDateTaken + "]";
	}

	/**
	 * Check if image size exceed a defined size, if so resize and rotate it if needed.
	 */
	public void resizeBeforeUpload(boolean aDefaultSmall) {
		// Non-image types and media without a resolved file are left unchanged.
		if (mType != MediaType.IMAGE) {
			return;
		}
		if (mFile == null) {
			return;
		}
		if (!aDefaultSmall) {
			// A false aDefaultSmall passes 1024 as the size bound and a true one passes 1600; the
			// returned file replaces mFile.
			mFile = BitmapUtil.resizeAndRotateIfNeeded(mFile, 1024);
		} else {
			mFile = BitmapUtil.resizeAndRotateIfNeeded(mFile, 1600);
		}
		mNeedCleanup = true;
	}

	public static File getPhotoOrVideoFileFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		File file = null;
		// For a file Uri whose file is missing, the lookup ends at once with null, skipping both
		// the query and the temp-file fallback.
		if ("file".equals(uri.getScheme())) {
			//check file exists
			File filefromURI = new File(uri.getPath());
			if (!filefromURI.exists()) {
				return null;
			}
		}
		// DB Query
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		// Try-with-resources closes the cursor even when an exception below is caught.
		try (Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				String fileName = cursor.getString(0);
				if (fileName == null) {
					Log.w("getPhotoOrVideoFileFromUri Returned fileName is null (Picasa?) for uri " + uri);
				} else {
					file = new File(fileName);
					if (!file.exists()) {
						Log.w("getPhotoOrVideoFileFromUri Returned file does not exist (Picasa?) for uri " + uri);
					}
				}
			} else {
				Log.w("getPhotoOrVideoFileFromUri null or empty cursor for uri " + uri);
			}
		} catch (IllegalStateException exc) {
			Log.e(exc, "Could not get file from Uri %s", uri);
		} catch (CursorIndexOutOfBoundsException exc) {
			Log.w(exc, "Could not get file from Uri %s", uri);
		}
		// A caught failure below leaves file as it was, possibly a nonexistent path, so callers
		// cannot assume the returned file exists.
		if (file == null || !file.exists()) {
			// Get an inputStream and store it in a temp file
			try {
				// remote uris are downloaded through Glide
				if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
					// Blocks the calling thread until Glide has downloaded the content.
					file = GlideApp.with(DralaDexApplication.getApplication()).asFile().load(uri).submit().get();
				} else {
					// The same Uri always maps to the same temp name; a string hash of 255 and a
					// last segment photo.jpg give ff_photo.jpg.
					String tempName = Integer.toHexString(uri.toString().hashCode()) + "_" + uri.getLastPathSegment();
					file = IoUtil.newTemporaryFile(tempName);
					// A temp file named from the same Uri is reused without reading the stream.
					if (!file.exists()) {
						InputStream itStream = context.getContentResolver().openInputStream(uri);
						if (itStream == null) {
							Log.w("getPhotoOrVideoFileFromUri Could not retrieve stream for uri " + uri);
						} else {
							file = IoUtil.readToTemporaryFile(itStream, tempName);
						}
					} else {
						Log.d("existing temp file, size %d", file.length());
					}
				}
			} catch (IOException ex) {
				Log.w(ex, "getPhotoOrVideoFileFromUri Could not open InputStream for uri " + uri);
			} catch (InterruptedException e) {
				Log.e(e, "interrupted");
			} catch (ExecutionException e) {
				Log.e("api execution error", e);
			}
		}
		return file;
	}

	public void resolveFileFromUri(Context aContext) {
		mFile = getPhotoOrVideoFileFromUri(aContext, mUri);
	}

	/**
	 * Guess the content type and type
	 */
	public void guessType() {
		// first check gif
		if (MediaUtil.getMimeType(mFile) != null && MediaUtil.getMimeType(mFile).endsWith("gif")) {
			mType = MediaType.GIF;
		} else if (MediaUtil.isImage(mFile)) {
			mType = MediaType.IMAGE;
		} else {
			mType = MediaType.VIDEO;
		}
	}

	/**
	 * Clean the media file after upload if file has been cloned.
	 */
	public void cleanup() {
		// Deletes only after a resize has replaced mFile.
		if (mNeedCleanup) {
			mFile.delete();
		}
	}

	public long getFileLength() {
		if (mFile == null) {
			return 0;
		}
		return mFile.length();
	}

}
