/*
 * Writes an IProfile into a ByteBuffer and reads it back as a ProfileBean. serialize first writes
 * a presence byte and then each property in a fixed order. It uses the inherited primitive codecs
 * for scalar values and mainSerializer for the two sets, the media list and the URI array.
 * deserialize reads the presence byte and then the same properties in the same order. The layout
 * is defined only by that shared order, so adding, removing or reordering a property on one side
 * misaligns every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.TimeZone;

class IProfileBeanSerializer extends ABeanSerializer<IProfile> {

	IProfileBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IProfile> clazz, IProfile instance, ByteBuffer target) throws IOException, FizApiCodecException {
		// A null profile is written as the single byte 0 and nothing else.
		if (instance == null) {
			target.put((byte) 0);
			return;
		}
		// Marker 1 is followed by the properties in alphabetical order, from accountId to
		// timeZone, and deserialize reads them back in exactly this sequence.
		target.put((byte) 1);
		java.lang.Long accountId = instance.getAccountId();
		primitiveLongCodec.setToBuffer(target, accountId);
		java.util.Set<? extends IAddress> addresses = instance.getAddresses();
		// The descriptor carries the container type Set and the element type IAddress under the
		// type variable "E". deserialize builds the identical descriptor, and the final false is
		// passed on both sides.
		mainSerializer.serialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), addresses, target, false);
		java.util.Date birthDate = instance.getBirthDate();
		primitiveDateCodec.setToBuffer(target, birthDate);
		String color = instance.getColor();
		primitiveStringCodec.setToBuffer(target, color);
		java.util.Set<? extends IDevice> devices = instance.getDevices();
		mainSerializer.serialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), devices, target, false);
		String firstName = instance.getFirstName();
		primitiveStringCodec.setToBuffer(target, firstName);
		com.dranero.fiz.api.addressbook.GenderEnum gender = instance.getGender();
		// Gender is stored as a string: String.valueOf gives the enum's toString. Reading uses
		// Enum.valueOf, which accepts only constant names, so the round trip holds only while
		// GenderEnum's string form equals its name. A null gender is written as a null string.
		String genderSerial = ((gender == null) ? null : String.valueOf(gender));
		primitiveStringCodec.setToBuffer(target, genderSerial);
		java.lang.Boolean isAccountDeleted = instance.getIsAccountDeleted();
		primitiveBooleanCodec.setToBuffer(target, isAccountDeleted);
		String lastName = instance.getLastName();
		primitiveStringCodec.setToBuffer(target, lastName);
		String locale = instance.getLocale();
		primitiveStringCodec.setToBuffer(target, locale);
		java.util.List<? extends IMedia> medias = instance.getMedias();
		mainSerializer.serialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), medias, target, false);
		com.dranero.fiz.api.common.MetaId metaId = instance.getMetaId();
		primitiveMetaIdCodec.setToBuffer(target, metaId);
		java.lang.Long ownerId = instance.getOwnerId();
		primitiveLongCodec.setToBuffer(target, ownerId);
		java.lang.Boolean pictureDefault = instance.isPictureDefault();
		primitiveBooleanCodec.setToBuffer(target, pictureDefault);
		java.net.URI pictureURI = instance.getPictureURI();
		primitiveURICodec.setToBuffer(target, pictureURI);
		java.net.URI[] pictureURIs = instance.getPictureURIs();
		// The URI array also goes through mainSerializer, described by the array class alone,
		// without element parameters.
		mainSerializer.serialize(GenerifiedClass.get(java.net.URI[].class), pictureURIs, target, false);
		TimeZone timeZone = instance.getTimeZone();
		primitiveTimeZoneCodec.setToBuffer(target, timeZone);
	}

	@Override
	public IProfile deserialize(GenerifiedClass<? extends IProfile> clazz, ByteBuffer source) throws IOException, FizApiCodecException {
		// Any byte other than 0 counts as present. get() consumes the byte, which leaves the
		// buffer positioned at accountId.
		Boolean nullCheckType = (source.get() == 0);
		if (nullCheckType) return null;
		// Always builds a ProfileBean, whatever concrete IProfile was serialized; the clazz
		// argument is not used.
		IProfile returnedObject = new com.dranero.fiz.api.account.ProfileBean();
		returnedObject.setAccountId((java.lang.Long)primitiveLongCodec.getFromBuffer(source));
		// The result of mainSerializer.deserialize is cast to Set<IAddress>. The descriptor must
		// equal the one used in serialize, or this read and every later one go wrong.
		returnedObject.setAddresses((java.util.Set<IAddress>)mainSerializer.deserialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), source, false));
		returnedObject.setBirthDate((java.util.Date)primitiveDateCodec.getFromBuffer(source));
		returnedObject.setColor((String)primitiveStringCodec.getFromBuffer(source));
		returnedObject.setDevices((java.util.Set<IDevice>)mainSerializer.deserialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), source, false));
		returnedObject.setFirstName((String)primitiveStringCodec.getFromBuffer(source));
		String genderSerial = (String)primitiveStringCodec.getFromBuffer(source);
		// Enum.valueOf throws IllegalArgumentException for a string that is not a GenderEnum
		// constant name, so an unknown gender fails the whole read.
		com.dranero.fiz.api.addressbook.GenderEnum gender = ((genderSerial == null) ? null : Enum.valueOf(com.dranero.fiz.api.addressbook.GenderEnum.class, genderSerial));
		returnedObject.setGender(gender);
		java.lang.Boolean isAccountDeleted = (java.lang.Boolean)primitiveBooleanCodec.getFromBuffer(source);
		returnedObject.setIsAccountDeleted(isAccountDeleted);
		String lastName = (String)primitiveStringCodec.getFromBuffer(source);
		returnedObject.setLastName(lastName);
		String locale = (String)primitiveStringCodec.getFromBuffer(source);
		returnedObject.setLocale(locale);
		java.util.List<IMedia> medias = (java.util.List<IMedia>)mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), source, false);
		returnedObject.setMedias(medias);
		com.dranero.fiz.api.common.MetaId metaId = (com.dranero.fiz.api.common.MetaId)primitiveMetaIdCodec.getFromBuffer(source);
		returnedObject.setMetaId(metaId);
		java.lang.Long ownerId = (java.lang.Long)primitiveLongCodec.getFromBuffer(source);
		returnedObject.setOwnerId(ownerId);
		java.lang.Boolean pictureDefault = (java.lang.Boolean)primitiveBooleanCodec.getFromBuffer(source);
		returnedObject.setPictureDefault(pictureDefault);
		java.net.URI pictureURI = (java.net.URI)primitiveURICodec.getFromBuffer(source);
		returnedObject.setPictureURI(pictureURI);
		// The last two reads, the URI array and the time zone, mirror the final writes in
		// serialize. The object is complete only once timeZone has been read.
		java.net.URI[] pictureURIs = (java.net.URI[])mainSerializer.deserialize(GenerifiedClass.get(java.net.URI[].class), source, false);
		returnedObject.setPictureURIs(pictureURIs);
		TimeZone timeZone = (TimeZone)primitiveTimeZoneCodec.getFromBuffer(source);
		returnedObject.setTimeZone(timeZone);
		return returnedObject;
	}

	@Override
	public Integer getFizClassId() {
		return -268636896;
	}
}
