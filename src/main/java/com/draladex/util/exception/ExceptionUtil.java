package com.draladex.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

	/**
	 * Walks the cause chain of the throwable and returns the first element that is an instance of the given class.
	 * 
	 * @param throwable
	 * @param cause
	 * @return cause, or null if none matches.
	 */
	public static <T> T findCause(Throwable throwable, Class<T> cause) {
		// A null throwable returns null.
		Throwable current = throwable;
		while (current != null) {
			if (cause.isInstance(current)) {
				return (T) current;
			} else if (current == current.getCause()) {
				return null;
			} else {
				current = current.getCause();
			}
		}
		return null;
	}

	/**
	 * @param throwable
	 * @param causeToFind possibly multiple
	 * @return true if not null cause for one of causes.
	 */
	public static boolean hasCause(Throwable throwable, Class<?>... causeToFind) {
		// With no classes given this returns false.
		for (Class<?> cause : causeToFind) {
			if (null != findCause(throwable, cause)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return String result of dumping the throwable
	 */
	public static String dumpException(Throwable throwable)	{
		// Text as printStackTrace writes it, including the cause chain.
		StringWriter sw = new StringWriter();
		throwable.printStackTrace(new PrintWriter(sw));
		return sw.getBuffer().toString();
	}

}
