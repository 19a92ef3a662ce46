/*
 * Writes and reads a FizAccountNotFoundInSessionException in a ByteBuffer, using a presence byte
 * followed, for a non-null bean, by its debug message. deserialize creates a new bean with the
 * no-argument constructor and fills it in the order serialize wrote.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizAccountNotFoundInSessionExceptionBeanSerializer extends ABeanSerializer<FizAccountNotFoundInSessionException> {

	FizAccountNotFoundInSessionExceptionBeanSerializer(AGeneratedSerializer seri) {
		super(seri);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizAccountNotFoundInSessionException> generifiedBean, FizAccountNotFoundInSessionException t,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (t == null) {
			buffer.put((byte) 0);
			return;
		} else
			buffer.put((byte) 1);

		// The debug message is the only value written, so it is the only state restored on
		// reading.
		final java.lang.String val1 = t.getDebugMessage();
		primitiveStringCodec.setToBuffer(buffer, val1);

	}

	@Override
	public FizAccountNotFoundInSessionException deserialize(GenerifiedClass<? extends FizAccountNotFoundInSessionException> generifiedBean, ByteBuffer buffer)
			throws IOException, FizApiCodecException {
		// A zero byte returns null; any other value means a bean follows.
		if (buffer.get() == 0)
			return null;

		FizAccountNotFoundInSessionException v_baseBean = new FizAccountNotFoundInSessionException();

		final java.lang.String val1 = primitiveStringCodec.getFromBuffer(buffer);
		v_baseBean.setDebugMessage(val1);

		return v_baseBean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 501 for this bean type.
		return 501;
	}
}
