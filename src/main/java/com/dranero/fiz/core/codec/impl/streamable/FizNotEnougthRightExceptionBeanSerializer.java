/*
 * Round-trips a FizNotEnougthRightException through a ByteBuffer as a presence byte followed by
 * its debug message, written through primitiveStringCodec. A non-null bean is read back as a new
 * instance that carries only that message.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizNotEnougthRightExceptionBeanSerializer extends ABeanSerializer<FizNotEnougthRightException> {

	FizNotEnougthRightExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizNotEnougthRightException> gc, FizNotEnougthRightException bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean is written as the single byte 0, so serializing null and then
			// deserializing gives null after one byte is consumed.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizNotEnougthRightException deserialize(GenerifiedClass<? extends FizNotEnougthRightException> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// This get consumes the presence byte before the string is read.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		// A fresh instance is built, so only the debug message survives the round trip.
		FizNotEnougthRightException bean = new FizNotEnougthRightException();
		String fieldValue;
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Class identifier that this serializer reports.
		return 7;
	}

}
