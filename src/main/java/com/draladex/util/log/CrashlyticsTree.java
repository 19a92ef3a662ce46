/*
 * Sends each log entry, method name then message, to Crashlytics as a log line, and reports any
 * attached throwable as a non-fatal exception unless ExceptionUtil.hasCause matches a network, TLS
 * handshake or JSON parse class.
 */
package com.draladex.util.log;

import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.exception.ExceptionUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.simple.parser.ParseException;

/**
 * Logging to Crashlytics
 */
public class CrashlyticsTree extends TagAndMethodNameTree {
	@Override
	protected void doLog(int p_priority, String p_tag, String p_methodName, String p_message, Throwable p_throwable) {
		String log = p_methodName + " " + p_message;

		CrashlyticsHelper.get().log(log);

		// if connection problem or invalid response => no exception logged
		if (ExceptionUtil.hasCause(p_throwable, UnknownHostException.class, SocketException.class, ConnectException.class, SSLHandshakeException.class,
			ParseException.class)) {
			// The message line was already sent above; only the exception report is skipped.
			return;
		}
		// log of exception
		if (p_throwable != null) {
			// The new Exception keeps the original throwable as its cause.
			CrashlyticsHelper.get().logException(new Exception(p_throwable));
		}
	}
}
