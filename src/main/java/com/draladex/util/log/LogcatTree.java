package com.draladex.util.log;

import android.util.Log;

/**
 * Logging to Logcat, long messages are split into several entries.
 */
public class LogcatTree extends TagAndMethodNameTree {
	/**
	 * Keeps each entry below Logcat's per-entry length limit.
	 */
	private static final int MAX_LOG_LENGTH = 4000;

	@Override
	protected void doLog(int p_priority, String p_tag, String p_methodName, String p_message, Throwable pThrowable) {
		String log = p_methodName + " " + p_message;

		if (log.length() < MAX_LOG_LENGTH) {
			if (p_priority == Log.ASSERT) {
				Log.wtf(p_tag, log);
			} else {
				Log.println(p_priority, p_tag, log);
			}
			return;
		}

		// Split by line, then ensure each line can fit into Log's maximum length.
		for (int i = 0, length = log.length(); i < length; i++) {
			int newline = log.indexOf('\n', i);
			newline = newline != -1 ? newline : length;
			// do-while prints an empty line as one empty entry, so blank lines are kept.
			do {
				int end = Math.min(newline, i + MAX_LOG_LENGTH);
				String part = log.substring(i, end);
				if (p_priority == Log.ASSERT) {
					Log.wtf(p_tag, part);
				} else {
					Log.println(p_priority, p_tag, part);
				}
				i = end;
			} while (i < newline);
		}
	}
}
