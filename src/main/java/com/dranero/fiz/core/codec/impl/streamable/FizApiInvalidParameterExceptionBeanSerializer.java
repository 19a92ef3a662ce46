/*
 * Encodes a FizApiInvalidParameterException as a presence byte followed by its debug message,
 * written and read back through primitiveStringCodec. The two methods must stay in step, since the
 * message is found by its position after the presence byte.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * {@link ABeanSerializer} for {@link com.dranero.fiz.api.FizApiInvalidParameterException}
 */
class FizApiInvalidParameterExceptionBeanSerializer extends ABeanSerializer<FizApiInvalidParameterException> {

	FizApiInvalidParameterExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiInvalidParameterException> genericClass, FizApiInvalidParameterException value, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (value == null) {
			// Null becomes the single byte 0; deserialize consumes that byte and returns null,
			// while any nonzero byte makes it read the message next.
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		String debugMessage = (String) value.getDebugMessage();
		primitiveStringCodec.setToBuffer(byteBuffer, debugMessage);
	}

	@Override
	public FizApiInvalidParameterException deserialize(GenerifiedClass<? extends FizApiInvalidParameterException> genericClass, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (byteBuffer.get() == 0) {
			return null;
		}
		// A new exception is built on each call, and only its debug message is restored from the
		// buffer.
		FizApiInvalidParameterException value = new FizApiInvalidParameterException();
		java.lang.String debugMessage = primitiveStringCodec.getFromBuffer(byteBuffer);
		value.setDebugMessage(debugMessage);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id 502 reported for this bean type.
		return 502;
	}
}
