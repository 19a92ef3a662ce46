/*
 * Converts a FizITunesCannotTalkToAppleException to and from bytes: a leading presence flag, then
 * its debug message via primitiveStringCodec. Both directions follow the same order, so adding a
 * field means changing serialize and deserialize together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizITunesCannotTalkToAppleExceptionBeanSerializer extends ABeanSerializer<FizITunesCannotTalkToAppleException> {

	FizITunesCannotTalkToAppleExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizITunesCannotTalkToAppleException> typeDescr, FizITunesCannotTalkToAppleException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			// Null input yields one byte, 0, and no message.
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizITunesCannotTalkToAppleException deserialize(GenerifiedClass<? extends FizITunesCannotTalkToAppleException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		// The flag is consumed first; 0 returns null, and any other value means a message follows.
		byte flag = buf.get();
		if (flag == 0) {
			return null;
		}
		// The bean is created empty, and its message is then set from the buffer.
		FizITunesCannotTalkToAppleException bean = (FizITunesCannotTalkToAppleException) new FizITunesCannotTalkToAppleException();
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 401 for this type.
		return 401;
	}

}
