/*
 * Plain snapshot of an upload's status, progress numbers and media list, filled in through
 * setters. Only the ProgressInfo values, the status and the media list are backed by fields; type,
 * id, abort, parameters and fail reason throw UnsupportedOperationException. getUploadMediaType
 * scans the media list to classify the upload as image-only, video-only or mixed.
 */
package com.draladex.backgroundupload;

import android.os.Bundle;

import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;

import java.util.List;

public class UploadStatus implements UploadInfo {
	private Status mStatus;
	private int mProgressPercent;
	private int mProgressStep;
	private int mStepCount;
	private long mTotalSize;
	private long mTotalUploaded;
	private List<Media> mMediaList;

	@Override
	public Status getStatus() {
		return mStatus;
	}

	public void setStatus(Status status) {
		this.mStatus = status;
	}

	@Override
	public int getProgressPercent() {
		return mProgressPercent;
	}

	public void setProgressPercent(int progressPercent) {
		this.mProgressPercent = progressPercent;
	}

	@Override
	public int getProgressStep() {
		return mProgressStep;
	}

	public void setProgressStep(int progressStep) {
		this.mProgressStep = progressStep;
	}

	@Override
	public int getStepCount() {
		return mStepCount;
	}

	public void setStepCount(int stepCount) {
		this.mStepCount = stepCount;
	}

	@Override
	public long getTotalSize() {
		return mTotalSize;
	}

	public void setTotalSize(long totalSize) {
		this.mTotalSize = totalSize;
	}

	@Override
	public long getTotalUploaded() {
		return mTotalUploaded;
	}

	public void setTotalUploaded(long totalUploaded) {
		this.mTotalUploaded = totalUploaded;
	}

	@Override
	public UploadType getType() {
		throw new UnsupportedOperationException();
	}

	public void setMediaList(List<Media> mediaList) {
		this.mMediaList = mediaList;
	}

	@Override
	public List<Media> getMediaList() {
		return mMediaList;
	}

	@Override
	public int getUniqueId() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void abort() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getParameters() {
		throw new UnsupportedOperationException();

	}

	@Override
	public FailReason getFailReason() {
		throw new UnsupportedOperationException();
	}

	public enum UploadMediaType {
		IMAGE_ONLY,
		VIDEO_ONLY,
		MIXED,
	}

	/**
	 * Requires setMediaList first; with a null list the loop throws NullPointerException.
	 */
	public UploadMediaType getUploadMediaType() {
		boolean hasImage = false;
		boolean hasVideo = false;
		for (Media media : mMediaList) {
			// GIFs count as images. The scan stops as soon as both kinds have been seen: for a
			// list of IMAGE, VIDEO and then more items it returns MIXED at the second item.
			if (media.getType() == MediaType.IMAGE || media.getType() == MediaType.GIF) {
				if (hasVideo) {
					return UploadMediaType.MIXED;
				}
				hasImage = true;
			} else if (media.getType() == MediaType.VIDEO) {
				if (hasImage) {
					return UploadMediaType.MIXED;
				}
				hasVideo = true;
			}
		}

		// Items of any other type are skipped, so an empty list, or one with no image, GIF or
		// video, falls through to VIDEO_ONLY.
		if (hasImage) {
			return UploadMediaType.IMAGE_ONLY;
		} else {
			return UploadMediaType.VIDEO_ONLY;
		}
	}
}
