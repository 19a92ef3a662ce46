/*
 * Serializes a contact bean to a byte buffer and reads it back. It writes a presence byte, then
 * every field in alphabetical order of property name. Scalar fields use the inherited primitive
 * codecs, and the gender enum travels as a string. The address, device, comment and media
 * collections and the picture URI array are passed to mainSerializer, each with a GenerifiedClass
 * naming the container and its element type. Reading consumes the fields in the identical order,
 * so any change to one side must be made to the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

class ContactBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.addressbook.ContactBean> {

	ContactBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.addressbook.ContactBean> gc, com.dranero.fiz.api.addressbook.ContactBean originalBean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (originalBean == null) {
			buffer.put((byte) 0x00);
			return;
		}
		
		// Marker for a present bean; deserialize treats every byte other than 0x00 as this marker.
		buffer.put((byte) 0x1);
		
		Long accountId = originalBean.getAccountId();
		primitiveLongCodec.setToBuffer(buffer, accountId);
	
		Set<com.dranero.fiz.api.addressbook.IAddress> addresses = originalBean.getAddresses();
	
			// Set<IAddress> is described with the element variable E; the same description must be
			// used when reading it back.
			mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.addressbook.IAddress.class, "E", null, null)}), addresses, buffer, false);
	
		Date birthDate = originalBean.getBirthDate();
		primitiveDateCodec.setToBuffer(buffer, birthDate);
	
		SortedSet<? extends com.dranero.fiz.api.common.IComment> comments = originalBean.getComments();
	
			// comments is declared as a SortedSet of a wildcard subtype of IComment, but it is
			// described to mainSerializer simply as SortedSet<IComment>.
			mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), comments, buffer, false);
	
		MetaId contactId = originalBean.getContactId();
		primitiveMetaIdCodec.setToBuffer(buffer, contactId);
	
		Set<com.dranero.fiz.api.addressbook.IDevice> devices = originalBean.getDevices();
	
			mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.addressbook.IDevice.class, "E", null, null)}), devices, buffer, false);
	
		Boolean editable = originalBean.getEditable();
		primitiveBooleanCodec.setToBuffer(buffer, editable);
	
		MetaId familyId = originalBean.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, familyId);
	
		String firstName = originalBean.getFirstName();
		primitiveStringCodec.setToBuffer(buffer, firstName);
	
		String function = originalBean.getFunction();
		primitiveStringCodec.setToBuffer(buffer, function);
	
	    com.dranero.fiz.api.addressbook.GenderEnum	gender = originalBean.getGender();
		String	genderS = null;
		// A null gender is written as a null string. Otherwise its toString value is written, and
		// deserialize must be able to pass that value to Enum.valueOf.
		if(gender != null) {
			genderS = String.valueOf(gender);
		}
		primitiveStringCodec.setToBuffer(buffer, genderS);
	
		String lastName = originalBean.getLastName();
		primitiveStringCodec.setToBuffer(buffer, lastName);
	
		List<? extends com.dranero.fiz.api.media.IMedia> medias = originalBean.getMedias();
	
			// medias follows the same pattern as the sets, described as List<IMedia>.
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), medias, buffer, false);
	
		MetaId metaId = originalBean.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
	
		String note = originalBean.getNote();
		primitiveStringCodec.setToBuffer(buffer, note);
	
		Boolean pictureDefault = originalBean.isPictureDefault();
		primitiveBooleanCodec.setToBuffer(buffer, pictureDefault);
	
		URI[] pictureURIs = originalBean.getPictureURIs();
	
			// The URI array gets no element descriptor; GenerifiedClass.get receives only the
			// array class.
			mainSerializer.serialize(GenerifiedClass.get(URI[].class), pictureURIs, buffer, false);
	}
	
	@Override
	public com.dranero.fiz.api.addressbook.ContactBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.addressbook.ContactBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		byte hasObj = buffer.get();

		// A 0x00 marker means serialize wrote a null contact, so no field bytes follow it.
		if (hasObj == 0x00) {
			return null;
		}

		com.dranero.fiz.api.addressbook.ContactBean resultBean = new com.dranero.fiz.api.addressbook.ContactBean();

		Long accountId = primitiveLongCodec.getFromBuffer(buffer);
		resultBean.setAccountId(accountId);

		Set<com.dranero.fiz.api.addressbook.IAddress> addresses = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.addressbook.IAddress.class, "E", null, null)}), buffer, false);
		resultBean.setAddresses(addresses);

		Date birthDate = primitiveDateCodec.getFromBuffer(buffer);
		resultBean.setBirthDate(birthDate);

		// The comment set is decoded under the same descriptor used when writing it, and
		// mainSerializer decides its concrete class.
		SortedSet<? extends com.dranero.fiz.api.common.IComment> comments = mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), buffer, false);
		resultBean.setComments(comments);

		MetaId contactId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setContactId(contactId);

		Set<com.dranero.fiz.api.addressbook.IDevice> devices = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.addressbook.IDevice.class, "E", null, null)}), buffer, false);
		resultBean.setDevices(devices);

		Boolean editable = primitiveBooleanCodec.getFromBuffer(buffer);
		resultBean.setEditable(editable);

		MetaId familyId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setFamilyId(familyId);

		String firstName = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setFirstName(firstName);

		String function = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setFunction(function);

		String genderS = primitiveStringCodec.getFromBuffer(buffer);
		com.dranero.fiz.api.addressbook.GenderEnum gender = null;
		if(genderS != null) {
			// Enum.valueOf throws IllegalArgumentException for a string that names no GenderEnum
			// constant.
			gender = Enum.valueOf(com.dranero.fiz.api.addressbook.GenderEnum.class, genderS);
		}
		resultBean.setGender(gender);

		String lastName = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setLastName(lastName);

		List<? extends com.dranero.fiz.api.media.IMedia> medias = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), buffer, false);
		resultBean.setMedias(medias);

		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setMetaId(metaId);

		String note = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setNote(note);

		Boolean pictureDefault = primitiveBooleanCodec.getFromBuffer(buffer);
		resultBean.setPictureDefault(pictureDefault);

		// pictureURIs is the last field, so after this read the buffer position sits just past the
		// contact's bytes, where the next value in the stream begins.
		URI[] pictureURIs = mainSerializer.deserialize(GenerifiedClass.get(URI[].class), buffer, false);
		resultBean.setPictureURIs(pictureURIs);

		return resultBean;
	}
	
	@Override
	public Integer getFizClassId() {
		return 0x4b14918a;
	}
}
