/*
 * Serializes a FizOrangeApiOrangeIdAlreadyAssociatedException as a presence flag and then its
 * debug message, and deserializes in the same order. A null bean uses one byte. A non-null bean
 * uses the flag plus whatever primitiveStringCodec writes for the message, and it is read back
 * into a new instance.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizOrangeApiOrangeIdAlreadyAssociatedExceptionBeanSerializer extends ABeanSerializer<FizOrangeApiOrangeIdAlreadyAssociatedException> {

	FizOrangeApiOrangeIdAlreadyAssociatedExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizOrangeApiOrangeIdAlreadyAssociatedException> gc, FizOrangeApiOrangeIdAlreadyAssociatedException bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			buffer.put((byte) 0);
			// After the 0 flag nothing else is written, and deserialize returns before it reads
			// any string.
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		// The message goes through the shared string codec, so its encoding must match
		// getFromBuffer below.
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizOrangeApiOrangeIdAlreadyAssociatedException deserialize(GenerifiedClass<? extends FizOrangeApiOrangeIdAlreadyAssociatedException> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Reads and consumes the flag; a flag other than 0 means the bean is present.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		FizOrangeApiOrangeIdAlreadyAssociatedException bean = new FizOrangeApiOrangeIdAlreadyAssociatedException();
		String fieldValue;
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed negative class identifier for this bean type.
		return -201;
	}

}
