/*
 * Stream and file helpers. copy is the core loop, reused by readFully, inputStreamToByteArray and
 * readToTemporaryFile. Temporary files go under a DralaDex folder on external storage. Picture and
 * video files go under the public Pictures folder, in a subfolder named after the app.
 */
package com.draladex.util;

import android.content.Context;
import android.os.Environment;

import com.draladex.R;
import com.draladex.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtil {

	/**
	 * A public, mutable static field; newTemporaryFile builds its tmp folder under whatever value
	 * it holds.
	 */
	public static File rootDir = new File(Environment.getExternalStorageDirectory(), "DralaDex");

	/**
	 * Null entries are skipped, and an IOException from one close does not stop the rest being
	 * closed.
	 */
	public static void close(Closeable... closables) {
		for (Closeable closable : closables) {
			try {
				if (closable != null) {
					closable.close();
				}
			} catch (IOException e) {
				// Ingored
			}
		}
	}

	/**
	 * Read from the stream until reaching EOF.
	 * 
	 * @return The total number of bytes read.
	 */
	public static long readFully(InputStream inputStream) throws IOException {
		// Passes copy a sink that drops every byte, so the stream is drained and only the count is
		// kept.
		return copy(inputStream, new OutputStream() {
			@Override
			public void write(byte[] buffer) throws IOException {
				// Void
			}

			@Override
			public void write(byte[] buffer, int offset, int count) throws IOException {
				// Void
			}

			@Override
			public void write(int oneByte) throws IOException {
				// Void
			}
		});
	}

	/**
	 * Copies all of the bytes from {@code inputStream} to {@code outputStream}.
	 * 
	 * @return The total number of bytes read.
	 */
	public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
		// Reads 1500-byte chunks and flushes after each one. For example, 4000 bytes arrive as
		// 1500 + 1500 + 1000 and the method returns 4000.
		byte[] buffer = new byte[1500];
		long total = 0;
		while (true) {
			int read = inputStream.read(buffer);
			if (read == -1) {
				break;
			}
			outputStream.write(buffer, 0, read);
			outputStream.flush();
			total += read;
		}
		return total;
	}

	public static final String inputStreamToString(InputStream in) throws IOException {
		// Collect all bytes first so multi-byte UTF-8 characters are not split between reads
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1; ) {
			out.write(b, 0, n);
		}
		return out.toString("utf-8");
	}

	public static final byte[] inputStreamToByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	public static File newTemporaryFile() {
		// The name is the current time in milliseconds, so two calls within one millisecond return
		// the same path.
		return newTemporaryFile(String.valueOf(System.currentTimeMillis()));
	}

	public static File newTemporaryFile(String basename) {
		File directory = new File(rootDir, "tmp");
		// mkdirs result is ignored. If the folder cannot be created, the error shows up only when
		// the file is written.
		directory.mkdirs();
		return new File(directory, basename);
	}

	public static File newPictureFile(Context context) {
		return newPictureFile(context, ".jpg");
	}

	public static File newVideoFile(Context context) {
		// Videos share the picture folder and naming, differing only by the .mp4 extension.
		return newPictureFile(context, ".mp4");
	}

	public static File newPictureFile(Context context, String extension) {
		File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File directory = new File(pictureDirectory, context.getString(R.string.applicationName));
		directory.mkdirs();
		// For example, a call at time 1700000000000 with ".jpg" gives the name 1700000000000.jpg.
		String name = System.currentTimeMillis() + extension;
		return new File(directory, name);
	}

	/**
	 * Read the inputStream and store it in a file that have {code}name{/code} as file name.
	 */
	public static File readToTemporaryFile(InputStream inputStream, String name) {
		// An existing temporary file of the same name is overwritten.
		File file = newTemporaryFile(name);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			copy(inputStream, outputStream);
		} catch (IOException e) {
			Log.w(e, "readToFile Could not read to file");
			return null;
		} finally {
			// Closes the caller's input stream as well as the file stream, on success and on
			// failure. A failure gives null, and the partly written file stays on disk.
			close(inputStream, outputStream);
		}
		return file;
	}

}
