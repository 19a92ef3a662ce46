/*
 * Sends each log call to every destination that init registers: Logcat, Crashlytics and a file
 * that is started over past a size limit. The level methods only pass a priority, a throwable and
 * a message to log, which hands them to each destination. Formatting and finding the caller are
 * left to each destination's own log. Until init runs the list is empty and calls do nothing.
 * getLogFile flushes the file destination so that its file holds what has been written.
 */
package com.draladex.util.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger: each entry goes to Logcat, to Crashlytics and to the app's log file, which can
 * be sent from the about and debug screens. Nothing is logged before {@link #init(Context)}.
 */
public class Log {
	/**
	 * The log file is started again past this size.
	 */
	private static final long MAX_LOG_FILE_SIZE = 1024 * 1024;

	/**
	 * Copy-on-write, so log can iterate while init replaces the destinations on another thread
	 * without a ConcurrentModificationException.
	 */
	private static final List<TagAndMethodNameTree> sTrees = new CopyOnWriteArrayList<>();

	private static FileTree sFileTree;

	private Log() {
	}

	public static void init(Context p_context) {
		// Cleared first so that a second init doesn't send every entry twice.
		sTrees.clear();
		sFileTree = new FileTree(new File(new File(p_context.getFilesDir(), "logs"), "app.log"));
		sTrees.add(new LogcatTree());
		sTrees.add(new CrashlyticsTree());
		sTrees.add(sFileTree);
	}

	/**
	 * @return the app's log file, with everything logged so far written to it
	 */
	public static File getLogFile() throws IOException {
		if (sFileTree == null) {
			throw new IOException("Log not initialised");
		}
		return sFileTree.flush();
	}

	public static void v(String p_message, Object... p_args) {
		log(android.util.Log.VERBOSE, null, p_message, p_args);
	}

	public static void v(Throwable p_throwable, String p_message, Object... p_args) {
		log(android.util.Log.VERBOSE, p_throwable, p_message, p_args);
	}

	/**
	 * Logs only that the calling method runs.
	 */
	public static void d() {
		// With no arguments no formatting happens, and the entry carries only the caller's tag and
		// method name.
		log(android.util.Log.DEBUG, null, "");
	}

	public static void d(String p_message, Object... p_args) {
		log(android.util.Log.DEBUG, null, p_message, p_args);
	}

	public static void d(Throwable p_throwable, String p_message, Object... p_args) {
		log(android.util.Log.DEBUG, p_throwable, p_message, p_args);
	}

	public static void i(String p_message, Object... p_args) {
		log(android.util.Log.INFO, null, p_message, p_args);
	}

	public static void i(Throwable p_throwable, String p_message, Object... p_args) {
		log(android.util.Log.INFO, p_throwable, p_message, p_args);
	}

	public static void w(String p_message, Object... p_args) {
		log(android.util.Log.WARN, null, p_message, p_args);
	}

	public static void w(Throwable p_throwable, String p_message, Object... p_args) {
		log(android.util.Log.WARN, p_throwable, p_message, p_args);
	}

	public static void e(String p_message, Object... p_args) {
		log(android.util.Log.ERROR, null, p_message, p_args);
	}

	public static void e(Throwable p_throwable, String p_message, Object... p_args) {
		log(android.util.Log.ERROR, p_throwable, p_message, p_args);
	}

	private static void log(int p_priority, Throwable p_throwable, String p_message, Object... p_args) {
		for (TagAndMethodNameTree tree : sTrees) {
			tree.log(p_priority, p_throwable, p_message, p_args);
		}
	}

	/**
	 * Appends each entry to the log file, with its time, level, tag and method name.
	 */
	private static class FileTree extends TagAndMethodNameTree {
		/**
		 * Indexed by Android priority: VERBOSE 2 gives V, DEBUG 3 gives D, and so on up to ASSERT
		 * 7, which gives A. The & 7 keeps the index inside the string.
		 */
		private static final String LEVELS = "??VDIWEA";
		private final File mFile;
		private Writer mWriter;

		FileTree(File p_file) {
			mFile = p_file;
		}

		/**
		 * Synchronized like flush, since both use the one writer.
		 */
		@Override
		protected synchronized void doLog(int p_priority, String p_tag, String p_methodName, String p_message, Throwable p_throwable) {
			try {
				// Once the file reaches the limit the writer is closed. The reopen below then
				// finds the file too big and truncates it instead of appending.
				if (mWriter != null && mFile.length() >= MAX_LOG_FILE_SIZE) {
					mWriter.close();
					mWriter = null;
				}
				if (mWriter == null) {
					mFile.getParentFile().mkdirs();
					mWriter = new FileWriter(mFile, mFile.length() < MAX_LOG_FILE_SIZE);
				}
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
				mWriter.write(time + ' ' + LEVELS.charAt(p_priority & 7) + '/' + p_tag + ' ' + p_methodName + ' ' + p_message + '\n');
			} catch (IOException e) {
				// On a failure to open or write, the writer is dropped, so the next entry tries to
				// open the file again.
				if (mWriter != null) {
					try {
						mWriter.close();
					} catch (IOException ignored) {
					}
				}
				mWriter = null;
			}
		}

		synchronized File flush() throws IOException {
			if (mWriter != null) {
				mWriter.flush();
			}
			return mFile;
		}
	}
}
