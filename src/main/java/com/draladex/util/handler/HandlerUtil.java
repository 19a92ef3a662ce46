package com.draladex.util.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public class HandlerUtil {
	private static Handler sMainHandler;

	private HandlerUtil() {
	}

	public static synchronized Handler getMainHandler() {
		if (sMainHandler == null) {
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		return sMainHandler;
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs the runnable at once when called on the main thread, else posts it there.
	 */
	public static void runOnUiThread(Runnable p_runnable) {
		if (isMainThread()) {
			p_runnable.run();
		} else {
			getMainHandler().post(p_runnable);
		}
	}

	public static void postDelayed(Runnable p_runnable, long p_delayMillis) {
		getMainHandler().postDelayed(p_runnable, p_delayMillis);
	}
}
