/*
 * Reads and writes a FizApiKeyInsufficientRightsException as a presence byte plus a debug message
 * string. serialize puts byte 1 and the message through primitiveStringCodec, or byte 0 alone for
 * null. deserialize reverses this, reading the fields in the same order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiKeyInsufficientRightsException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * {@link ABeanSerializer} for {@link com.dranero.fiz.api.FizApiKeyInsufficientRightsException}
 */
class FizApiKeyInsufficientRightsExceptionBeanSerializer extends ABeanSerializer<FizApiKeyInsufficientRightsException> {

	FizApiKeyInsufficientRightsExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiKeyInsufficientRightsException> genericClass, FizApiKeyInsufficientRightsException value, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (value == null) {
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		// Only the debug message is written after the presence byte.
		String debugMessage = (String) value.getDebugMessage();
		primitiveStringCodec.setToBuffer(byteBuffer, debugMessage);
	}

	@Override
	public FizApiKeyInsufficientRightsException deserialize(GenerifiedClass<? extends FizApiKeyInsufficientRightsException> genericClass, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		// Any nonzero presence byte, not only 1, leads to reading a message.
		if (byteBuffer.get() == 0) {
			return null;
		}
		FizApiKeyInsufficientRightsException value = new FizApiKeyInsufficientRightsException();
		java.lang.String debugMessage = primitiveStringCodec.getFromBuffer(byteBuffer);
		value.setDebugMessage(debugMessage);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id 509 reported for this bean type.
		return 509;
	}
}
