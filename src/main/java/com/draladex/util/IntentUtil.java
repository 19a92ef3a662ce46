package com.draladex.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;

import java.util.List;

/**
 * Utility method to get getValue to handle intent, to easily know extras
 */
public class IntentUtil {

	private static final String PREFIX = IntentUtil.class.getName() + ".";
	public static final String EXTRA_FAMILY_SCOPE = PREFIX + "EXTRA_FAMILY_SCOPE";
	public static final String EXTRA_IPROFILE = PREFIX + "EXTRA_IPROFILE";

	// because intent data don't accept null, we create this
	private static final String ID_NULL = "null";

	public static boolean isCallable(Context ctx, Intent intent) {
		PackageManager packageManager = ctx.getPackageManager();
		return intent.resolveActivity(packageManager) != null;
	}

	public static Intent setId(Intent intent, IHasMetaId hasMetaId) {
		MetaId metaId = hasMetaId == null ? null : hasMetaId.getMetaId();
		return setId(intent, metaId);
	}

	/**
	 * Set an id as a uri of the intent's data. Warn: any things already done with intent.setData() will be overriden.
	 * Prefer using putExtra() if possible.
	 */
	public static Intent setId(Intent intent, Object id) {
		if (id instanceof IHasMetaId) {
			return setId(intent, (IHasMetaId) id);
		} else {
			String siId = id == null ? ID_NULL : id.toString();
			Uri dataUri = new Uri.Builder().scheme("id").opaquePart(siId).build();
			return intent.setData(dataUri);
		}
	}

	/**
	 * Extract an id from the spcific part of the intent's data.
	 */
	public static String getId(Intent intent) {
		String id;
		if (intent != null && intent.getData() != null) {
			id = intent.getData().getSchemeSpecificPart();
			// because intent data don't accept null, we use a special value for null
			if (ID_NULL.equals(id)) {
				id = null;
			}
		} else {
			id = null;
		}
		return id;
	}

	/**
	 * @return parsed from String id. Only accept caller id.
	 */
	public static MetaId getMetaId(Intent intent) {
		String sId = getId(intent);
		return sId == null ? null : MetaId.parse(sId, true);
	}

	public static Long getIdAsLong(Intent intent) {
		String sId = getId(intent);
		return sId == null ? null : Long.valueOf(sId);
	}

	public static Intent setFamilyScope(Intent intent, String familyScope) {
		return intent.putExtra(EXTRA_FAMILY_SCOPE, familyScope);
	}

	public static String getFamilyScope(Intent intent) {
		return intent.getStringExtra(EXTRA_FAMILY_SCOPE);
	}

	/**
	 * Used for service (ie startService(intent) ). get the proper package/service from intent filter so we can set it
	 * explicitely in intent. If there is no service to handle this intent, return null.
	 * 
	 * @param intent
	 *            an implicit intent
	 * @return intent (the same passed in parameter)
	 */
	public static Intent getExplicitIntent(Context context, Intent intent) {
		// Retrieve all services that can match the given intent
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent, 0);

		// Make sure at least one match was found
		if (resolveInfo == null || resolveInfo.size() == 0) {
			return null;
		}

		// Get component info and create ComponentName
		ResolveInfo serviceInfo = resolveInfo.get(0);
		String packageName = serviceInfo.serviceInfo.packageName;
		String className = serviceInfo.serviceInfo.name;
		ComponentName component = new ComponentName(packageName, className);

		// Set the explicit component on the intent
		intent.setComponent(component);

		return intent;
	}

	public static Intent setProfile(Intent intent, IProfile profile) {
		byte[] iprofile = SerializationUtil.serializeNoException(profile);
		return intent.putExtra(EXTRA_IPROFILE, iprofile);
	}

	public static IProfile getProfile(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			byte[] iprofile = intent.getByteArrayExtra(EXTRA_IPROFILE);
			if (iprofile == null) {
				return null;
			} else {
				Object deserializeNoException = SerializationUtil.deserializeNoException(iprofile);
				return (IProfile) deserializeNoException;
			}
		}
		return null;
	}

	public static Intent setFamily(Intent intent, IExtendedFamily family) {
		byte[] ifamily = SerializationUtil.serializeNoException(family);
		return intent.putExtra("family", ifamily);
	}

	public static IExtendedFamily getFamily(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			byte[] byteArrayExtra = intent.getByteArrayExtra("family");
			if (byteArrayExtra == null) {
				return null;
			} else {
				return (IExtendedFamily) SerializationUtil.deserializeNoException(byteArrayExtra);
			}
		}
		return null;
	}

}
