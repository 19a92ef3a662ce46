/*
 * Reads and writes a FizMediaCorruptedException as a presence byte followed by its debug message,
 * encoded through primitiveStringCodec in the same order in both directions.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.FizMediaCorruptedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizMediaCorruptedExceptionBeanSerializer extends ABeanSerializer<FizMediaCorruptedException> {

	FizMediaCorruptedExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizMediaCorruptedException> typeDescr, FizMediaCorruptedException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean becomes the single byte 0; deserialize maps that back to null.
			buf.put((byte) 0);
			return;
		}
		// Flag 1 marks a present bean whose message follows.
		buf.put((byte) 1);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizMediaCorruptedException deserialize(GenerifiedClass<? extends FizMediaCorruptedException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		// Any flag other than 0 is read as present.
		byte flag = buf.get();
		if (flag == 0) {
			return null;
		}
		FizMediaCorruptedException bean = (FizMediaCorruptedException) new FizMediaCorruptedException();
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 602 for this type.
		return 602;
	}

}
