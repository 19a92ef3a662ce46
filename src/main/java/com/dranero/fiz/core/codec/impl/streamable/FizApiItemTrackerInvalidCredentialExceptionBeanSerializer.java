/*
 * Converts a FizApiItemTrackerInvalidCredentialException to bytes and back. serialize writes a
 * presence byte and, for a non-null value, the debug message via primitiveStringCodec. deserialize
 * reads the same layout in the same order and returns a new exception carrying that message.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * {@link ABeanSerializer} for {@link com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException}
 */
class FizApiItemTrackerInvalidCredentialExceptionBeanSerializer extends ABeanSerializer<FizApiItemTrackerInvalidCredentialException> {

	FizApiItemTrackerInvalidCredentialExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiItemTrackerInvalidCredentialException> genericClass, FizApiItemTrackerInvalidCredentialException value, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (value == null) {
			// A null exception writes only the byte 0, so no string follows it in the buffer.
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		String debugMessage = (String) value.getDebugMessage();
		primitiveStringCodec.setToBuffer(byteBuffer, debugMessage);
	}

	@Override
	public FizApiItemTrackerInvalidCredentialException deserialize(GenerifiedClass<? extends FizApiItemTrackerInvalidCredentialException> genericClass, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		// For example, a buffer starting with 0 yields null, while one starting with 1 yields an
		// exception whose debug message is the string that follows.
		if (byteBuffer.get() == 0) {
			return null;
		}
		FizApiItemTrackerInvalidCredentialException value = new FizApiItemTrackerInvalidCredentialException();
		java.lang.String debugMessage = primitiveStringCodec.getFromBuffer(byteBuffer);
		value.setDebugMessage(debugMessage);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id 33 reported for this bean type.
		return 33;
	}
}
