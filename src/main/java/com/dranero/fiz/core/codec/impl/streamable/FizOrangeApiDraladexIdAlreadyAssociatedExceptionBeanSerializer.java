/*
 * Pairs serialize and deserialize for FizOrangeApiDraladexIdAlreadyAssociatedException, so that
 * what one writes the other reads back in the same order. A null bean round-trips as null. A
 * non-null bean comes back as a fresh instance that carries only its debug message, with any other
 * state left at its constructor defaults.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Binary codec for FizOrangeApiDraladexIdAlreadyAssociatedException: one presence byte, then the
 * debug message string.
 */
class FizOrangeApiDraladexIdAlreadyAssociatedExceptionBeanSerializer extends ABeanSerializer<FizOrangeApiDraladexIdAlreadyAssociatedException> {

	FizOrangeApiDraladexIdAlreadyAssociatedExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizOrangeApiDraladexIdAlreadyAssociatedException> gc, FizOrangeApiDraladexIdAlreadyAssociatedException bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// The null case writes the 0 flag and stops, so no string follows it in the buffer.
		if (bean == null) {
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		// The string codec decides how the message is laid out; getFromBuffer in deserialize must
		// read the same layout.
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizOrangeApiDraladexIdAlreadyAssociatedException deserialize(GenerifiedClass<? extends FizOrangeApiDraladexIdAlreadyAssociatedException> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// The flag is consumed here even when it means absent; any value other than 0 is treated
		// as present.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		FizOrangeApiDraladexIdAlreadyAssociatedException bean = new FizOrangeApiDraladexIdAlreadyAssociatedException();
		String fieldValue;
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Negative class identifier that this serializer reports; it is returned as a fixed value.
		return -202;
	}

}
