/*
 * Live record of one upload: status, type, media and id are held here, while every progress query
 * is forwarded to a separately supplied ProgressInfo. The caller wires it up with setProgressInfo
 * and setResult, then drives it through setStatus and setFailReason. abort cancels the pending
 * result future, if one is set, and marks the upload ABORTED.
 */
package com.draladex.backgroundupload;

import android.os.Bundle;

import com.draladex.app.postmedia.PostMediaService;
import com.draladex.util.media.Media;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;
import java.util.List;

public class UploadInfoImpl2 implements UploadInfo {

	private Status mStatus = Status.IDLE;
	private final UploadType mUploadType;
	/**
	 * getParameters returns this same Bundle, so callers add their entries to it directly.
	 */
	private final Bundle mParameters = new Bundle(2);
	private FailReason mFailReason = FailReason.UNKNOWN;
	private List<Media> mMediaList;
	private IListenableFuture<Reader> mResult;
	private ProgressInfo mProgressInfo;
	private int mUniqueId;

	public UploadInfoImpl2(UploadType uploadType, List<Media> mediaList, int uniqueId) {
		this.mUploadType = uploadType;
		this.mMediaList = mediaList;
		// -1 asks PostMediaService for a fresh id; any other value is kept as given.
		if (uniqueId==-1) {
			mUniqueId = PostMediaService.getNewUniqueId();
		} else {
			mUniqueId = uniqueId;
		}

	}

	@Override
	public List<Media> getMediaList() {
		return this.mMediaList;
	}

	public void setMediaList(List<Media> mediaList) {
		this.mMediaList = mediaList;
	}

	public void setStatus(Status mStatus) {
		this.mStatus = mStatus;
	}

	@Override
	public Status getStatus() {
		return mStatus;
	}

	@Override
	public UploadType getType() {
		return mUploadType;
	}

	@Override
	public int getProgressPercent() {
		// Each progress getter needs setProgressInfo to have been called first, otherwise
		// mProgressInfo is null and the call throws NullPointerException.
		return mProgressInfo.getProgressPercent();
	}

	@Override
	public int getProgressStep() {
		return mProgressInfo.getProgressStep();
	}

	@Override
	public int getStepCount() {
		return mProgressInfo.getStepCount();
	}

	@Override
	public long getTotalSize() {
		return mProgressInfo.getTotalSize();
	}

	@Override
	public long getTotalUploaded() {
		return mProgressInfo.getTotalUploaded();
	}

	@Override
	public void abort() {
		// Copied into a local so the null check and the cancel act on the same future even if
		// setResult runs in between.
		IListenableFuture<Reader> result = mResult;
		if (result != null) {
			result.cancel(true);
		}
		// The status becomes ABORTED even when no future has been set yet.
		mStatus = Status.ABORTED;
	}

	@Override
	public Bundle getParameters() {
		return mParameters;
	}

	public void setFailReason(FailReason mFailReason) {
		this.mFailReason = mFailReason;
	}

	@Override
	public FailReason getFailReason() {
		return mFailReason;
	}

	public void setResult(IListenableFuture<Reader> mResult) {
		this.mResult = mResult;
	}

	public void setProgressInfo(ProgressInfo mProgressInfo) {
		this.mProgressInfo = mProgressInfo;
	}

	@Override
	public int getUniqueId() {
		return mUniqueId;
	}

	@Override
	public String toString() {
		return "UploadInfoImpl2{" + "mStatus=" + mStatus + ", mUploadType=" + mUploadType + ", mParameters=" + mParameters
				+ ", mFailReason=" + mFailReason + ", mMediaList=" + mMediaList + ", mResult=" + mResult
				+ ", mProgressInfo=" + mProgressInfo + ", mUniqueId=" + mUniqueId + '}';
	}
}
