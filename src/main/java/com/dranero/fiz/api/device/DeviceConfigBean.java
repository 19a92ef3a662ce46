/*
 * Holds one device's configuration as a mutable bean behind IDeviceConfig. Each interface getter
 * returns its field, and each setter stores its argument as given, with no validation, trimming or
 * copying. The length and nullability rules are written only as @Encodable annotations on the
 * IDeviceConfig setters, so this class enforces none of them. The class is marked @EncodableClass,
 * and IDeviceConfigApi takes it directly as the config argument of logout, setconfig and
 * checkpush.
 */
package com.dranero.fiz.api.device;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

@EncodableClass
public class DeviceConfigBean implements IDeviceConfig {

    private String applicationVersion;
    /**
     * A boxed Long, so it stays null until set; the interface marks its setter nullable.
     */
    private Long buildTimestamp;
    private String deviceId;
    /**
     * May be null. DeviceModelTypeEnum.flattenForConfig throws NullPointerException on null, so
     * check this before flattening.
     */
    private DeviceModelTypeEnum modelType;
    private String languageSystem;
    private Long ownerId;
    private String systemName;
    private String systemVersion;
    /**
     * Like mcc, capped at 4 UTF-8 bytes by the interface annotation; a longer value is still
     * stored here unchanged.
     */
    private String mnc;
    private String mcc;
    private String nativeAppId;
    private PartnerTypeEnum partnerType;
    private String notificationTokenId; // cle ios, android
    private Date lastNotificationOverQuota;
    /**
     * A primitive int, so it starts at 0 rather than null.
     */
    private int notifCountSinceLastWakeup;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceModelTypeEnum getModelType() {
        return modelType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModelType(DeviceModelTypeEnum model) {
        // Null is stored as is, since the interface setter is nullable.
        this.modelType = model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNotificationTokenId() {
        return notificationTokenId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNotificationTokenId(String notificationTokenId) {
        this.notificationTokenId = notificationTokenId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLanguageSystem() {
        return languageSystem;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLanguageSystem(String language) {
        this.languageSystem = language;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSystemName() {
        return systemName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * The interface caps this at 45 UTF-8 bytes, which is not checked here.
     */
    @Override
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMNC() {
        return mnc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMNC(String mnc) {
        this.mnc = mnc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMCC() {
        return mcc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMCC(String mcc) {
        this.mcc = mcc;
    }

    /** {@inheritDoc} */
	@Override
	public Long getBuildTimestamp() {
		return buildTimestamp;
	}

	/** {@inheritDoc} */
	@Override
	public void setBuildTimestamp(Long buildTimestamp) {
		this.buildTimestamp = buildTimestamp;
	}

	/** {@inheritDoc} */
	@Override
	public PartnerTypeEnum getPartnerType() {
		return partnerType;
	}

	/** {@inheritDoc} */
	@Override
	public void setPartnerType(PartnerTypeEnum partnerType) {
		this.partnerType = partnerType;
	}

	/** {@inheritDoc} */
	@Override
	public String getNativeAppId() {
		return nativeAppId;
	}

	/** {@inheritDoc} */
	@Override
	public void setNativeAppId(String nativeAppId) {
		this.nativeAppId = nativeAppId;
	}

}
