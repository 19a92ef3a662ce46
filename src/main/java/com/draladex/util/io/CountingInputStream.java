package com.draladex.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Permet de compter le nombre d'octets lus dans un InputStream.
 * Override onRead pour avoir une information lors de la lecture.
 */
public class CountingInputStream extends InputStreamWrapper {
	private int mCount;
	private long mStartTimestamp;

	public CountingInputStream(InputStream p_inputStream) {
		super(p_inputStream);
		mCount = 0;
		// Throughput is measured from construction, not from the first read.
		mStartTimestamp = System.currentTimeMillis();
	}

	@Override
	public int read() throws IOException {
		int byteRead = super.read();
		// End of stream (-1) is neither counted nor reported to onRead.
		if (byteRead != -1) {
			// one byte was read; byteRead is its value, not a count
			mCount++;
			onRead(1);
		}
		return byteRead;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int bytesRead = super.read(buffer);
		if (bytesRead != -1) {
			mCount += bytesRead;
			onRead(bytesRead);
		}
		return bytesRead;
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		int bytesRead = super.read(buffer, byteOffset, byteCount);
		if (bytesRead != -1) {
			mCount += bytesRead;
			onRead(bytesRead);
		}
		return bytesRead;
	}

	public int getCount() {
		return mCount;
	}

	/**
	 * Le debit en Byte par seconde.
	 */
	public float getThroughput() {
		long currentTime = System.currentTimeMillis();
		// Elapsed time is measured in milliseconds, so fractional seconds count. For 2500 ms and
		// 5000 bytes this gives 5000 / 2.5 = 2000 B/s. Before any millisecond has elapsed the
		// result is 0.
		long diff = currentTime - mStartTimestamp;
		if (diff <= 0) {
			return 0f;
		}
		return mCount * 1000f / diff;
	}

	/**
	 * Hook called after each successful read with that read's byte count, possibly 0.
	 */
	public void onRead(int pBytesReadCount) {

	}
}
