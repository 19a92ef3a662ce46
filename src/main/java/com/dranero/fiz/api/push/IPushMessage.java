package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.net.URI;

/**
 * Push message model carrying a MetaId. Only deviceId, message and messageType are encoded without
 * isNullable. The geocoded address is inlined and nullable.
 */
@EncodableClass
public interface IPushMessage extends IHasMetaId {

    /**
     * @return The account ID that the message is targeting
     */
    Long getAccountId();

    /**
     * @return The message
     */
    String getMessage();

    /**
     * @return MessageType
     */
    PushTypeEnum getMessageType();

    /**
     * @return The id of the target
     */
    MetaId getTargetId();

    /**
     * @return Device identifier
     */
    String getDeviceId();

    /**
     * @return family identifier
     */
    MetaId getFamilyId();

    /**
     * Can hold anything or nothing.
     */
    String getExtraInfo();

    /**
     * @return URI that points to the icon of the author
     */
    URI getAuthorIcon();

    /**
     * @return URI that points to an image
     */
    URI getImage();

    /**
     * @return geocoded address for given push
     */
    GeocodedAddress getGeocodedAddress();

    /**
     * Required when encoded, along with message and messageType.
     */
    @Encodable
    void setDeviceId(String deviceId);

    /**
     * sets the familyId
     * 
     * @param familyId
     */
    @Encodable(isNullable = true)
    void setFamilyId(MetaId familyId);

    /**
     * Account, author icon, image, target and extra info all accept null.
     */
    @Encodable(isNullable = true)
    void setAccountId(Long accountId);

    @Encodable(isNullable = true)
    void setAuthorIcon(URI authorIcon);

    @Encodable(isNullable = true)
    void setImage(URI image);

    @Encodable(isNullable = true)
    void setTargetId(MetaId targetId);
    
    @Encodable(isNullable = true)
    void setExtraInfo(String extraInfo);
    
    @Encodable
    void setMessage(String message);
    
    /**
     * messageType is required, while the shadow message type set below may be null.
     */
    @Encodable
    void setMessageType(PushTypeEnum type);

    /**
     * Set geocoded address for given push.
     * 
     * @param geocodedAddress
     */
    @Encodable(isInlined = true, isNullable = true)
    void setGeocodedAddress(GeocodedAddress geocodedAddress);

    /**
     * Will set the shadow message type of this push message.
     * 
     * @param shadowMessageType
     */
    @Encodable(isNullable = true)
    void setShadowMessageType(PushTypeEnum shadowMessageType);

    /**
     * @return the shadow message type of this push message
     */
    PushTypeEnum getShadowMessageType();
    
    /**
     * Title may be null when encoded.
     */
    String getTitle();
    
    /**
     * Set push notification title.
     * 
     * @param title
     */
    @Encodable(isNullable = true)
    void setTitle(String title);

}
