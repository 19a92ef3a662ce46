/*
 * Singleton gate in front of Firebase Crashlytics: the enabled flag is computed once in the
 * constructor and pushed to Crashlytics as the collection setting. Each logging method then checks
 * the flag before forwarding to Crashlytics.
 */
package com.draladex.crashlytics;

import com.draladex.util.EnvironmentUtil;
import com.draladex.util.log.Log;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsHelper {

	private static final CrashlyticsHelper INSTANCE = new CrashlyticsHelper();
	private final boolean mEnabled;

	public static CrashlyticsHelper get() {
		return INSTANCE;
	}

	private CrashlyticsHelper() {
		mEnabled = isEnabled();
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(mEnabled);
	}

	/**
	 * A rooted device is only logged; the method returns true in every case.
	 */
	public boolean isEnabled() {
		if (EnvironmentUtil.isDeviceRooted()) {
			Log.i("isEnabled Device is rooted");
		}
		return true;
	}

	public void setUserIdentifier(String id) {
		if (!mEnabled) {
			return;
		}
		FirebaseCrashlytics.getInstance().setUserId(id);
	}

	public void log(String text) {
		if (!mEnabled) {
			return;
		}
		FirebaseCrashlytics.getInstance().log(text);
	}

	public void logException(Throwable t) {
		if (!mEnabled) {
			return;
		}
		FirebaseCrashlytics.getInstance().recordException(t);
	}
}
