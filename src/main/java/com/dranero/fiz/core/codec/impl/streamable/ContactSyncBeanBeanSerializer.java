/*
 * Writes and reads a ContactSyncBean to and from a ByteBuffer as a presence byte followed by date,
 * deletedIds, isSync, syncToken and updatedCreated, in that order. Scalar fields go through the
 * inherited primitive codecs. The two lists go through the main serializer together with their
 * element types. Deserialization reads the fields positionally in the same order, so any change to
 * one method must be mirrored in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class ContactSyncBeanBeanSerializer extends ABeanSerializer<ContactSyncBean> {

	ContactSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ContactSyncBean> genClass, ContactSyncBean obj, ByteBuffer destBuffer) throws IOException, FizApiCodecException {
		// A null bean is written as a single 0 byte, and every other bean starts with 1.
		if (obj == null) {
			destBuffer.put((byte) 0);
			return;
		}
		destBuffer.put((byte) 1);
		// date
		java.util.Date date = obj.getDate();
		primitiveDateCodec.setToBuffer(destBuffer, date);
		// deletedIds
		java.util.List<MetaId> deletedIds = obj.getDeletedIds();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), deletedIds, destBuffer, false);
		// isSync
		Boolean isSync = obj.getIsSync();
		primitiveBooleanCodec.setToBuffer(destBuffer, isSync);
		// syncToken
		String syncToken = obj.getSyncToken();
		primitiveStringCodec.setToBuffer(destBuffer, syncToken);
		// updatedCreated
		java.util.List<IContact> updatedCreated = obj.getUpdatedCreated();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IContact.class, "E", null, null)), updatedCreated, destBuffer, false);
	}

	@Override
	public ContactSyncBean deserialize(GenerifiedClass<? extends ContactSyncBean> genClass, ByteBuffer srcBuffer) throws IOException, FizApiCodecException {
		// Only 0 means null. Any other marker byte is treated as a present bean.
		byte isNotnullMarker = srcBuffer.get();
		if (isNotnullMarker == 0) {
			return null;
		}
		final ContactSyncBean obj = new ContactSyncBean();
		// date
		java.util.Date date = primitiveDateCodec.getFromBuffer(srcBuffer);
		obj.setDate(date);
		// deletedIds
		java.util.List<MetaId> deletedIds = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), srcBuffer, false);
		obj.setDeletedIds(deletedIds);
		// isSync
		boolean isSync = primitiveBooleanCodec.getFromBuffer(srcBuffer);
		obj.setIsSync(isSync);
		// syncToken
		String syncToken = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setSyncToken(syncToken);
		// updatedCreated
		java.util.List<IContact> updatedCreated = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IContact.class, "E", null, null)), srcBuffer, false);
		obj.setUpdatedCreated(updatedCreated);
		return obj;
	}

	@Override
	public Integer getFizClassId() {
		// Returns the fixed class id this serializer reports for ContactSyncBean.
		return -292618997;
	}

}
