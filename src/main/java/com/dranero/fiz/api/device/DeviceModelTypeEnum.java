/*
 * Lists device model types, including deprecated ones, and decodes an ordinal back to its constant
 * with a bounds check. It also collapses the variants into the three base kinds Android, Iphone
 * and Web; any other constant is rejected with FizApiInvalidParameterException.
 */
package com.dranero.fiz.api.device;

import com.dranero.fiz.api.FizApiInvalidParameterException;

/**
 * fromOrdinal relies on declaration order, so inserting or reordering constants changes which
 * constant each ordinal returns.
 */
public enum DeviceModelTypeEnum {
    Android,
    Iphone,
    Iphone_Dev,
    @Deprecated
    Ipad,
    @Deprecated
    IPad_Dev,
    Web,
    Android_GCM,
    @Deprecated
    WindowsPhone,
    Iphone_familyplace,
    @Deprecated
    Iphone_verizon,
    Iphone_sprint,
    Iphone_familylife,
	@Deprecated
	Iphone_mifamily,
	@Deprecated
	Iphone_dtelekomalbania,
	WebFirebase,
	@Deprecated
	Iphone_vivo,
	Android_PersistentPush,
	Android_PersistentPush_FCM,
	Iphone_dtelekomaustria,
	Iphone_proximus,
	SOMETHING_ELSE;
    
    /**
     * The accepted range is 0 to values().length - 1, which is 0 to 20 for these 21 constants. For
     * example, 5 returns Web and 21 throws.
     */
    public static DeviceModelTypeEnum fromOrdinal(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

	/**
	 * Delegates to the static form, so it throws in the same cases.
	 */
	public DeviceModelTypeEnum flattenForConfig() {
		return flattenForConfig(this);
	}

	/**
	 * Every Android variant becomes Android, and every iPhone and iPad variant becomes Iphone.
	 * WindowsPhone, WebFirebase and SOMETHING_ELSE reach default and throw. A
	 * null argument throws NullPointerException at the switch.
	 */
	public static DeviceModelTypeEnum flattenForConfig(DeviceModelTypeEnum dmte) {
		// Every case that does not throw assigns result, so the method never returns null.
		DeviceModelTypeEnum result = null;
		switch (dmte) {
		case Android:
		case Android_GCM:
		case Android_PersistentPush:
			result = Android;
			break;
		case Android_PersistentPush_FCM:
			result = Android;
			break;
		case Iphone:
		case Iphone_Dev:
		case Iphone_familyplace:
		case Iphone_verizon:
		case Iphone_sprint:
		case Iphone_familylife:
		case Iphone_mifamily:
		case Iphone_dtelekomalbania:
		case Iphone_dtelekomaustria:
		case Iphone_vivo:
		case Iphone_proximus:
			result = Iphone;
			break;
		case Ipad:
		case IPad_Dev:
			result = Iphone;
			break;
		case Web:
			result = Web;
			break;
		default:
			throw new FizApiInvalidParameterException("model type for getaccount state invalid:" + dmte);
		}
		return result;
	}
}
