/*
 * Mutable ProgressInfo that stores the current step, its percent, a fixed step count, the expected
 * total size and a running uploaded byte count, which the setters and addTotalUploaded change and
 * the getters read back.
 */
package com.draladex.backgroundupload;

public class ProgressInfoImpl implements ProgressInfo {
	private int mProgressStep = 1;
	private int mProgressPercent;
	private final int mStepCount;
	private long mTotalSize;
	private long mTotalUploaded;

	public ProgressInfoImpl(int stepsCount, long totalSize) {
		this.mStepCount = stepsCount;
		this.mTotalSize = totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.mTotalSize = totalSize;
	}

	@Override
	public int getProgressStep() {
		return mProgressStep;
	}

	public void setProgressStep(int progressStep) {
		this.mProgressStep = progressStep;
	}

	@Override
	public int getProgressPercent() {
		return mProgressPercent;
	}

	public void setProgressPercent(int progressPercent) {
		this.mProgressPercent = progressPercent;
	}

	@Override
	public int getStepCount() {
		return mStepCount;
	}

	@Override
	public long getTotalSize() {
		return mTotalSize;
	}

	@Override
	public long getTotalUploaded() {
		return mTotalUploaded;
	}

	/**
	 * Adds to the running total rather than replacing it: adding 100 then 50 gives 150.
	 */
	public void addTotalUploaded(long uploadedBytes) {
		mTotalUploaded += uploadedBytes;
	}
}
