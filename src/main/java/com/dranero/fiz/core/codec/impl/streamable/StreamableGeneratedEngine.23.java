package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.BlockingStatusEnum;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.task.TaskListSortingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * This class holds one encodeBeanProperties overload per bean type. Each overload writes the
 * bean's properties to the handler in a fixed order, checks required values for null, and
 * delegates each value to encodeOneParam together with a type descriptor.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine{

    /**
     * This writes a LocationBean as named properties, in ascending case-sensitive order of the
     * wire names ("authRequestPending" comes before "authorized" because 'R' sorts before 'o').
     * accountId, authRequestPending, authorized, familyId, modifDate and moveType are required;
     * every other property is skipped when null. A missing required value throws after the earlier
     * properties have already reached the handler, so the output is left partial.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.LocationBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // Each required check runs before startObjectProperty. A failure therefore never leaves a
        // property opened without its matching endObjectProperty.
        if(bean.getAccountId() == null) {
            // The message uses the wire name of the property, not the getter name. This keeps
            // failures traceable to the encoded field.
            throw new FizApiCodecException("property accountId is null");
        }
        // Every property is bracketed by startObjectProperty and endObjectProperty. Adding a
        // property means adding both calls around its value.
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeocodedAddress() != null) {
            handler.startObjectProperty("address");
            encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), bean.getGeocodedAddress(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getAuthRequestPending() == null) {
            throw new FizApiCodecException("property authRequestPending is null");
        }
        handler.startObjectProperty("authRequestPending");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthRequestPending(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorized() == null) {
            throw new FizApiCodecException("property authorized is null");
        }
        handler.startObjectProperty("authorized");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorizedEndDate() != null) {
            handler.startObjectProperty("authorizedEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getAuthorizedEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getDeviceFlag() != null) {
            handler.startObjectProperty("deviceFlag");
            encodeOneParam(GenerifiedClass.get(LocationDeviceFlags.class), bean.getDeviceFlag(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getFamilyId() == null) {
            throw new FizApiCodecException("property familyId is null");
        }
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getGeolocSharingEndDate() != null) {
            handler.startObjectProperty("geolocSharingEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getGeolocSharingEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerId() != null) {
            handler.startObjectProperty("itemTrackerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getItemTrackerId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerType() != null) {
            handler.startObjectProperty("itemTrackerType");
            encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), bean.getItemTrackerType(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // The device id is the only String-typed property of a location.
        if(bean.getLastLocationDeviceId() != null) {
            handler.startObjectProperty("lastLocationDeviceId");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastLocationDeviceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastPositionUpdateDate() != null) {
            handler.startObjectProperty("lastPositionUpdateDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastPositionUpdateDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastRefreshRequestSentDate() != null) {
            handler.startObjectProperty("lastRefreshRequestSentDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastRefreshRequestSentDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLocationState() != null) {
            handler.startObjectProperty("locationState");
            encodeOneParam(GenerifiedClass.get(LocationStateEnum.class), bean.getLocationState(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // The map URI is optional and is encoded through the java.net.URI descriptor, not as a
        // plain string.
        if(bean.getMapURI() != null) {
            handler.startObjectProperty("mapURI");
            encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getMapURI(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getModifDate() == null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        handler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getMoveType() == null) {
            throw new FizApiCodecException("property moveType is null");
        }
        handler.startObjectProperty("moveType");
        encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), bean.getMoveType(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getPlaceId() != null) {
            handler.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // wallMessage and wallMessageId are checked independently. Either, both or neither may be
        // written.
        if(bean.getWallMessage() != null) {
            handler.startObjectProperty("wallMessage");
            encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getWallMessage(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessageId() != null) {
            handler.startObjectProperty("wallMessageId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getWallMessageId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * This overload writes the same names, order and null rules as the LocationBean overload. Java
     * picks the overload from the static type of the argument, so keep the two bodies identical or
     * the output will depend on how the caller declared the bean.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.ILocation bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeocodedAddress() != null) {
            // The wire name is "address", not "geocodedAddress" as the getter would suggest.
            // Readers match on this string, so rename the getter freely but keep the name.
            handler.startObjectProperty("address");
            encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), bean.getGeocodedAddress(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getAuthRequestPending() == null) {
            throw new FizApiCodecException("property authRequestPending is null");
        }
        handler.startObjectProperty("authRequestPending");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthRequestPending(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorized() == null) {
            throw new FizApiCodecException("property authorized is null");
        }
        handler.startObjectProperty("authorized");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorizedEndDate() != null) {
            handler.startObjectProperty("authorizedEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getAuthorizedEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getDeviceFlag() != null) {
            handler.startObjectProperty("deviceFlag");
            encodeOneParam(GenerifiedClass.get(LocationDeviceFlags.class), bean.getDeviceFlag(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getFamilyId() == null) {
            throw new FizApiCodecException("property familyId is null");
        }
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getGeolocSharingEndDate() != null) {
            handler.startObjectProperty("geolocSharingEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getGeolocSharingEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerId() != null) {
            handler.startObjectProperty("itemTrackerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getItemTrackerId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerType() != null) {
            handler.startObjectProperty("itemTrackerType");
            encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), bean.getItemTrackerType(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastLocationDeviceId() != null) {
            handler.startObjectProperty("lastLocationDeviceId");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastLocationDeviceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastPositionUpdateDate() != null) {
            handler.startObjectProperty("lastPositionUpdateDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastPositionUpdateDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastRefreshRequestSentDate() != null) {
            handler.startObjectProperty("lastRefreshRequestSentDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastRefreshRequestSentDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLocationState() != null) {
            handler.startObjectProperty("locationState");
            encodeOneParam(GenerifiedClass.get(LocationStateEnum.class), bean.getLocationState(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getMapURI() != null) {
            handler.startObjectProperty("mapURI");
            encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getMapURI(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getModifDate() == null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        handler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getMoveType() == null) {
            throw new FizApiCodecException("property moveType is null");
        }
        handler.startObjectProperty("moveType");
        encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), bean.getMoveType(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getPlaceId() != null) {
            handler.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessage() != null) {
            handler.startObjectProperty("wallMessage");
            encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getWallMessage(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessageId() != null) {
            handler.startObjectProperty("wallMessageId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getWallMessageId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * A DishRangeBean has three required properties: from, list and to. A null in any of them
     * throws, but only after the properties before it have been sent.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.mealplanner.DishRangeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getFrom() == null) {
            throw new FizApiCodecException("property from is null");
        }
        handler.startObjectProperty("from");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getFrom(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getList() == null) {
            throw new FizApiCodecException("property list is null");
        }
        handler.startObjectProperty("list");
        // The element type is passed explicitly because the List returned at runtime carries no
        // type argument under erasure. Without it, the DishBean elements could not be encoded by
        // their declared type. An empty list is non-null, so it is written as an empty list rather
        // than rejected.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(DishBean.class, "E", null, null)}), bean.getList(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getTo() == null) {
            throw new FizApiCodecException("property to is null");
        }
        handler.startObjectProperty("to");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getTo(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * accountId is the only property and it is required. A null id throws before anything is
     * written for this bean.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.task.AssigneeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * taskListSorting is the only property and it is optional. A bean with a null sorting is
     * encoded with no properties at all.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.task.TaskListSettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getTaskListSorting() != null) {
            handler.startObjectProperty("taskListSorting");
            encodeOneParam(GenerifiedClass.get(TaskListSortingEnum.class), bean.getTaskListSorting(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * An InvitationReceivedBean requires blockingStatus, coverURI, familyName, invitation and
     * inviterName. The cover and picture fields are optional, and medias is written only on the
     * server side.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.account.InvitationReceivedBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getBlockingStatus() == null) {
            throw new FizApiCodecException("property blockingStatus is null");
        }
        handler.startObjectProperty("blockingStatus");
        encodeOneParam(GenerifiedClass.get(BlockingStatusEnum.class), bean.getBlockingStatus(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // isCoverDefault() returns a Boolean wrapper here, unlike the primitive in
        // CategoryDescriptor. Null means unset, and the property is then omitted instead of being
        // written as false.
        if(bean.isCoverDefault() != null) {
            handler.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isCoverDefault(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getCoverMedias() != null) {
            handler.startObjectProperty("coverMedias");
            // The IMedia element type is given explicitly for the same erasure reason as other
            // list properties. The same descriptor is repeated for medias.
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getCoverMedias(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getCoverURI() == null) {
            throw new FizApiCodecException("property coverURI is null");
        }
        handler.startObjectProperty("coverURI");
        encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getCoverURI(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getFamilyName() == null) {
            throw new FizApiCodecException("property familyName is null");
        }
        handler.startObjectProperty("familyName");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getFamilyName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getInvitation() == null) {
            throw new FizApiCodecException("property invitation is null");
        }
        handler.startObjectProperty("invitation");
        encodeOneParam(GenerifiedClass.get(IInvitation.class), bean.getInvitation(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getInviterName() == null) {
            throw new FizApiCodecException("property inviterName is null");
        }
        handler.startObjectProperty("inviterName");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getInviterName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // Media are written only when the codec runs as the server. On any other side this
        // property is left out even when getMedias() is non-null, so a reader of client output
        // cannot tell an absent list from a null one.
        if(codecConfiguration.isServer() && bean.getMedias() != null) {
            handler.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getPictureURIs() != null) {
            handler.startObjectProperty("pictureURIs");
            // An array keeps its component type at runtime, so URI[].class needs no element
            // descriptor, unlike the List properties.
            encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getPictureURIs(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * name is required; system is always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.category.CategoryDescriptor bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // This is a primitive boolean with no null check, so "system" is always written, even when
        // false.
        handler.startObjectProperty("system");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSystem(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * A PlaceSyncBean requires date, deletedIds, syncToken and updatedCreated. isSync is
     * primitive, so it is always present. Empty lists pass the null checks and are written as
     * empty.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.PlaceSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getDate() == null) {
            throw new FizApiCodecException("property date is null");
        }
        handler.startObjectProperty("date");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        handler.startObjectProperty("deletedIds");
        // Deleted ids are sent as MetaId values, not as places. Only updatedCreated carries full
        // IPlace objects.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // The wire name "isSync" keeps the "is" prefix because the getter is getIsSync(). It is a
        // primitive boolean with no null check, so it is always written, false included.
        handler.startObjectProperty("isSync");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        handler.startObjectProperty("syncToken");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        handler.startObjectProperty("updatedCreated");
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
}
