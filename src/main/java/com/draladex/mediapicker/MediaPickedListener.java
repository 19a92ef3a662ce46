package com.draladex.mediapicker;

import android.graphics.Bitmap;

import com.draladex.util.media.MediaType;

import java.io.File;

public interface MediaPickedListener {

	/**
	 * Notifies the listener of a media picked from any source.
	 */
	void onMediaPicked(MediaType mediaType, Bitmap thumbnail, File targetedImageFile);
	
	/**
	 * Counterpart to onMediaPicked; it carries no media, thumbnail or file.
	 */
	void onReset();
}
