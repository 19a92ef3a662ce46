/*
 * Writes and reads a FizGPlayStoreCannotTalkToGoogleException in a compact binary form. The form
 * is a presence byte, 0 for null or 1 for a value, then the debug message through
 * primitiveStringCodec. deserialize consumes the bytes in the order serialize wrote them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizGPlayStoreCannotTalkToGoogleExceptionBeanSerializer extends ABeanSerializer<FizGPlayStoreCannotTalkToGoogleException> {

	FizGPlayStoreCannotTalkToGoogleExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizGPlayStoreCannotTalkToGoogleException> valueType, FizGPlayStoreCannotTalkToGoogleException value,
			ByteBuffer bb) throws IOException, FizApiCodecException {
		if (value == null) {
			bb.put((byte) 0);
			return;
		}
		bb.put((byte) 1);
		String _debugMessage_ = value.getDebugMessage();
		primitiveStringCodec.setToBuffer(bb, _debugMessage_);
	}

	@Override
	public FizGPlayStoreCannotTalkToGoogleException deserialize(GenerifiedClass<? extends FizGPlayStoreCannotTalkToGoogleException> valueType, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// A first byte of 0 returns null and reads nothing more, while any other byte leads on to
		// the message. For example, a null value occupies exactly one byte.
		if (bb.get() == 0)
			return null;

		FizGPlayStoreCannotTalkToGoogleException value = new FizGPlayStoreCannotTalkToGoogleException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// This id does not appear in the bytes written by serialize.
		return 402;
	}

}
