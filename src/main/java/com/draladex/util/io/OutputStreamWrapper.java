package com.draladex.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Classe mere de CountingOutputStream;
 * A utiliser si l'on a besoin d'avoir des io stream qui se propage via des chainage de constructeur.
 */
public class OutputStreamWrapper extends OutputStream {
	/**
	 * Forwards every call to this delegate, which it closes too.
	 */
	private final OutputStream mOutputStream;

	public OutputStreamWrapper(OutputStream p_outputStream) {
		mOutputStream = p_outputStream;
	}

	@Override
	public void close() throws IOException {
		mOutputStream.close();
	}

	@Override
	public void flush() throws IOException {
		mOutputStream.flush();
	}

	/**
	 * The bulk writes go straight to the delegate and never through write(int), so
	 * CountingOutputStream counts each byte once.
	 */
	@Override
	public void write(byte[] buffer) throws IOException {
		mOutputStream.write(buffer);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		mOutputStream.write(buffer, offset, count);
	}

	@Override
	public void write(int oneByte) throws IOException {
		mOutputStream.write(oneByte);
	}
}
