package com.draladex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.draladex.backend.preferences.AppPrefsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

public class EnvironmentUtil {

	/**
	 * Check if sd card is readable and writable
	 */
	public static boolean isSdCardMountedReadWrite() {
		// MEDIA_MOUNTED is the read/write state; a read-only mount reports
		// MEDIA_MOUNTED_READ_ONLY, so it returns false here.
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	public static String getUniqueDeviceId(Context ctx) {
		// Generated once and persisted with a synchronous commit, so later calls return the same
		// id until the preference is cleared.
		String id = AppPrefsHelper.get(ctx).getUniqueDeviceId();
		if (id == null) {
			id = UUID.randomUUID().toString();
			AppPrefsHelper.get(ctx).edit().putUniqueDeviceId(id).commit();
		}
		return id;
	}

	/**
	 * Lookups walk values() in declaration order and return the first match, so order decides
	 * overlaps. "311489" is listed under both US_VERIZON and US_SPRINT and resolves to US_VERIZON.
	 * A name containing "albania" resolves to DE_TELEKOM_ALBANIA.
	 */
	public enum NetworkOperator {
		FR_ORANGE(new String[] { "orange" }, "20801", "20802"),
		FR_BOUYGUES(new String[] { "bouygues" }, "20820", "20821", "20888"),
		FR_FREE_MOBILE(new String[] { "free" }, "20815"),

		US_VERIZON(new String[] { "verizon" },
				"310003", "310004", "310005", "310006", "310010", "310012", "310013", "310110", "310280", "310390", "310480", "310590", "310890", "310910",
				"311110", "311270", "311271", "311272", "311273", "311274", "311275", "311276", "311277", "311278", "311279", "311280", "311281", "311282",
				"311283", "311284", "311285", "311286", "311287", "311288", "311289", "311390", "311480", "311481", "311482", "311483", "311484", "311485",
				"311486", "311487", "311488", "311489"),

		DE_TMOBILE_TELEKOM(new String[] { "telekom", "t-mobile" }, "26201"),
		DE_TELEKOM_ALBANIA(new String[] { "deutsch_telekom", "albania" }, "27601"),
		EAGLEMOBILE_ALBANIA(new String[] { "eagle_mobile", "albania" }, "27602"),

		US_SPRINT(new String[] { "sprint" }, "310120", "311489", "311490", "311870", "311880", "312190", "312530", "316010"),

		BR_VIVO(new String[] { "vivo" }, "72401", "72406", "72410", "72411", "72419", "72423"),

		XX_NON_EXISTING(new String[] { "non-existing" }, "04242"),

		/**
		 * With a single null argument, names is null and the varargs code list is an empty array.
		 * So OTHER never matches a code or a name.
		 */
		OTHER(null);

		private final String[] mNames;
		private final String[] mMccMnc;

		NetworkOperator(String[] names, String... mccMnc) {
			mNames = names;
			mMccMnc = mccMnc;
		}

		/**
		 * Find if given mcc/mnc string equals this value
		 */
		public boolean matchesMccMnc(String operatorMccMnc) {
			// Exact string match only, e.g. "20801" matches FR_ORANGE but "208010" matches
			// nothing.
			if (TextUtils.isEmpty(operatorMccMnc)) {
				return false;
			}
			for (String match : mMccMnc) {
				if (match.equals(operatorMccMnc)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Find if given name string matches this value
		 */
		public boolean matchesName(String operatorName) {
			if (TextUtils.isEmpty(operatorName)) {
				return false;
			}
			if (mNames == null) {
				return false;
			}
			for (String match : mNames) {
				// Case-insensitive substring match. For example, "Free Mobile" or "freedom" both
				// match "free". Locale.US keeps lowercasing independent of the device locale.
				if (operatorName.toLowerCase(Locale.US).contains(match.toLowerCase(Locale.US))) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Find corresponding NetworkOperator for given MCC/MNC, based on how matchesMccMnc is implemented, or OTHER
		 */
		public static NetworkOperator fromMccMnc(String operatorMccMnc) {
			for (NetworkOperator operator : values()) {
				if (operator.matchesMccMnc(operatorMccMnc)) {
					return operator;
				}
			}
			return NetworkOperator.OTHER;
		}

		/**
		 * Find corresponding NetworkOperator for the given "name", based on how "matchesName" is implemented, or OTHER
		 */
		public static NetworkOperator fromName(String operatorName) {
			for (NetworkOperator operator : values()) {
				if (operator.matchesName(operatorName)) {
					return operator;
				}
			}
			return NetworkOperator.OTHER;
		}

		/**
		 * Return first of mMccMnc or null (for OTHER)
		 */
		public String getFirstMccMnc() {
			// Returns null for OTHER, whose code array is empty.
			return mMccMnc == null || mMccMnc.length == 0 ? null : mMccMnc[0];
		}

		/**
		 * Return first of name or null (for OTHER)
		 */
		public String getName() {
			// Null for OTHER; every other constant has at least one name.
			return mNames == null ? null : mNames[0];
		}
	}

	/**
	 * @return the network operator of the current cell
	 */
	public static NetworkOperator getCurrentNetworkOperator(Context ctx) {
		return getCurrentNetworkOperator(ctx, true);
	}

	/**
	 * @param fallbackName
	 *            if the MCC/MNC can't be mapped (OTHER), fall back to a check based on the operator name
	 */
	public static NetworkOperator getCurrentNetworkOperator(Context ctx, boolean fallbackName) {
		NetworkOperator o = NetworkOperator.fromMccMnc(getMccMnc(ctx));
		// The name fallback can still return OTHER when no name fragment matches.
		if (o == NetworkOperator.OTHER && fallbackName) { // can't figure out using MCC/MNC, try using name
			o = NetworkOperator.fromName(getOperatorName(ctx));
		}
		return o;
	}

	/**
	 * @return String of MCC+MNC of current cell
	 */
	public static String getMccMnc(Context ctx) {
		// A simulated value stored in preferences overrides the real network, so every derived
		// lookup (MCC, MNC, operator) follows it.
		String data = AppPrefsHelper.get(ctx).getSimulateMccMnc();
		if (data != null) {
			return data;
		}
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperator();
	}

	public static String getMcc(Context ctx) {
		String mccMnc = getMccMnc(ctx);

		if (TextUtils.isEmpty(mccMnc)) {
			return null;
		}
		// Expects at least three characters, since an MCC is three digits. "310003" gives "310"
		// and "20801" gives "208".
		return mccMnc.substring(0, 3);
	}

	public static String getMnc(Context ctx) {
		String mccMnc = getMccMnc(ctx);
		if (TextUtils.isEmpty(mccMnc)) {
			return null;
		}
		// The rest after the MCC is the MNC, two or three digits: "310003" gives "003" and "20801"
		// gives "01".
		return mccMnc.substring(3);
	}

	/**
	 * @return the name of current operator
	 */
	public static String getOperatorName(Context ctx) {
		String data = AppPrefsHelper.get(ctx).getSimulateMccMnc();
		if (data != null) {
			// Under simulation the name is the matched constant's first name, or null if the code
			// maps to OTHER.
			return NetworkOperator.fromMccMnc(data).getName();
		}
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperatorName();
	}

	public static boolean hasTelephony(Context ctx) {
		// For debug purpose
		if (AppPrefsHelper.get(ctx).getSimulateNoTelephony()) {
			return false;
		}

		PackageManager packMngr = ctx.getPackageManager();
		return packMngr.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/**
	 * Check if we are running of a rooted device
	 * 
	 * @return false if we know it's not a rooted device
	 */
	public static boolean isDeviceRooted() {
		// Short-circuit order runs the cheap checks first. Spawning a process happens only when
		// neither the build tags nor the file probes find anything.
		return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
	}

	/**
	 * If device has test-keys it could be a rooted one
	 * 
	 * @return true if it has any of test-keys
	 */
	private static boolean checkRootMethod1() {
		String buildTags = Build.TAGS;
		return buildTags != null && buildTags.contains("test-keys");
	}

	/**
	 * If device has any of the su files it could be a rooted one
	 * 
	 * @return true if it has any of the su files
	 */
	private static boolean checkRootMethod2() {
		String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/system/app/Superuser.apk" };
		for (String path : paths) {
			if (new File(path).exists()) return true;
		}
		return false;
	}

	/**
	 * If "su" command can be executed it could be a rooted device
	 * 
	 * @return true if "su" command could be executed
	 */
	private static boolean checkRootMethod3() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Any output line means `which` located an su binary. Any failure, including a missing
			// `which`, counts as not rooted.
			return in.readLine() != null;
		}
		catch (Throwable t) {
			return false;
		}
		finally {
			if (process != null) {
				// Destroyed in every path so the child process does not outlive the check.
				process.destroy();
			}
		}
	}

	public static boolean isUserReadOnly(Context ctx) {
		return false;
	}
}
