/*
 * Binary codec for FizInvalidTokenException: a presence byte, then the debug message, then the
 * token type written as text, both through primitiveStringCodec. deserialize reads the same three
 * parts in the same order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizInvalidTokenExceptionBeanSerializer extends ABeanSerializer<FizInvalidTokenException> {

	FizInvalidTokenExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizInvalidTokenException> typeDescr, FizInvalidTokenException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
		// A null token type stays null; otherwise the enum is written via String.valueOf.
		final String dummyTokenType = (bean.getTokenType() == null ? null : String.valueOf(bean.getTokenType()));
		primitiveStringCodec.setToBuffer(buf, dummyTokenType);
	}

	@Override
	public FizInvalidTokenException deserialize(GenerifiedClass<? extends FizInvalidTokenException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		byte flag = buf.get();
		if (flag == 0) {
			return null;
		}
		FizInvalidTokenException bean = (FizInvalidTokenException) new FizInvalidTokenException();
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		// Read order matches write order: message first, token type second.
		final String dummyTokenType = (String) primitiveStringCodec.getFromBuffer(buf);
		// Enum.valueOf needs the text to equal a TokenTypeEnum constant name exactly, otherwise it
		// throws IllegalArgumentException; null text leaves the token type null.
		bean.setTokenType((dummyTokenType == null ? null : Enum.valueOf(com.dranero.fiz.api.account.TokenTypeEnum.class, dummyTokenType)));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 16 for this type.
		return 16;
	}

}
