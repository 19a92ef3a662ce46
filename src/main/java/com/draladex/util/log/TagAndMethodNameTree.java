package com.draladex.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A log destination that is given the caller's class as tag and its method name along with the
 * formatted message.
 */
public abstract class TagAndMethodNameTree {

	/**
	 * Formats the message with its arguments, appends the throwable's stack trace, finds the caller
	 * outside the log package and hands all of it to {@link #doLog}.
	 */
	void log(int p_priority, Throwable p_throwable, String p_message, Object... p_args) {
		String message = p_message == null ? "" : p_message;
		if (p_args != null && p_args.length > 0) {
			try {
				message = String.format(message, p_args);
			} catch (RuntimeException e) {
				// not a format: the message is kept as is
			}
		}
		if (p_throwable != null) {
			StringWriter sw = new StringWriter();
			p_throwable.printStackTrace(new PrintWriter(sw));
			message = message + "\n" + sw;
		}
		String tag = "";
		String methodName = "";
		for (StackTraceElement element : new Throwable().getStackTrace()) {
			if (!element.getClassName().startsWith(Log.class.getPackage().getName() + '.')) {
				String className = element.getClassName();
				tag = className.substring(className.lastIndexOf('.') + 1);
				int inner = tag.indexOf('$');
				if (inner > 0) {
					tag = tag.substring(0, inner);
				}
				methodName = element.getMethodName();
				break;
			}
		}
		doLog(p_priority, tag, methodName, message, p_throwable);
	}

	protected abstract void doLog(int p_priority, String p_tag, String p_methodName, String p_message, Throwable p_throwable);
}
