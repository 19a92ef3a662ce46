/*
 * Mutable implementation of IPushMessage that keeps each property in its own field behind plain
 * getters and setters. Two convenience constructors fill the core routing fields, and the longer
 * one also sets the author icon and the image. Geocoded address, shadow message type, meta id and
 * title can be set only through setters. clone builds a new bean through the nine-argument
 * constructor and then copies those setter-only fields by hand, so the copy shares the referenced
 * objects with the original rather than duplicating them.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.io.Serializable;
import java.net.URI;

@EncodableClass(id = -1018410819)
public class PushMessageBean implements IPushMessage, Serializable {

    /**
     * Fixes the serialization version, so Java serialization does not derive a new id from the
     * class shape whenever members change.
     */
    private static final long serialVersionUID = -3546721064281535405L;

    /**
     * Neither constructor takes a meta id, so the field stays null until setMetaId or clone
     * assigns it.
     */
    private MetaId metaId = null;

    private Long accountId;

    private String message;

    private PushTypeEnum messageType;

    private GeocodedAddress geocodedAddress;

    private MetaId targetId;
    
    private MetaId familyId;

    private String deviceId;

    private String extraInfo;

    private URI authorIcon;

    private URI image;
    
    private PushTypeEnum shadowMessageType;
    
    private String title;


    /**
     * Leaves every field null.
     */
    public PushMessageBean() {
    
    }

    /**
     * Parameter order is account, device, message, type, target, family, extra info. message,
     * deviceId and extraInfos are all Strings, so the compiler cannot catch two of them being
     * swapped. Geocoded address, shadow type, title and metaId stay null.
     */
    public PushMessageBean(Long accountId, String deviceId, String message, PushTypeEnum msgType, MetaId tid,
            MetaId familyId, String extraInfos) {
        this.accountId = accountId;

        this.message = message;
        this.messageType = msgType;
        this.targetId = tid;
        this.familyId = familyId;
        this.deviceId = deviceId;
        this.extraInfo = extraInfos;
    }

    /**
     * Delegates to the seven-argument constructor and then adds the two image URIs; clone uses
     * this form to copy nine fields in one call.
     */
    public PushMessageBean(Long accountId, String deviceId, String message, PushTypeEnum msgType, MetaId tid,
            MetaId familyId, String extraInfos, URI authorIcon, URI image) {
        this(accountId, deviceId, message, msgType, tid, familyId, extraInfos);
        this.authorIcon = authorIcon;
        this.image = image;

    }

    @Override
    public MetaId getMetaId() {
        return metaId;
    }

    @Override
    public void setMetaId(MetaId metaId) {
        this.metaId = metaId;
    }

    @Override
    public Long getAccountId() {
        return accountId;
    }

    @Override
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public PushTypeEnum getMessageType() {
        return messageType;
    }

    @Override
    public void setMessageType(PushTypeEnum msgType) {
        this.messageType = msgType;
    }

    @Override
    public MetaId getTargetId() {
        return targetId;
    }

    @Override
    public void setTargetId(MetaId tid) {
        this.targetId = tid;
    }

    @Override
    public MetaId getFamilyId() {
        return familyId;
    }

    @Override
    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public URI getAuthorIcon() {
        return authorIcon;
    }

    @Override
    public void setAuthorIcon(URI authorIcon) {
        this.authorIcon = authorIcon;
    }

    @Override
    public URI getImage() {
        return image;
    }

    @Override
    public void setImage(URI image) {
        this.image = image;
    }

    @Override
    public GeocodedAddress getGeocodedAddress() {
        return geocodedAddress;
    }

    @Override
    public void setGeocodedAddress(GeocodedAddress geocodedAddress) {
        this.geocodedAddress = geocodedAddress;
    }

    @Override
    public PushTypeEnum getShadowMessageType() {
        return shadowMessageType;
    }

    @Override
    public void setShadowMessageType(PushTypeEnum shadowMessageType) {
        this.shadowMessageType = shadowMessageType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Does not call super.clone, so no Cloneable check or CloneNotSupportedException is involved;
     * the method is public and its return type is narrowed to PushMessageBean.
     */
    @Override
    public PushMessageBean clone() {
        // References such as MetaId, URI and GeocodedAddress are passed through as is, so the
        // original and the clone point at the same objects.
        PushMessageBean bean = new PushMessageBean(accountId, deviceId, message, messageType, targetId, familyId,
                extraInfo, authorIcon, image);
        // These four fields have no constructor parameter and must be copied one by one. Any field
        // added to the class also has to be copied here, or clones will come back with it null.
        bean.setGeocodedAddress(geocodedAddress);
        bean.setShadowMessageType(getShadowMessageType());
        bean.setMetaId(getMetaId());
        bean.setTitle(getTitle());
        return bean;
    }

    @Override
    public String toString() {
        // The text leaves out accountId, message, metaId, the two URIs, the geocoded address and
        // the shadow type, so beans that differ only in those fields print identically.
        return "PushMessageBean [ messageType=" + messageType + ", targetId=" + targetId + ", deviceId=" + deviceId
                + ", familyId=" + familyId + ", extraInfo=" + extraInfo + ", title=" + title + "]";
    }

}
