/*
 * Saves one OrangeAuthResult in shared preferences as four keys, reads it back, removes it, and
 * increments a wall-seen counter. The callStatusOk key marks whether a result is stored, and one
 * lazily built instance wraps the preferences from getWrapped.
 */
package com.draladex.backend.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.draladex.customization.orange.manager.OrangeAuthResult;

public class AppPrefsHelper extends AppPrefs {

	private static final String PREF_CUSTO_ORANGE_AUTH_callStatusOk = "PREF_CUSTO_ORANGE_AUTH.callStatusOk";
	private static final String PREF_CUSTO_ORANGE_AUTH_option = "PREF_CUSTO_ORANGE_AUTH.option";
	private static final String PREF_CUSTO_ORANGE_AUTH_accountStatus = "PREF_CUSTO_ORANGE_AUTH.accountStatus";
	private static final String PREF_CUSTO_ORANGE_AUTH_ise2 = "PREF_CUSTO_ORANGE_AUTH.ise2";

	private static AppPrefsHelper sInstance;

	public static AppPrefsHelper get(Context context) {
		// The first call's context decides which preferences are wrapped, and later calls reuse
		// that instance.
		if (sInstance == null) {
			SharedPreferences pref = getWrapped(context);
			sInstance = new AppPrefsHelper(pref);
		}
		return sInstance;
	}

	public AppPrefsHelper(SharedPreferences pref) {
		super(pref);
	}

	public void removeOrangeAuthResult() {
		AppEditorWrapper editor = edit();
		editor.remove(PREF_CUSTO_ORANGE_AUTH_callStatusOk);
		editor.remove(PREF_CUSTO_ORANGE_AUTH_option);
		editor.remove(PREF_CUSTO_ORANGE_AUTH_accountStatus);
		editor.remove(PREF_CUSTO_ORANGE_AUTH_ise2);
		// apply writes in the background, while putOrangeAuthResult uses commit, which blocks
		// until the write is done.
		editor.apply();
	}

	public OrangeAuthResult getOrangeAuthResult() {
		// Only the callStatusOk key is checked for presence, so the other three keys are read on
		// the assumption that they were written with it.
		if (contains(PREF_CUSTO_ORANGE_AUTH_callStatusOk)) {
			OrangeAuthResult result = new OrangeAuthResult();
			result.callStatusOk = getBoolean(PREF_CUSTO_ORANGE_AUTH_callStatusOk, false);
			// valueOf reverses the name() stored by putOrangeAuthResult, and a null or unknown
			// name throws instead of returning a value.
			result.option = OrangeAuthResult.Option.valueOf(getString(PREF_CUSTO_ORANGE_AUTH_option, null));
			result.accountStatus = OrangeAuthResult.AccountStatus.valueOf(getString(PREF_CUSTO_ORANGE_AUTH_accountStatus, null));
			result.ise2 = getString(PREF_CUSTO_ORANGE_AUTH_ise2, null);
			return result;
		} else {
			return null;
		}
	}

	public void putOrangeAuthResult(OrangeAuthResult orangeAuthResult) {
		AppEditorWrapper editor = edit();
		editor.putBoolean(PREF_CUSTO_ORANGE_AUTH_callStatusOk, orangeAuthResult.callStatusOk);
		// Both enums are saved by name, so option and accountStatus must be non-null here.
		editor.putString(PREF_CUSTO_ORANGE_AUTH_option, orangeAuthResult.option.name());
		editor.putString(PREF_CUSTO_ORANGE_AUTH_accountStatus, orangeAuthResult.accountStatus.name());
		editor.putString(PREF_CUSTO_ORANGE_AUTH_ise2, orangeAuthResult.ise2);
		editor.commit();
	}

	public void incrementWallSeenCounter() {
		Integer currentCounterValue = getWallSeenCounter();
		// An absent counter (null) becomes 1, and a stored 4 becomes 5.
		Integer newCounterValue = (currentCounterValue == null) ? Integer.valueOf(1) : currentCounterValue + 1;
		putWallSeenCounter(newCounterValue);
	}

}
