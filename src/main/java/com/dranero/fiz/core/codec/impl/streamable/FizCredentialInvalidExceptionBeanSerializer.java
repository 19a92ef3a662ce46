/*
 * Writes and reads a FizCredentialInvalidException as one presence byte, 0 for null and 1
 * otherwise, followed by its debug message through primitiveStringCodec. deserialize must read the
 * bytes in the same order serialize wrote them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizCredentialInvalidExceptionBeanSerializer extends ABeanSerializer<FizCredentialInvalidException> {

	FizCredentialInvalidExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizCredentialInvalidException> valueType, FizCredentialInvalidException value, ByteBuffer bb)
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
	public FizCredentialInvalidException deserialize(GenerifiedClass<? extends FizCredentialInvalidException> valueType, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// Any nonzero first byte counts as present. For example, a null value is stored as the
		// single byte 0 and read back as null.
		if (bb.get() == 0)
			return null;

		FizCredentialInvalidException value = new FizCredentialInvalidException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Neither serialize nor deserialize writes or checks this id.
		return 3;
	}

}
