/*
 * Writes and reads a FizApiEmailInvalidException in a binary ByteBuffer layout. The layout is a
 * presence byte, then the identifier info through the main serializer, then the debug message
 * through the string codec. serialize and deserialize must keep the same field order, because
 * deserialize reads the fields back by position with no key of their own.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * {@link ABeanSerializer} for {@link com.dranero.fiz.api.account.FizApiEmailInvalidException}
 */
class FizApiEmailInvalidExceptionBeanSerializer extends ABeanSerializer<FizApiEmailInvalidException> {

	FizApiEmailInvalidExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiEmailInvalidException> genericClass, FizApiEmailInvalidException value, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		if (value == null) {
			// A null value takes exactly one byte, 0, and deserialize returns null after reading
			// only that byte.
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		AccountIdentifierInfo identifierInfo = (AccountIdentifierInfo) value.getIdentifierInfo();
		GenerifiedClass<AccountIdentifierInfo> identifierInfoClass = GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierInfo.class);
		// The identifier info is nested through mainSerializer with the last argument false, the
		// same flag deserialize passes when reading it back.
		mainSerializer.serialize(identifierInfoClass, identifierInfo, byteBuffer, false);
		String debugMessage = (String) value.getDebugMessage();
		primitiveStringCodec.setToBuffer(byteBuffer, debugMessage);
	}

	@Override
	public FizApiEmailInvalidException deserialize(GenerifiedClass<? extends FizApiEmailInvalidException> genericClass, ByteBuffer byteBuffer)
			throws IOException, FizApiCodecException {
		// Any byte other than 0 counts as a present value, not only 1.
		if (byteBuffer.get() == 0) {
			return null;
		}
		FizApiEmailInvalidException value = new FizApiEmailInvalidException();
		AccountIdentifierInfo identifierInfo = (AccountIdentifierInfo) mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierInfo.class),
				byteBuffer, false);
		value.setIdentifierInfo(identifierInfo);
		java.lang.String debugMessage = primitiveStringCodec.getFromBuffer(byteBuffer);
		value.setDebugMessage(debugMessage);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id 17 reported for this bean type.
		return 17;
	}
}
