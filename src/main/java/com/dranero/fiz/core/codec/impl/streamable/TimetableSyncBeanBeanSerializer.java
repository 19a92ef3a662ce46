/*
 * Converts a TimetableSyncBean to and from a ByteBuffer in a fixed binary layout. The layout is a
 * presence byte, then deletedIds, isSync, syncToken and updatedCreated in that order. deserialize
 * must read in exactly the order serialize writes, because no field names or lengths frame the
 * values. The two lists go through mainSerializer with a generic element descriptor, and the
 * scalars use the primitive codecs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class TimetableSyncBeanBeanSerializer extends ABeanSerializer<TimetableSyncBean> {

	TimetableSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends TimetableSyncBean> generifiedClass, TimetableSyncBean toSerialize, ByteBuffer encodeBuffer)
			throws IOException, FizApiCodecException {
		// A null bean is encoded as the single byte 0, and nothing else is written. A non-null
		// bean gets the byte 1 and is followed by its fields.
		if (toSerialize == null) {
			encodeBuffer.put((byte) 0);
			return;
		}
		else {
			encodeBuffer.put((byte) 1);
		}
		

		List<MetaId> fieldValue1 = toSerialize.getDeletedIds();
		// The List<MetaId> descriptor lets mainSerializer encode each element as a MetaId.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), fieldValue1, encodeBuffer, false);
		

		Boolean fieldValue2 = toSerialize.getIsSync();
		primitiveBooleanCodec.setToBuffer(encodeBuffer, fieldValue2);
		

		String fieldValue3 = toSerialize.getSyncToken();
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue3);
		

		List<TimetableBean> fieldValue4 = toSerialize.getUpdatedCreated();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(TimetableBean.class, "E", null, null)}), fieldValue4, encodeBuffer, false);
		
	}

	@Override
	public TimetableSyncBean deserialize(GenerifiedClass<? extends TimetableSyncBean> generifiedClass, ByteBuffer decodeBuffer)
			throws IOException, FizApiCodecException {
		// The presence byte is read as a signed value. Only 0 yields null, and any other value
		// proceeds to decode the fields.
		int v = decodeBuffer.get();
		if (v == 0) {
			return null;
		}

		TimetableSyncBean newinstance = new TimetableSyncBean();
		

		// Must use the same generic descriptor as the write side, or the element bytes would be
		// read as the wrong type.
		List<MetaId> fieldValue1 = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), decodeBuffer, false);
		newinstance.setDeletedIds(fieldValue1);
		

		Boolean fieldValue2 = primitiveBooleanCodec.getFromBuffer(decodeBuffer).booleanValue();
		newinstance.setIsSync(fieldValue2);
		

		String fieldValue3 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		newinstance.setSyncToken(fieldValue3);
		

		List<TimetableBean> fieldValue4 = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(TimetableBean.class, "E", null, null)}), decodeBuffer, false);
		newinstance.setUpdatedCreated(fieldValue4);
		
		return newinstance;
	}

	@Override
	public Integer getFizClassId() {
		return 40;
	}
}
