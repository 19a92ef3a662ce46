/*
 * Encodes a FizOrangeApiInvalidISE2Exception as a presence byte, 0 for null and 1 otherwise,
 * followed by the debug message through primitiveStringCodec. deserialize mirrors that order: it
 * reads the flag, then the string, and sets the string on a new bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.FizOrangeApiInvalidISE2Exception;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizOrangeApiInvalidISE2ExceptionBeanSerializer extends ABeanSerializer<FizOrangeApiInvalidISE2Exception> {

	FizOrangeApiInvalidISE2ExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizOrangeApiInvalidISE2Exception> gc, FizOrangeApiInvalidISE2Exception bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			// Null writes only the 0 flag.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizOrangeApiInvalidISE2Exception deserialize(GenerifiedClass<? extends FizOrangeApiInvalidISE2Exception> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A flag of 0 means null; any other value, not only 1, means a bean follows.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		FizOrangeApiInvalidISE2Exception bean = new FizOrangeApiInvalidISE2Exception();
		String fieldValue;
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class identifier returned for this bean type.
		return -203;
	}

}
