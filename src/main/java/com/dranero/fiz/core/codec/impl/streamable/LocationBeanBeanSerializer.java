/*
 * Writes a LocationBean to a ByteBuffer and rebuilds it from one. After a presence byte, each
 * property is written in a fixed sequence: numbers, dates, ids, strings and the URI go through the
 * primitive codecs, and enums travel as strings. The nested GeocodedAddress, LocationDeviceFlags
 * and IWallMessage values are handed to mainSerializer. deserialize reads the same sequence back,
 * so both methods must list the properties in identical order; adding, removing or moving one on
 * one side misaligns every value after it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;

@SuppressWarnings("all")
class LocationBeanBeanSerializer extends ABeanSerializer<LocationBean> {

	LocationBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends LocationBean> paramType, LocationBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean becomes the single byte 0; otherwise byte 1 is written and the properties
		// follow.
		if (bean == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			Long accountId = bean.getAccountId();
			primitiveLongCodec.setToBuffer(buffer, (accountId == null) ? null : accountId);
			GeocodedAddress geocodedAddress = bean.getGeocodedAddress();
			// Nested beans are not encoded here; mainSerializer writes them into the same buffer
			// at the current position, so the bytes it writes decide where the next field starts.
			mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, buffer, false);
			GeolocSharingEnum authRequestPending = bean.getAuthRequestPending();
			// Enum values are written as String.valueOf of the constant, with null kept as null,
			// and read back in deserialize with Enum.valueOf of the matching enum class.
			String authRequestPendingString = (authRequestPending == null) ? null : String.valueOf(authRequestPending);
			primitiveStringCodec.setToBuffer(buffer, (authRequestPendingString == null) ? null : authRequestPendingString);
			GeolocSharingEnum authorized = bean.getAuthorized();
			String authorizedString = (authorized == null) ? null : String.valueOf(authorized);
			primitiveStringCodec.setToBuffer(buffer, (authorizedString == null) ? null : authorizedString);
			Date authorizedEndDate = bean.getAuthorizedEndDate();
			primitiveDateCodec.setToBuffer(buffer, (authorizedEndDate == null) ? null : authorizedEndDate);
			LocationDeviceFlags deviceFlag = bean.getDeviceFlag();
			// As with geocodedAddress and wallMessage, the same false argument passed here is
			// passed again when the value is read back in deserialize.
			mainSerializer.serialize(GenerifiedClass.get(LocationDeviceFlags.class), deviceFlag, buffer, false);
			MetaId familyId = bean.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(buffer, (familyId == null) ? null : familyId);
			GeolocSharingEnum geolocSharing = bean.getGeolocSharing();
			String geolocSharingString = (geolocSharing == null) ? null : String.valueOf(geolocSharing);
			primitiveStringCodec.setToBuffer(buffer, (geolocSharingString == null) ? null : geolocSharingString);
			Date geolocSharingEndDate = bean.getGeolocSharingEndDate();
			primitiveDateCodec.setToBuffer(buffer, (geolocSharingEndDate == null) ? null : geolocSharingEndDate);
			Long itemTrackerId = bean.getItemTrackerId();
			primitiveLongCodec.setToBuffer(buffer, (itemTrackerId == null) ? null : itemTrackerId);
			ItemTrackerTypeEnum itemTrackerType = bean.getItemTrackerType();
			String itemTrackerTypeString = (itemTrackerType == null) ? null : String.valueOf(itemTrackerType);
			primitiveStringCodec.setToBuffer(buffer, (itemTrackerTypeString == null) ? null : itemTrackerTypeString);
			String lastLocationDeviceId = bean.getLastLocationDeviceId();
			primitiveStringCodec.setToBuffer(buffer, (lastLocationDeviceId == null) ? null : lastLocationDeviceId);
			Date lastPositionUpdateDate = bean.getLastPositionUpdateDate();
			primitiveDateCodec.setToBuffer(buffer, (lastPositionUpdateDate == null) ? null : lastPositionUpdateDate);
			Date lastRefreshRequestSentDate = bean.getLastRefreshRequestSentDate();
			primitiveDateCodec.setToBuffer(buffer, (lastRefreshRequestSentDate == null) ? null : lastRefreshRequestSentDate);
			LocationStateEnum locationState = bean.getLocationState();
			String locationStateString = (locationState == null) ? null : String.valueOf(locationState);
			primitiveStringCodec.setToBuffer(buffer, (locationStateString == null) ? null : locationStateString);
			URI mapURI = bean.getMapURI();
			primitiveURICodec.setToBuffer(buffer, (mapURI == null) ? null : mapURI);
			Date modifDate = bean.getModifDate();
			primitiveDateCodec.setToBuffer(buffer, (modifDate == null) ? null : modifDate);
			LocationMoveTypeEnum moveType = bean.getMoveType();
			String moveTypeString = (moveType == null) ? null : String.valueOf(moveType);
			primitiveStringCodec.setToBuffer(buffer, (moveTypeString == null) ? null : moveTypeString);
			MetaId placeId = bean.getPlaceId();
			primitiveMetaIdCodec.setToBuffer(buffer, (placeId == null) ? null : placeId);
			IWallMessage wallMessage = bean.getWallMessage();
			mainSerializer.serialize(GenerifiedClass.get(IWallMessage.class), wallMessage, buffer, false);
			MetaId wallMessageId = bean.getWallMessageId();
			// wallMessageId closes the record, and deserialize reads it last.
			primitiveMetaIdCodec.setToBuffer(buffer, (wallMessageId == null) ? null : wallMessageId);
		}
	}

	@Override
	public LocationBean deserialize(GenerifiedClass<? extends LocationBean> paramType, ByteBuffer buffer) throws IOException, FizApiCodecException {
		LocationBean bean;
		byte nullByte = buffer.get();
		// Only 0 means null; any other byte value is read as a present bean.
		if (nullByte == 0) {
			bean = null;
		} else {
			bean = new LocationBean();
			bean.setAccountId((primitiveLongCodec.getFromBuffer(buffer)));
			// The nested address is read at the same point where serialize wrote it, between
			// accountId and the first enum string.
			bean.setGeocodedAddress(mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), buffer, false));
			String authRequestPendingString = (primitiveStringCodec.getFromBuffer(buffer));
			// Enum.valueOf throws IllegalArgumentException if the string names no constant of
			// GeolocSharingEnum, so a stream carrying an unknown constant fails decoding here.
			bean.setAuthRequestPending((authRequestPendingString == null) ? null : Enum.valueOf(GeolocSharingEnum.class, authRequestPendingString));
			String authorizedString = (primitiveStringCodec.getFromBuffer(buffer));
			bean.setAuthorized((authorizedString == null) ? null : Enum.valueOf(GeolocSharingEnum.class, authorizedString));
			bean.setAuthorizedEndDate((primitiveDateCodec.getFromBuffer(buffer)));
			bean.setDeviceFlag(mainSerializer.deserialize(GenerifiedClass.get(LocationDeviceFlags.class), buffer, false));
			bean.setFamilyId((primitiveMetaIdCodec.getFromBuffer(buffer)));
			String geolocSharingString = (primitiveStringCodec.getFromBuffer(buffer));
			bean.setGeolocSharing((geolocSharingString == null) ? null : Enum.valueOf(GeolocSharingEnum.class, geolocSharingString));
			bean.setGeolocSharingEndDate((primitiveDateCodec.getFromBuffer(buffer)));
			bean.setItemTrackerId((primitiveLongCodec.getFromBuffer(buffer)));
			String itemTrackerTypeString = (primitiveStringCodec.getFromBuffer(buffer));
			// Each enum property is decoded with its own enum class: itemTrackerType uses
			// ItemTrackerTypeEnum, while authRequestPending, authorized and geolocSharing share
			// GeolocSharingEnum.
			bean.setItemTrackerType((itemTrackerTypeString == null) ? null : Enum.valueOf(ItemTrackerTypeEnum.class, itemTrackerTypeString));
			bean.setLastLocationDeviceId((primitiveStringCodec.getFromBuffer(buffer)));
			bean.setLastPositionUpdateDate((primitiveDateCodec.getFromBuffer(buffer)));
			bean.setLastRefreshRequestSentDate((primitiveDateCodec.getFromBuffer(buffer)));
			String locationStateString = (primitiveStringCodec.getFromBuffer(buffer));
			bean.setLocationState((locationStateString == null) ? null : Enum.valueOf(LocationStateEnum.class, locationStateString));
			// mapURI is the only URI property and uses primitiveURICodec in both directions.
			bean.setMapURI((primitiveURICodec.getFromBuffer(buffer)));
			bean.setModifDate((primitiveDateCodec.getFromBuffer(buffer)));
			String moveTypeString = (primitiveStringCodec.getFromBuffer(buffer));
			bean.setMoveType((moveTypeString == null) ? null : Enum.valueOf(LocationMoveTypeEnum.class, moveTypeString));
			bean.setPlaceId((primitiveMetaIdCodec.getFromBuffer(buffer)));
			// The wall message is requested as IWallMessage, the same type used when it was
			// written.
			bean.setWallMessage(mainSerializer.deserialize(GenerifiedClass.get(IWallMessage.class), buffer, false));
			bean.setWallMessageId((primitiveMetaIdCodec.getFromBuffer(buffer)));
		}
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed identifier returned for this serializer on every call.
		return 1874028013;
	}

}
