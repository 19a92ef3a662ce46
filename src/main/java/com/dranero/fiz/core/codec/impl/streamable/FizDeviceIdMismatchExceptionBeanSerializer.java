/*
 * Encodes a FizDeviceIdMismatchException as a presence byte (0 means null, 1 means a value
 * follows) and then its debug message via primitiveStringCodec. deserialize reverses this, reading
 * the presence byte before the string.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizDeviceIdMismatchExceptionBeanSerializer extends ABeanSerializer<FizDeviceIdMismatchException> {

	FizDeviceIdMismatchExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizDeviceIdMismatchException> valueType, FizDeviceIdMismatchException value, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		if (value == null) {
			bb.put((byte) 0);
			return;
		}
		bb.put((byte) 1);
		String _debugMessage_ = value.getDebugMessage();
		primitiveStringCodec.setToBuffer(bb, _debugMessage_);
	}

	@Override
	public FizDeviceIdMismatchException deserialize(GenerifiedClass<? extends FizDeviceIdMismatchException> valueType, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// Only a first byte of 0 yields null; any other value is treated as present. For example,
		// 1 followed by an encoded string yields a new bean with that message.
		if (bb.get() == 0)
			return null;

		FizDeviceIdMismatchException value = new FizDeviceIdMismatchException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// This id is not part of the bytes written by serialize.
		return 15;
	}

}
