/*
 * Serializes a FizApiItemTrackerDuplicateMemberException to a ByteBuffer and back as one presence
 * byte, then the debug message through primitiveStringCodec. Only the debug message travels, and
 * the read side builds a new exception with just that field set.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * {@link ABeanSerializer} for {@link com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException}
 */
class FizApiItemTrackerDuplicateMemberExceptionBeanSerializer extends ABeanSerializer<FizApiItemTrackerDuplicateMemberException> {

	FizApiItemTrackerDuplicateMemberExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiItemTrackerDuplicateMemberException> genericClass, FizApiItemTrackerDuplicateMemberException value, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (value == null) {
			// Writing 0 and returning marks a null value in one byte, which deserialize matches by
			// returning null.
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		String debugMessage = (String) value.getDebugMessage();
		primitiveStringCodec.setToBuffer(byteBuffer, debugMessage);
	}

	@Override
	public FizApiItemTrackerDuplicateMemberException deserialize(GenerifiedClass<? extends FizApiItemTrackerDuplicateMemberException> genericClass, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		// Reading this byte advances the buffer, so the message is read from the next position; a
		// nonzero byte means a value follows.
		if (byteBuffer.get() == 0) {
			return null;
		}
		FizApiItemTrackerDuplicateMemberException value = new FizApiItemTrackerDuplicateMemberException();
		java.lang.String debugMessage = primitiveStringCodec.getFromBuffer(byteBuffer);
		value.setDebugMessage(debugMessage);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id 32 reported for this bean type.
		return 32;
	}
}
