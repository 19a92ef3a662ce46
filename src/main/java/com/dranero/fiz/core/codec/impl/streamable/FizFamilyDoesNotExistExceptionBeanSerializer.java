/*
 * Stores a FizFamilyDoesNotExistException as a presence byte followed by its debug message. A null
 * value becomes the single byte 0, and a non-null one becomes 1 plus the primitiveStringCodec
 * encoding. deserialize reads the same fields back in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizFamilyDoesNotExistExceptionBeanSerializer extends ABeanSerializer<FizFamilyDoesNotExistException> {

	FizFamilyDoesNotExistExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizFamilyDoesNotExistException> valueType, FizFamilyDoesNotExistException value, ByteBuffer bb)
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
	public FizFamilyDoesNotExistException deserialize(GenerifiedClass<? extends FizFamilyDoesNotExistException> valueType, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// Any nonzero presence byte means a bean follows. For example, 1 then an encoded message
		// yields a new bean whose debug message is that string.
		if (bb.get() == 0)
			return null;

		FizFamilyDoesNotExistException value = new FizFamilyDoesNotExistException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		return 510;
	}

}
