package com.draladex.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Classe mere de CountingInputStream, pendant de OutputStreamWrapper.
 */
public class InputStreamWrapper extends InputStream {
	/**
	 * Every call goes straight to this delegate, which it closes too: the bulk reads never go
	 * through read(), so CountingInputStream counts each byte once.
	 */
	private final InputStream mInputStream;

	public InputStreamWrapper(InputStream p_inputStream) {
		mInputStream = p_inputStream;
	}

	@Override
	public int read() throws IOException {
		return mInputStream.read();
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return mInputStream.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		return mInputStream.read(buffer, byteOffset, byteCount);
	}

	@Override
	public long skip(long byteCount) throws IOException {
		return mInputStream.skip(byteCount);
	}

	@Override
	public int available() throws IOException {
		return mInputStream.available();
	}

	@Override
	public void close() throws IOException {
		mInputStream.close();
	}

	@Override
	public synchronized void mark(int readlimit) {
		mInputStream.mark(readlimit);
	}

	@Override
	public synchronized void reset() throws IOException {
		mInputStream.reset();
	}

	@Override
	public boolean markSupported() {
		return mInputStream.markSupported();
	}
}
