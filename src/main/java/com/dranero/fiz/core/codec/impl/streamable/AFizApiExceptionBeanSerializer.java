/*
 * Encodes an AFizApiException into a ByteBuffer as a presence byte followed by its debug message,
 * and rebuilds it by reading the same bytes in the same order. deserialize takes the instance from
 * the codec configuration's object factory, keyed by the class name, and then fills in the
 * message. getFizClassId supplies the fixed id for this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AFizApiExceptionBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.AFizApiException> {

	AFizApiExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.AFizApiException> gc, com.dranero.fiz.api.AFizApiException t,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (t == null) {
			// A 0 byte alone marks null, and deserialize returns null when it reads it. Any
			// nonzero byte means a message string follows.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);
				String debugMessage = t.getDebugMessage();
			primitiveStringCodec.setToBuffer(buffer, debugMessage);
			}
	@Override
	public com.dranero.fiz.api.AFizApiException deserialize(GenerifiedClass<? extends com.dranero.fiz.api.AFizApiException> gc,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
			byte initByte = buffer.get();
		if (initByte == 0) {
			return null;
		}
		
		com.dranero.fiz.api.AFizApiException newInstance = (com.dranero.fiz.api.AFizApiException) mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.AFizApiException");
				String debugMessage = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setDebugMessage(debugMessage);
				
		return newInstance;
	}

	@Override
	public Integer getFizClassId() {
		return 1686100174;
	}
}
