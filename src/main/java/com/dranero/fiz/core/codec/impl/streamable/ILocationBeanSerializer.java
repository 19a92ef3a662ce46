package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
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

/**
 * Binary codec for ILocation. A presence byte comes first, then every field in a fixed order with
 * no names or tags. deserialize reads the fields back in exactly that order, so adding, removing
 * or reordering a field in one method without the other misreads every field after it. Buffers
 * written with the old layout also stop decoding.
 */
class ILocationBeanSerializer extends ABeanSerializer<ILocation> {

	ILocationBeanSerializer(AGeneratedSerializer s) {
		super(s);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ILocation> generictype, ILocation bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			buffer.put((byte) 0); // To mark a null bean
		}
		else {
			buffer.put((byte) 1); // to set the bean as Non null
        	
			// Encoding of the accountId of type Long
			final Long accountId = bean.getAccountId();
			// accountId is written first, and deserialize must read it first.
			primitiveLongCodec.setToBuffer(buffer, accountId); 

			// Encoding of the geocodedAddress of type GeocodedAddress
			final GeocodedAddress geocodedAddress = bean.getGeocodedAddress();
			// Nested beans go through the main serializer, so their layout is defined by their own
			// serializers. The same GenerifiedClass and flag must be used on the read side.
			mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, buffer, false);

			// Encoding of the authRequestPending of type GeolocSharingEnum
			final GeolocSharingEnum authRequestPending = bean.getAuthRequestPending();
			// Enums are stored as the text of String.valueOf and read back with Enum.valueOf,
			// which matches constant names. The written text must equal the constant name, and
			// renaming a constant makes older buffers fail to decode. A null enum is stored as a
			// null string.
			final String authRequestPending$$Value = authRequestPending == null ? null : String.valueOf(authRequestPending);
			primitiveStringCodec.setToBuffer(buffer, authRequestPending$$Value); 

			// Encoding of the authorized of type GeolocSharingEnum
			final GeolocSharingEnum authorized = bean.getAuthorized();
			final String authorized$$Value = authorized == null ? null : String.valueOf(authorized);
			primitiveStringCodec.setToBuffer(buffer, authorized$$Value); 

			// Encoding of the authorizedEndDate of type Date
			final Date authorizedEndDate = bean.getAuthorizedEndDate();
			primitiveDateCodec.setToBuffer(buffer, authorizedEndDate); 

			// Encoding of the deviceFlag of type LocationDeviceFlags
			final LocationDeviceFlags deviceFlag = bean.getDeviceFlag();
			mainSerializer.serialize(GenerifiedClass.get(LocationDeviceFlags.class), deviceFlag, buffer, false);

			// Encoding of the familyId of type MetaId
			final MetaId familyId = bean.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(buffer, familyId); 

			// Encoding of the geolocSharing of type GeolocSharingEnum
			final GeolocSharingEnum geolocSharing = bean.getGeolocSharing();
			final String geolocSharing$$Value = geolocSharing == null ? null : String.valueOf(geolocSharing);
			primitiveStringCodec.setToBuffer(buffer, geolocSharing$$Value); 

			// Encoding of the geolocSharingEndDate of type Date
			final Date geolocSharingEndDate = bean.getGeolocSharingEndDate();
			primitiveDateCodec.setToBuffer(buffer, geolocSharingEndDate); 

			// Encoding of the itemTrackerId of type Long
			final Long itemTrackerId = bean.getItemTrackerId();
			primitiveLongCodec.setToBuffer(buffer, itemTrackerId); 

			// Encoding of the itemTrackerType of type ItemTrackerTypeEnum
			final ItemTrackerTypeEnum itemTrackerType = bean.getItemTrackerType();
			final String itemTrackerType$$Value = itemTrackerType == null ? null : String.valueOf(itemTrackerType);
			primitiveStringCodec.setToBuffer(buffer, itemTrackerType$$Value); 

			// Encoding of the lastLocationDeviceId of type String
			final String lastLocationDeviceId = bean.getLastLocationDeviceId();
			primitiveStringCodec.setToBuffer(buffer, lastLocationDeviceId); 

			// Encoding of the lastPositionUpdateDate of type Date
			final Date lastPositionUpdateDate = bean.getLastPositionUpdateDate();
			primitiveDateCodec.setToBuffer(buffer, lastPositionUpdateDate); 

			// Encoding of the lastRefreshRequestSentDate of type Date
			final Date lastRefreshRequestSentDate = bean.getLastRefreshRequestSentDate();
			primitiveDateCodec.setToBuffer(buffer, lastRefreshRequestSentDate); 

			// Encoding of the locationState of type LocationStateEnum
			final LocationStateEnum locationState = bean.getLocationState();
			final String locationState$$Value = locationState == null ? null : String.valueOf(locationState);
			primitiveStringCodec.setToBuffer(buffer, locationState$$Value); 

			// Encoding of the mapURI of type URI
			final URI mapURI = bean.getMapURI();
			primitiveURICodec.setToBuffer(buffer, mapURI); 

			// Encoding of the modifDate of type Date
			final Date modifDate = bean.getModifDate();
			primitiveDateCodec.setToBuffer(buffer, modifDate); 

			// Encoding of the moveType of type LocationMoveTypeEnum
			final LocationMoveTypeEnum moveType = bean.getMoveType();
			final String moveType$$Value = moveType == null ? null : String.valueOf(moveType);
			primitiveStringCodec.setToBuffer(buffer, moveType$$Value); 

			// Encoding of the placeId of type MetaId
			final MetaId placeId = bean.getPlaceId();
			primitiveMetaIdCodec.setToBuffer(buffer, placeId); 

			// Encoding of the wallMessage of type IWallMessage
			final IWallMessage wallMessage = bean.getWallMessage();
			// wallMessage (the nested object) is written before wallMessageId; the read side keeps
			// the same order.
			mainSerializer.serialize(GenerifiedClass.get(IWallMessage.class), wallMessage, buffer, false);

			// Encoding of the wallMessageId of type MetaId
			final MetaId wallMessageId = bean.getWallMessageId();
			primitiveMetaIdCodec.setToBuffer(buffer, wallMessageId); 
		}
	}

	@Override
	public ILocation deserialize(GenerifiedClass<? extends ILocation> genericTye, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only a 0 byte means null. Any other value is taken as "bean present".
		byte isNullMarker = buffer.get();
		if (isNullMarker == (byte) 0) {
			return null;
        }
		// A LocationBean is always built, whatever subtype genericTye names.
		ILocation bean = new LocationBean();
		// We now deserialize the accountId of type Long
		bean.setAccountId(primitiveLongCodec.getFromBuffer(buffer));
		
		// We now deserialize the geocodedAddress of type GeocodedAddress
		bean.setGeocodedAddress(mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), buffer, false));
		
		// We now deserialize the authRequestPending of type GeolocSharingEnum
		String enumStr$authRequestPending = primitiveStringCodec.getFromBuffer(buffer);
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant of the
		// enum, so one unknown value fails the whole bean.
		bean.setAuthRequestPending(enumStr$authRequestPending == null ? null : Enum.valueOf(GeolocSharingEnum.class, enumStr$authRequestPending));
		
		// We now deserialize the authorized of type GeolocSharingEnum
		String enumStr$authorized = primitiveStringCodec.getFromBuffer(buffer);
		bean.setAuthorized(enumStr$authorized == null ? null : Enum.valueOf(GeolocSharingEnum.class, enumStr$authorized));
		
		// We now deserialize the authorizedEndDate of type Date
		bean.setAuthorizedEndDate(primitiveDateCodec.getFromBuffer(buffer));
		
		// We now deserialize the deviceFlag of type LocationDeviceFlags
		bean.setDeviceFlag(mainSerializer.deserialize(GenerifiedClass.get(LocationDeviceFlags.class), buffer, false));
		
		// We now deserialize the familyId of type MetaId
		bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buffer));
		
		// We now deserialize the geolocSharing of type GeolocSharingEnum
		String enumStr$geolocSharing = primitiveStringCodec.getFromBuffer(buffer);
		bean.setGeolocSharing(enumStr$geolocSharing == null ? null : Enum.valueOf(GeolocSharingEnum.class, enumStr$geolocSharing));
		
		// We now deserialize the geolocSharingEndDate of type Date
		bean.setGeolocSharingEndDate(primitiveDateCodec.getFromBuffer(buffer));
		
		// We now deserialize the itemTrackerId of type Long
		bean.setItemTrackerId(primitiveLongCodec.getFromBuffer(buffer));
		
		// We now deserialize the itemTrackerType of type ItemTrackerTypeEnum
		String enumStr$itemTrackerType = primitiveStringCodec.getFromBuffer(buffer);
		bean.setItemTrackerType(enumStr$itemTrackerType == null ? null : Enum.valueOf(ItemTrackerTypeEnum.class, enumStr$itemTrackerType));
		
		// We now deserialize the lastLocationDeviceId of type String
		bean.setLastLocationDeviceId(primitiveStringCodec.getFromBuffer(buffer));
		
		// We now deserialize the lastPositionUpdateDate of type Date
		bean.setLastPositionUpdateDate(primitiveDateCodec.getFromBuffer(buffer));
		
		// We now deserialize the lastRefreshRequestSentDate of type Date
		bean.setLastRefreshRequestSentDate(primitiveDateCodec.getFromBuffer(buffer));
		
		// We now deserialize the locationState of type LocationStateEnum
		String enumStr$locationState = primitiveStringCodec.getFromBuffer(buffer);
		bean.setLocationState(enumStr$locationState == null ? null : Enum.valueOf(LocationStateEnum.class, enumStr$locationState));
		
		// We now deserialize the mapURI of type URI
		bean.setMapURI(primitiveURICodec.getFromBuffer(buffer));
		
		// We now deserialize the modifDate of type Date
		bean.setModifDate(primitiveDateCodec.getFromBuffer(buffer));
		
		// We now deserialize the moveType of type LocationMoveTypeEnum
		String enumStr$moveType = primitiveStringCodec.getFromBuffer(buffer);
		bean.setMoveType(enumStr$moveType == null ? null : Enum.valueOf(LocationMoveTypeEnum.class, enumStr$moveType));
		
		// We now deserialize the placeId of type MetaId
		bean.setPlaceId(primitiveMetaIdCodec.getFromBuffer(buffer));
		
		// We now deserialize the wallMessage of type IWallMessage
		bean.setWallMessage(mainSerializer.deserialize(GenerifiedClass.get(IWallMessage.class), buffer, false));
		
		// We now deserialize the wallMessageId of type MetaId
		bean.setWallMessageId(primitiveMetaIdCodec.getFromBuffer(buffer));
		

		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id reported for this type. It is a constant, so every call returns the same value.
		return Integer.valueOf(1489092624);
	}

}
