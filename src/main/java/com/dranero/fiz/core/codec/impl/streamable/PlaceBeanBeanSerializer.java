/*
 * Writes a PlaceBean into a ByteBuffer as a presence byte followed by its properties in a fixed
 * order, and reads it back in that same order. Scalar properties go through the inherited
 * primitive codecs. The address, the media list and the picture URI array are handed to
 * mainSerializer along with a type descriptor. The place type enum is sent as its string form and
 * restored with Enum.valueOf. No property names or tags are written, so serialize and deserialize
 * must keep the same sequence: adding, removing or moving a property in only one of them shifts
 * every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

class PlaceBeanBeanSerializer extends ABeanSerializer<PlaceBean> {
	PlaceBeanBeanSerializer(com.dranero.fiz.core.codec.serial.AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends PlaceBean> genClass, PlaceBean beanObject, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean is written as a single 0 byte and nothing else, and deserialize returns null
		// when it reads that byte.
		if(beanObject == null) {
			buffer.put((byte) 0);
			return;
		}
		// The 1 marker tells deserialize that the property values follow.
		buffer.put((byte) 1);
		Long f_accountId = beanObject.getAccountId();
		primitiveLongCodec.setToBuffer(buffer, f_accountId);
		GeocodedAddress f_geocodedAddress = beanObject.getGeocodedAddress();
		// The nested address is written inline in the same buffer. deserialize must call
		// mainSerializer at the same position with the same descriptor and flag, or the bytes that
		// follow are read out of step.
		mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), f_geocodedAddress, buffer, false);
		MetaId f_contactId = beanObject.getContactId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_contactId);
		Boolean f_editable = beanObject.getEditable();
		primitiveBooleanCodec.setToBuffer(buffer, f_editable);
		Boolean f_fWGeofencingIn = beanObject.getFWGeofencingIn();
		primitiveBooleanCodec.setToBuffer(buffer, f_fWGeofencingIn);
		Boolean f_fWGeofencingOut = beanObject.getFWGeofencingOut();
		primitiveBooleanCodec.setToBuffer(buffer, f_fWGeofencingOut);
		MetaId f_familyId = beanObject.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_familyId);
		Boolean f_geofencingActive = beanObject.getGeofencingActive();
		primitiveBooleanCodec.setToBuffer(buffer, f_geofencingActive);
		Boolean f_isTemporary = beanObject.getIsTemporary();
		primitiveBooleanCodec.setToBuffer(buffer, f_isTemporary);
		URI f_mapURI = beanObject.getMapURI();
		primitiveURICodec.setToBuffer(buffer, f_mapURI);
		List<? extends IMedia> f_medias = beanObject.getMedias();
		// The descriptor describes a List whose type parameter "E" is IMedia. deserialize builds
		// an identical descriptor, so both sides treat the elements the same way.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), f_medias, buffer, false);
		MetaId f_metaId = beanObject.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_metaId);
		String f_name = beanObject.getName();
		primitiveStringCodec.setToBuffer(buffer, f_name);
		URI[] f_pictureURIs = beanObject.getPictureURIs();
		mainSerializer.serialize(GenerifiedClass.get(URI[].class), f_pictureURIs, buffer, false);
		MetaId f_placeId = beanObject.getPlaceId();
		primitiveMetaIdCodec.setToBuffer(buffer, f_placeId);
		// A null enum stays a null string. A non-null one is written through String.valueOf, which
		// uses toString(). Enum.valueOf in deserialize looks the value up by constant name, so the
		// two must match for the value to round-trip.
		String f_placeType = null;
		PlaceTypeEnum f_placeTypeEnumValue = beanObject.getPlaceType();
		if(f_placeTypeEnumValue != null) {
			f_placeType = String.valueOf(f_placeTypeEnumValue);
		}
		primitiveStringCodec.setToBuffer(buffer, f_placeType);
		String f_text = beanObject.getText();
		primitiveStringCodec.setToBuffer(buffer, f_text);
		String f_wifiMAC = beanObject.getWifiMAC();
		primitiveStringCodec.setToBuffer(buffer, f_wifiMAC);
		String f_wifiSSID = beanObject.getWifiSSID();
		primitiveStringCodec.setToBuffer(buffer, f_wifiSSID);
	}
	
	@Override
	public PlaceBean deserialize(GenerifiedClass<? extends PlaceBean> genClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only a 0 byte means null, and any other value is taken as present.
		byte notNull = buffer.get();
		if(notNull == 0) {
			return null;
		}
		// Each read below must match the write at the same position in serialize, for example the
		// Long accountId first and then the nested address.
		PlaceBean bean = new PlaceBean();
		Long f_accountId = primitiveLongCodec.getFromBuffer(buffer);
		bean.setAccountId(f_accountId);
		GeocodedAddress f_geocodedAddress = (GeocodedAddress) mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), buffer, false);
		bean.setGeocodedAddress(f_geocodedAddress);
		MetaId f_contactId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setContactId(f_contactId);
		Boolean f_editable = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setEditable(f_editable);
		Boolean f_fWGeofencingIn = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setFWGeofencingIn(f_fWGeofencingIn);
		Boolean f_fWGeofencingOut = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setFWGeofencingOut(f_fWGeofencingOut);
		MetaId f_familyId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setFamilyId(f_familyId);
		Boolean f_geofencingActive = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setGeofencingActive(f_geofencingActive);
		Boolean f_isTemporary = primitiveBooleanCodec.getFromBuffer(buffer);
		bean.setIsTemporary(f_isTemporary);
		URI f_mapURI = primitiveURICodec.getFromBuffer(buffer);
		bean.setMapURI(f_mapURI);
		List<? extends IMedia> f_medias = (List<? extends IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), buffer, false);
		bean.setMedias(f_medias);
		MetaId f_metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setMetaId(f_metaId);
		String f_name = primitiveStringCodec.getFromBuffer(buffer);
		bean.setName(f_name);
		URI[] f_pictureURIs = (URI[]) mainSerializer.deserialize(GenerifiedClass.get(URI[].class), buffer, false);
		bean.setPictureURIs(f_pictureURIs);
		MetaId f_placeId = primitiveMetaIdCodec.getFromBuffer(buffer);
		bean.setPlaceId(f_placeId);
		PlaceTypeEnum f_placeType = null;
		String f_placeTypeEnumName = primitiveStringCodec.getFromBuffer(buffer);
		if(f_placeTypeEnumName != null) {
			// Enum.valueOf throws IllegalArgumentException if the string is not the name of a
			// PlaceTypeEnum constant. A null string leaves the place type null.
			f_placeType = Enum.valueOf(PlaceTypeEnum.class, f_placeTypeEnumName);
		}
		bean.setPlaceType(f_placeType);
		String f_text = primitiveStringCodec.getFromBuffer(buffer);
		bean.setText(f_text);
		String f_wifiMAC = primitiveStringCodec.getFromBuffer(buffer);
		bean.setWifiMAC(f_wifiMAC);
		String f_wifiSSID = primitiveStringCodec.getFromBuffer(buffer);
		bean.setWifiSSID(f_wifiSSID);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Returns the same constant identifier for this bean type on every call.
		return 692743054;
	}
}
