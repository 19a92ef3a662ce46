/*
 * Sets out the device configuration contract. The getters are plain, while each setter carries
 * @Encodable metadata: an optional property name, whether null is allowed, and an optional maximum
 * UTF-8 length. DeviceConfigBean implements it field for field, and IDeviceConfigApi.list returns
 * elements of this type.
 */
package com.dranero.fiz.api.device;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public interface IDeviceConfig {

    String getDeviceId();

    /**
     * Device id
     */
    @Encodable
    void setDeviceId(String deviceId);

    /**
     * Device modelType
     */
    DeviceModelTypeEnum getModelType();

    /**
     * Device modelType
     */
    @Encodable(isNullable = true)
    void setModelType(DeviceModelTypeEnum modelType);

    /**
     * Notification id (GCM or APN)
     */
    String getNotificationTokenId();

    /**
     * Notification id (GCM or APN)
     */
    @Encodable(isNullable = true)
    void setNotificationTokenId(String notificationId);

    /**
     * Device Language
     */
    String getLanguageSystem();

    /**
     * Device Language
     */
    @Encodable(isNullable = true, maxUTF8length = 45)
    void setLanguageSystem(String language);

    /**
     * Device System name
     */
    String getSystemName();

    /**
     * Device System name
     */
    @Encodable(isNullable = true, maxUTF8length = 500)
    void setSystemName(String systemName);

    /**
     * Device System Version name
     */
    String getSystemVersion();

    /**
     * Device System Version name
     */
    @Encodable(isNullable = true, maxUTF8length = 500)
    void setSystemVersion(String systemVersion);

    /**
     * The 45-byte cap matches the one on the language setter.
     */
    String getApplicationVersion();

    @Encodable(isNullable = true, maxUTF8length = 45)
    void setApplicationVersion(String applicationVersion);

    String getMNC();

    /**
     * value names the property MNC explicitly; MCC below does the same. Both are capped at 4 UTF-8
     * bytes.
     */
    @Encodable(value = "MNC", isNullable = true, maxUTF8length = 4)
    void setMNC(String mnc);

    String getMCC();

    @Encodable(value = "MCC", isNullable = true, maxUTF8length = 4)
    void setMCC(String mcc);

    /**
     * Boxed Long, so it can be absent; the setter is nullable.
     */
    Long getBuildTimestamp();

    @Encodable(isNullable = true, value = "buildTimestamp")
    void setBuildTimestamp(Long buildTimestamp);

    /**
     * Nullable like every setter except the deviceId one.
     */
    PartnerTypeEnum getPartnerType();

    @Encodable(isNullable = true, value = "partnerType")
    void setPartnerType(PartnerTypeEnum partnerType);

    String getNativeAppId();

    @Encodable(isNullable = true, value = "nativeAppId")
    void setNativeAppId(String nativeAppId);

}
