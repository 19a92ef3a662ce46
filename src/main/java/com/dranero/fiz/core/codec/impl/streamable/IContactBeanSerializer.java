/*
 * Writes an IContact to a ByteBuffer and reads it back into a new ContactBean. serialize puts a
 * presence byte and, for a non-null bean, seventeen fields in a fixed order, and deserialize reads
 * the presence byte and then the same seventeen fields in the same order. Scalar fields go through
 * the inherited primitive codecs, while the collections and the URI array are delegated to
 * mainSerializer with an explicit generic descriptor. Nothing in the stream names the fields, so
 * the matching order in the two methods is what keeps them aligned.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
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

/**
 * Binary serializer for IContact beans; fields are written and read in a fixed order.
 */
class IContactBeanSerializer extends ABeanSerializer<IContact> {

	IContactBeanSerializer(AGeneratedSerializer gen) {
		super(gen);
	}

	public void serialize(GenerifiedClass<? extends IContact> gc, IContact object, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// leading byte marks a null (0) or present (1) bean
		if (object == null) {
			buffer.put((byte) 0);
			return;
		} else {
			buffer.put((byte) 1);
		}
		// Fields are written in alphabetical order of their getters; adding, removing or
		// reordering one here without the same change in deserialize shifts every later read.
		Long accountId = object.getAccountId();
		primitiveLongCodec.setToBuffer(buffer, accountId);
		Set<? extends IAddress> addresses = object.getAddresses();
		// The element type is given as a type argument named "E" because a Set's runtime class
		// carries no element type; the trailing false is passed the same way for every delegated
		// field.
		this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), addresses, buffer, false);
		Date birthDate = object.getBirthDate();
		primitiveDateCodec.setToBuffer(buffer, birthDate);
		SortedSet<? extends IComment> comments = object.getComments();
		this.mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), comments, buffer, false);
		MetaId contactId = object.getContactId();
		primitiveMetaIdCodec.setToBuffer(buffer, contactId);
		Set<? extends IDevice> devices = object.getDevices();
		this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), devices, buffer, false);
		Boolean editable = object.getEditable();
		primitiveBooleanCodec.setToBuffer(buffer, editable);
		MetaId familyId = object.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, familyId);
		String firstName = object.getFirstName();
		primitiveStringCodec.setToBuffer(buffer, firstName);
		String function = object.getFunction();
		primitiveStringCodec.setToBuffer(buffer, function);
		GenderEnum gender = object.getGender();
		// gender is stored via String.valueOf, that is its toString, and deserialize rebuilds it
		// with Enum.valueOf, so the round trip holds only while GenderEnum's toString returns the
		// constant name; null stays null.
		String genderStr = (gender == null ? null : String.valueOf(gender));
		primitiveStringCodec.setToBuffer(buffer, genderStr);
		String lastName = object.getLastName();
		primitiveStringCodec.setToBuffer(buffer, lastName);
		List<? extends IMedia> medias = object.getMedias();
		this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), medias, buffer, false);
		MetaId metaId = object.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
		String note = object.getNote();
		primitiveStringCodec.setToBuffer(buffer, note);
		Boolean pictureDefault = object.isPictureDefault();
		primitiveBooleanCodec.setToBuffer(buffer, pictureDefault);
		URI[] pictureURIs = object.getPictureURIs();
		this.mainSerializer.serialize(GenerifiedClass.get(URI[].class), pictureURIs, buffer, false);

	}

	public IContact deserialize(GenerifiedClass<? extends IContact> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// The leading byte is consumed either way; 0 returns null without reading further, and any
		// other value is treated as a present bean.
		if (buffer.get() == 0) {
			return null;
		}
		// Always builds a ContactBean, whatever concrete IContact was serialized; the gc argument
		// is not used to choose the type.
		IContact o = new ContactBean();

		Long f1 = primitiveLongCodec.getFromBuffer(buffer);
		o.setAccountId(f1);
		// The cast is unchecked; the element types come only from the descriptor given to
		// mainSerializer.
		Set<IAddress> f2 = (Set<IAddress>) this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), buffer, false);
		o.setAddresses(f2);
		Date f3 = primitiveDateCodec.getFromBuffer(buffer);
		o.setBirthDate(f3);
		SortedSet<? extends IComment> f4 = (SortedSet<? extends IComment>) this.mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), buffer, false);
		o.setComments(f4);
		MetaId f5 = primitiveMetaIdCodec.getFromBuffer(buffer);
		o.setContactId(f5);
		Set<IDevice> f6 = (Set<IDevice>) this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), buffer, false);
		o.setDevices(f6);
		Boolean f7 = primitiveBooleanCodec.getFromBuffer(buffer);
		o.setEditable(f7);
		MetaId f8 = primitiveMetaIdCodec.getFromBuffer(buffer);
		o.setFamilyId(f8);
		String f9 = primitiveStringCodec.getFromBuffer(buffer);
		o.setFirstName(f9);
		String f10 = primitiveStringCodec.getFromBuffer(buffer);
		o.setFunction(f10);
		String f11 = primitiveStringCodec.getFromBuffer(buffer);
		// Enum.valueOf throws IllegalArgumentException for a name that is not a GenderEnum
		// constant, which aborts the whole read.
		GenderEnum f11Enum = (f11 == null ? null : Enum.valueOf(GenderEnum.class, f11));
		o.setGender(f11Enum);
		String f12 = primitiveStringCodec.getFromBuffer(buffer);
		o.setLastName(f12);
		List<? extends IMedia> f13 = (List<? extends IMedia>) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), buffer, false);
		o.setMedias(f13);
		MetaId f14 = primitiveMetaIdCodec.getFromBuffer(buffer);
		o.setMetaId(f14);
		String f15 = primitiveStringCodec.getFromBuffer(buffer);
		o.setNote(f15);
		Boolean f16 = primitiveBooleanCodec.getFromBuffer(buffer);
		o.setPictureDefault(f16);
		URI[] f17 = (URI[]) this.mainSerializer.deserialize(GenerifiedClass.get(URI[].class), buffer, false);
		o.setPictureURIs(f17);

		return o;
	}

	/**
	 * Returns a fixed integer for this bean type that no argument or state affects.
	 */
	public Integer getFizClassId() {
		return 992315287;
	}
}
