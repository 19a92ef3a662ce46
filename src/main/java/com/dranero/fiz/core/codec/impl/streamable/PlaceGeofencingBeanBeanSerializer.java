/*
 * Writes a PlaceGeofencingBean to a ByteBuffer as a presence byte followed by its properties in a
 * fixed sequence, and reads it back in that same sequence. IDs and booleans use the inherited
 * primitive codecs. Three enums are sent as strings and restored with Enum.valueOf, and the nested
 * place is delegated to mainSerializer under the IPlace descriptor. Nothing labels the fields in
 * the buffer, so both methods must list the properties in identical order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class PlaceGeofencingBeanBeanSerializer extends ABeanSerializer<PlaceGeofencingBean> {
	PlaceGeofencingBeanBeanSerializer(com.dranero.fiz.core.codec.serial.AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends PlaceGeofencingBean> genClass, PlaceGeofencingBean beanObject, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean becomes a lone 0 byte, and deserialize turns that byte back into null.
		if(beanObject == null) {
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);
		MetaId f_familyId = beanObject.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_familyId);
		// A null enum is written as a null string. A non-null one is written through
		// String.valueOf, whose text must equal the constant name for Enum.valueOf to restore it.
		// The right flag and the subscription status below follow the same pattern.
		String f_geolocSharing = null;
		GeolocSharingEnum f_geolocSharingEnumValue = beanObject.getGeolocSharing();
		if(f_geolocSharingEnumValue != null) {
			f_geolocSharing = String.valueOf(f_geolocSharingEnumValue);
		}
		primitiveStringCodec.setToBuffer(buffer, f_geolocSharing);
		Boolean f_in = beanObject.isIn();
		primitiveBooleanCodec.setToBuffer(buffer, f_in);
		MetaId f_metaId = beanObject.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_metaId);
		Boolean f_out = beanObject.isOut();
		primitiveBooleanCodec.setToBuffer(buffer, f_out);
		IPlace f_place = beanObject.getPlace();
		// Both methods use the declared interface IPlace as the descriptor instead of the runtime
		// class, so reads and writes line up at this position.
		mainSerializer.serialize(GenerifiedClass.get(IPlace.class), f_place, buffer, false);
		MetaId f_placeId = beanObject.getPlaceId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_placeId);
		Long f_publisherId = beanObject.getPublisherId();
		primitiveLongCodec.setToBuffer(buffer, f_publisherId);
		String f_rightFlag = null;
		PremiumRightFlagEnum f_rightFlagEnumValue = beanObject.getRightFlag();
		if(f_rightFlagEnumValue != null) {
			f_rightFlag = String.valueOf(f_rightFlagEnumValue);
		}
		primitiveStringCodec.setToBuffer(buffer, f_rightFlag);
		Long f_subscriberId = beanObject.getSubscriberId();
		primitiveLongCodec.setToBuffer(buffer, f_subscriberId);
		String f_subscriptionStatus = null;
		LocationSubscriptionStatusEnum f_subscriptionStatusEnumValue = beanObject.getSubscriptionStatus();
		if(f_subscriptionStatusEnumValue != null) {
			f_subscriptionStatus = String.valueOf(f_subscriptionStatusEnumValue);
		}
		primitiveStringCodec.setToBuffer(buffer, f_subscriptionStatus);
	}
	
	@Override
	public PlaceGeofencingBean deserialize(GenerifiedClass<? extends PlaceGeofencingBean> genClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only a 0 byte means null, and any other value means the properties follow.
		byte notNull = buffer.get();
		if(notNull == 0) {
			return null;
		}
		PlaceGeofencingBean bean = new PlaceGeofencingBean();
		MetaId f_familyId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setFamilyId(f_familyId);
		GeolocSharingEnum f_geolocSharing = null;
		String f_geolocSharingEnumName = primitiveStringCodec.getFromBuffer(buffer);
		if(f_geolocSharingEnumName != null) {
			// Enum.valueOf throws IllegalArgumentException when the string is not the name of a
			// GeolocSharingEnum constant. A null string leaves the field null.
			f_geolocSharing = Enum.valueOf(GeolocSharingEnum.class, f_geolocSharingEnumName);
		}
		bean.setGeolocSharing(f_geolocSharing);
		Boolean f_in = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setIn(f_in);
		MetaId f_metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setMetaId(f_metaId);
		Boolean f_out = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setOut(f_out);
		// mainSerializer returns an Object, which is cast to IPlace. The read happens exactly
		// where serialize wrote the place, between out and placeId.
		IPlace f_place = (IPlace) mainSerializer.deserialize(GenerifiedClass.get(IPlace.class), buffer, false);
		bean.setPlace(f_place);
		MetaId f_placeId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setPlaceId(f_placeId);
		Long f_publisherId = primitiveLongCodec.getFromBuffer(buffer);
		bean.setPublisherId(f_publisherId);
		PremiumRightFlagEnum f_rightFlag = null;
		String f_rightFlagEnumName = primitiveStringCodec.getFromBuffer(buffer);
		if(f_rightFlagEnumName != null) {
			f_rightFlag = Enum.valueOf(PremiumRightFlagEnum.class, f_rightFlagEnumName);
		}
		bean.setRightFlag(f_rightFlag);
		Long f_subscriberId = primitiveLongCodec.getFromBuffer(buffer);
		bean.setSubscriberId(f_subscriberId);
		LocationSubscriptionStatusEnum f_subscriptionStatus = null;
		String f_subscriptionStatusEnumName = primitiveStringCodec.getFromBuffer(buffer);
		if(f_subscriptionStatusEnumName != null) {
			// This is the last value read, matching the last value serialize writes.
			f_subscriptionStatus = Enum.valueOf(LocationSubscriptionStatusEnum.class, f_subscriptionStatusEnumName);
		}
		bean.setSubscriptionStatus(f_subscriptionStatus);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Returns the same constant identifier for PlaceGeofencingBean on every call.
		return 229995302;
	}
}
