/*
 * Writes and reads a FizMediaQuotaExceededException as one presence byte followed by its debug
 * message, encoded through the engine's string codec. deserialize reads the fields in the same
 * order that serialize writes them, so the two methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizMediaQuotaExceededExceptionBeanSerializer extends ABeanSerializer<FizMediaQuotaExceededException> {

	FizMediaQuotaExceededExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizMediaQuotaExceededException> gc, FizMediaQuotaExceededException bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean costs exactly one byte, 0, and deserialize turns that byte back into
			// null.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizMediaQuotaExceededException deserialize(GenerifiedClass<? extends FizMediaQuotaExceededException> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Any byte other than 0 counts as present, not only 1.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		FizMediaQuotaExceededException bean = new FizMediaQuotaExceededException();
		String fieldValue;
		// The string is read right after the presence byte, which mirrors the write order in
		// serialize.
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class identifier that this serializer reports for its bean type.
		return 601;
	}

}
