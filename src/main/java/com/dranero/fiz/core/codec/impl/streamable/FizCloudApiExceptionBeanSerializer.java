/*
 * Writes and reads a FizCloudApiException as a presence byte, 0 for null and 1 otherwise, followed
 * by its debug message through the inherited primitiveStringCodec. Deserializing reads the byte,
 * returns null on 0, and otherwise creates a new exception and sets only the message, so both
 * methods must follow the same byte order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizCloudApiExceptionBeanSerializer extends ABeanSerializer<FizCloudApiException> {

	FizCloudApiExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizCloudApiException> gc, FizCloudApiException o, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		if(o == null ) {
			buf.put((byte)0);
			return;
		} else
			buf.put((byte)1);
		
		String debugMessage;
		debugMessage = o.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizCloudApiException deserialize(GenerifiedClass<? extends FizCloudApiException> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {	
		// A nonzero marker of any value is treated as present.
		if(buf.get() == 0)
			return null;
		FizCloudApiException result = new FizCloudApiException();
		
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id this serializer reports; here it is negative.
		return -210;
	}
	
}
