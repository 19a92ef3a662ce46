/*
 * Writes an AFizApiUnattendedException to a ByteBuffer as one presence byte plus its debug message
 * string, and reads it back in the same order. Reading obtains the instance from the object
 * factory by its class name rather than through a constructor, then sets the message.
 * getFizClassId returns the fixed id that identifies this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AFizApiUnattendedExceptionBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.AFizApiUnattendedException> {

	AFizApiUnattendedExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.AFizApiUnattendedException> gc, com.dranero.fiz.api.AFizApiUnattendedException t,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (t == null) {
			// Null is written as the single byte 0 with nothing after it. deserialize returns null
			// when it reads 0, and otherwise goes on to read the message.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);
				String debugMessage = t.getDebugMessage();
			primitiveStringCodec.setToBuffer(buffer, debugMessage);
			}
	@Override
	public com.dranero.fiz.api.AFizApiUnattendedException deserialize(GenerifiedClass<? extends com.dranero.fiz.api.AFizApiUnattendedException> gc,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
			byte initByte = buffer.get();
		if (initByte == 0) {
			return null;
		}
		
		com.dranero.fiz.api.AFizApiUnattendedException newInstance = (com.dranero.fiz.api.AFizApiUnattendedException) mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.AFizApiUnattendedException");
				String debugMessage = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setDebugMessage(debugMessage);
				
		return newInstance;
	}

	@Override
	public Integer getFizClassId() {
		return 1989184704;
	}
}
