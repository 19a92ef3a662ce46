/*
 * Writes a color input bean into a byte buffer and reads it back. The bean is stored as a one-byte
 * presence marker followed by its cc, metaId and name fields, each through an inherited primitive
 * codec. The write order and the read order must match field for field, because the stream carries
 * no field names or tags. getFizClassId returns a fixed class id for this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class ColorInputBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.color.ColorInputBean> {

	ColorInputBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.color.ColorInputBean> gc, com.dranero.fiz.color.ColorInputBean originalBean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00 and nothing more, so deserialize returns
		// null after consuming only that byte.
		if (originalBean == null) {
			buffer.put((byte) 0x00);
			return;
		}
		
		// A non-null bean is marked with 0x01 before its fields.
		buffer.put((byte) 0x1);
		
		String cc = originalBean.getCc();
		primitiveStringCodec.setToBuffer(buffer, cc);
	
		MetaId metaId = originalBean.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
	
		String name = originalBean.getName();
		primitiveStringCodec.setToBuffer(buffer, name);
	}
	
	@Override
	public com.dranero.fiz.color.ColorInputBean deserialize(GenerifiedClass<? extends com.dranero.fiz.color.ColorInputBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		byte hasObj = buffer.get();

		// Only 0x00 means absent; any other marker byte, not just 0x01, is read as a present bean.
		if (hasObj == 0x00) {
			return null;
		}

		com.dranero.fiz.color.ColorInputBean resultBean = new com.dranero.fiz.color.ColorInputBean();

		// Fields are read in exactly the order serialize wrote them: cc, then metaId, then name.
		String cc = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setCc(cc);

		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setMetaId(metaId);

		String name = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setName(name);

		return resultBean;
	}
	
	@Override
	public Integer getFizClassId() {
		return 0x22;
	}
}
