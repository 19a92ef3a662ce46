package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Writes the properties of several media, place and geofencing types to a streamable handler,
 * throwing when a required property is missing.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /**
     * Writes a media bean's properties in ascending key order. Optional properties that are null
     * are left out entirely. A null creationDate, datasize or mediaId throws FizApiCodecException,
     * but each check runs just before its key is written. A media missing creationDate has
     * therefore already sent accountId, bestMoment and color to ch when the exception is thrown.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final MediaBean bean, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (bean.getAccountId() != null) {
	    ch.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// bestMoment is encoded as a primitive boolean, so it has no null check and is written for
	// every media.
	ch.startObjectProperty("bestMoment");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getBestMoment(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getColor() != null) {
	    ch.startObjectProperty("color");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// Required. The message uses the key name, which matches the getter here but not for datasize
	// below.
	if (bean.getCreationDate() == null)
	    throw new FizApiCodecException("property creationDate is null");
	ch.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getDataSize() == null)
	    throw new FizApiCodecException("property datasize is null");
	// The key is "datasize", all lower case, not "dataSize". Renaming the getter leaves this key
	// and the error message above unchanged.
	ch.startObjectProperty("datasize");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getDataSize(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getDefaultMediaId() != null) {
	    ch.startObjectProperty("defaultMediaId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getDefaultMediaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getFamilyId() != null) {
	    ch.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMediaId() == null)
	    throw new FizApiCodecException("property mediaId is null");
	ch.startObjectProperty("mediaId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMediaId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMimeType() != null) {
	    ch.startObjectProperty("mimeType");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getMimeType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMoodMap() != null) {
	    ch.startObjectProperty("moodMap");
	    // This describes the value as Map<Long, Set<MoodEnum>>, with K, V and E naming the type
	    // variables. Only null is skipped, so an empty map is still written as a property.
	    encodeOneParam(GenerifiedClass.get(Map.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), //
		    bean.getMoodMap(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getName() != null) {
	    ch.startObjectProperty("name");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPictureUrl() != null) {
	    ch.startObjectProperty("pictureUrl");
	    encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPointedBy() != null) {
	    ch.startObjectProperty("pointedBy");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPointedBy(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPointedByWhat() != null) {
	    ch.startObjectProperty("pointedByWhat");
	    encodeOneParam(GenerifiedClass.get(MetaIdTypeEnum.class), bean.getPointedByWhat(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getReadyState() != null) {
	    // The key is "readystate", all lower case, unlike getReadyState. It still sits in
	    // ascending key order between pointedByWhat and resolutionX.
	    ch.startObjectProperty("readystate");
	    encodeOneParam(GenerifiedClass.get(MediaContentState.class), bean.getReadyState(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getResolutionX() != null) {
	    ch.startObjectProperty("resolutionX");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionX(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getResolutionY() != null) {
	    ch.startObjectProperty("resolutionY");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionY(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * This overload writes the same keys, in the same order, with the same required set as the
     * MediaBean overload. The two must be changed together so a media encodes the same way
     * whichever declared type the caller holds. Java picks between the overloads by the argument's
     * static type, not its runtime class.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IMedia value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getAccountId() != null) {
	    ch.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("bestMoment");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.getBestMoment(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getColor() != null) {
	    ch.startObjectProperty("color");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getColor(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getCreationDate() == null)
	    throw new FizApiCodecException("property creationDate is null");
	ch.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getDataSize() == null)
	    throw new FizApiCodecException("property datasize is null");
	ch.startObjectProperty("datasize");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getDataSize(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getDefaultMediaId() != null) {
	    ch.startObjectProperty("defaultMediaId");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getDefaultMediaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFamilyId() != null) {
	    ch.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMediaId() == null)
	    throw new FizApiCodecException("property mediaId is null");
	ch.startObjectProperty("mediaId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMediaId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMimeType() != null) {
	    ch.startObjectProperty("mimeType");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getMimeType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMoodMap() != null) {
	    ch.startObjectProperty("moodMap");
	    encodeOneParam(GenerifiedClass.get(Map.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), //
		    value.getMoodMap(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getName() != null) {
	    ch.startObjectProperty("name");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getName(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPictureUrl() != null) {
	    ch.startObjectProperty("pictureUrl");
	    encodeOneParam(GenerifiedClass.get(URI.class), value.getPictureUrl(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPointedBy() != null) {
	    ch.startObjectProperty("pointedBy");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPointedBy(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPointedByWhat() != null) {
	    ch.startObjectProperty("pointedByWhat");
	    encodeOneParam(GenerifiedClass.get(MetaIdTypeEnum.class), value.getPointedByWhat(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getReadyState() != null) {
	    ch.startObjectProperty("readystate");
	    encodeOneParam(GenerifiedClass.get(MediaContentState.class), value.getReadyState(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getResolutionX() != null) {
	    ch.startObjectProperty("resolutionX");
	    encodeOneParam(GenerifiedClass.get(Integer.class), value.getResolutionX(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getResolutionY() != null) {
	    ch.startObjectProperty("resolutionY");
	    encodeOneParam(GenerifiedClass.get(Integer.class), value.getResolutionY(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * Writes a place in ascending key order. accountId, familyId, name, pictureURIs and placeId
     * are required. Each is checked only just before it is written, so a place missing placeId has
     * already sent every earlier key, medias included on the server, before the exception.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPlace value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getAccountId() == null)
	    throw new FizApiCodecException("property accountId is null");
	ch.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeocodedAddress() != null) {
	    // The key is "address", taken from getGeocodedAddress. Its place in the sequence follows
	    // the key, not the getter name.
	    ch.startObjectProperty("address");
	    encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), value.getGeocodedAddress(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getContactId() != null) {
	    ch.startObjectProperty("contactId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getContactId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getEditable() != null) {
	    ch.startObjectProperty("editable");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getEditable(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFWGeofencingIn() != null) {
	    // Keys starting with "fW" come before "familyId" because upper-case W precedes lower-case
	    // a in character order.
	    ch.startObjectProperty("fWGeofencingIn");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getFWGeofencingIn(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFWGeofencingOut() != null) {
	    ch.startObjectProperty("fWGeofencingOut");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getFWGeofencingOut(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// Required here, unlike in the media overloads where a null familyId is simply omitted.
	if (value.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeofencingActive() != null) {
	    ch.startObjectProperty("geofencingActive");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getGeofencingActive(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// isTemporary is a primitive boolean and is always written. editable, fWGeofencingIn,
	// fWGeofencingOut and geofencingActive are Boolean objects and are omitted when null.
	ch.startObjectProperty("isTemporary");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.getIsTemporary(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMapURI() != null) {
	    ch.startObjectProperty("mapURI");
	    encodeOneParam(GenerifiedClass.get(URI.class), value.getMapURI(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// medias are only written on the server side
	if (codecConfiguration.isServer() && value.getMedias() != null) {
	    // A client-side encode never writes this key, even for a non-null list. Each element is
	    // described as IMedia, not MediaBean.
	    ch.startObjectProperty("medias");
	    encodeOneParam(GenerifiedClass.get(List.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), //
		    value.getMedias(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getName() == null)
	    throw new FizApiCodecException("property name is null");
	ch.startObjectProperty("name");
	// name passes 200 as the last argument, where most properties pass -1. text passes 160, and
	// wifiMAC and wifiSSID pass 45.
	encodeOneParam(GenerifiedClass.get(String.class), value.getName(), ch, false, false, 200);
	ch.endObjectProperty();
	// Only null is rejected. An empty array passes the check and is written as a property.
	if (value.getPictureURIs() == null)
	    throw new FizApiCodecException("property pictureURIs is null");
	ch.startObjectProperty("pictureURIs");
	encodeOneParam(GenerifiedClass.get(URI[].class), value.getPictureURIs(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlaceType() != null) {
	    ch.startObjectProperty("placeType");
	    encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), value.getPlaceType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getText() != null) {
	    ch.startObjectProperty("text");
	    // text is optional, but when present it passes 160 rather than -1, like name's 200.
	    encodeOneParam(GenerifiedClass.get(String.class), value.getText(), ch, false, false, 160);
	    ch.endObjectProperty();
	}
	if (value.getWifiMAC() != null) {
	    ch.startObjectProperty("wifiMAC");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getWifiMAC(), ch, false, false, 45);
	    ch.endObjectProperty();
	}
	if (value.getWifiSSID() != null) {
	    ch.startObjectProperty("wifiSSID");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getWifiSSID(), ch, false, false, 45);
	    ch.endObjectProperty();
	}
    }

    /**
     * Writes a geofencing bean in ascending key order. familyId, placeId, publisherId, rightFlag
     * and subscriberId are required, and a missing one throws after every earlier key has been
     * written. in and out are primitive booleans and are always written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PlaceGeofencingBean bean, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (bean.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getGeolocSharing() != null) {
	    ch.startObjectProperty("geolocSharing");
	    encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// The key is "in", taken from isIn. Likewise "out" comes from isOut.
	ch.startObjectProperty("in");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isIn(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("out");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isOut(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getPlace() != null) {
	    ch.startObjectProperty("place");
	    // The nested place is described as IPlace.
	    encodeOneParam(GenerifiedClass.get(IPlace.class), bean.getPlace(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// placeId is required even when place is present and already carries its own placeId. The two
	// are written independently and are not compared.
	if (bean.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getPublisherId() == null)
	    throw new FizApiCodecException("property publisherId is null");
	ch.startObjectProperty("publisherId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getPublisherId(), ch, false, false, -1);
	ch.endObjectProperty();
	// rightFlag is required, while geolocSharing and subscriptionStatus, also enums, are optional.
	if (bean.getRightFlag() == null)
	    throw new FizApiCodecException("property rightFlag is null");
	ch.startObjectProperty("rightFlag");
	encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRightFlag(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getSubscriberId() == null)
	    throw new FizApiCodecException("property subscriberId is null");
	ch.startObjectProperty("subscriberId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getSubscriberId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getSubscriptionStatus() != null) {
	    ch.startObjectProperty("subscriptionStatus");
	    encodeOneParam(GenerifiedClass.get(LocationSubscriptionStatusEnum.class), bean.getSubscriptionStatus(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * This overload mirrors the PlaceGeofencingBean overload key for key, with the same required
     * set and order. The two must be changed together.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPlaceGeofencing value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeolocSharing() != null) {
	    ch.startObjectProperty("geolocSharing");
	    encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), value.getGeolocSharing(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("in");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.isIn(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("out");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.isOut(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlace() != null) {
	    ch.startObjectProperty("place");
	    encodeOneParam(GenerifiedClass.get(IPlace.class), value.getPlace(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPublisherId() == null)
	    throw new FizApiCodecException("property publisherId is null");
	ch.startObjectProperty("publisherId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getPublisherId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getRightFlag() == null)
	    throw new FizApiCodecException("property rightFlag is null");
	ch.startObjectProperty("rightFlag");
	encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), value.getRightFlag(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getSubscriberId() == null)
	    throw new FizApiCodecException("property subscriberId is null");
	ch.startObjectProperty("subscriberId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getSubscriberId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getSubscriptionStatus() != null) {
	    ch.startObjectProperty("subscriptionStatus");
	    encodeOneParam(GenerifiedClass.get(LocationSubscriptionStatusEnum.class), value.getSubscriptionStatus(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }
}
