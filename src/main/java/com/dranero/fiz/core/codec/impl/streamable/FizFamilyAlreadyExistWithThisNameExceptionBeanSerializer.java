/*
 * Serializes a FizFamilyAlreadyExistWithThisNameException to a ByteBuffer and back. The layout is
 * one presence byte, 0 for null or 1 for a value, then the debug message written by
 * primitiveStringCodec. Reading must follow the same order as writing.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizFamilyAlreadyExistWithThisNameExceptionBeanSerializer extends ABeanSerializer<FizFamilyAlreadyExistWithThisNameException> {

	FizFamilyAlreadyExistWithThisNameExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizFamilyAlreadyExistWithThisNameException> valueType, FizFamilyAlreadyExistWithThisNameException value,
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
	public FizFamilyAlreadyExistWithThisNameException deserialize(GenerifiedClass<? extends FizFamilyAlreadyExistWithThisNameException> valueType,
			ByteBuffer bb) throws IOException, FizApiCodecException {
		// The presence byte is consumed first. A value of 0 returns null without reading further,
		// and any other value leads on to the message string.
		if (bb.get() == 0)
			return null;

		FizFamilyAlreadyExistWithThisNameException value = new FizFamilyAlreadyExistWithThisNameException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// serialize and deserialize neither emit nor verify this id.
		return 13;
	}

}
