/*
 * Contract for one background upload: on top of ProgressInfo it exposes lifecycle status, upload
 * kind, the media being sent, a matching id, extra parameters, a fail reason and an abort hook.
 */
package com.draladex.backgroundupload;

import android.os.Bundle;

import com.draladex.util.media.Media;

import java.util.List;

public interface UploadInfo extends ProgressInfo {

	public static enum FailReason {
		UNKNOWN,
		QUOTA,
	}

	public static enum Status {
		IDLE,
		UPLOADING,
		SUCCESS,
		FAIL,
		ABORTED,
	}

	public static enum UploadType {
		SINGLE_VIDEO,
		SINGLE_PHOTO,
		MULTIPLE,
		MULTIPLE_PHOTO
	}

	Status getStatus();

	UploadType getType();

	List<Media> getMediaList();

	/**
	 * Unique id that allows matching with PostMediaService
	 */
	int getUniqueId();

	void abort();

	Bundle getParameters();

	FailReason getFailReason();
}
