/*
 * Passes every write to the wrapped stream and keeps a running total of the bytes written, which
 * getCount returns.
 */
package com.draladex.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Permet de compter le nombre d'octets ecrit dans un OutputStream.
 */
public class CountingOutputStream extends OutputStreamWrapper {
	private int mCount;

	public CountingOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		super.write(buffer);
		mCount += buffer.length;
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		super.write(buffer, offset, length);
		// Only length counts, not the array size: writing 10 bytes from offset 4 of a 100-byte
		// array adds 10.
		mCount += length;
	}

	@Override
	public void write(int oneByte) throws IOException {
		super.write(oneByte);
		mCount++;
	}

	public int getCount() {
		return mCount;
	}
}
