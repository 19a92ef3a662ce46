/*
 * Serializes a FizAutologinTokenExpiredException as a single marker byte followed by its debug
 * message. serialize writes 0 and returns for null, otherwise writes 1 and then the message using
 * the inherited primitiveStringCodec. deserialize consumes the marker, returns null on 0, and
 * otherwise reads the message into a newly constructed exception, so both sides depend on the same
 * byte layout.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAutologinTokenExpiredException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizAutologinTokenExpiredExceptionBeanSerializer extends ABeanSerializer<FizAutologinTokenExpiredException> {

	FizAutologinTokenExpiredExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizAutologinTokenExpiredException> gc, FizAutologinTokenExpiredException o,
			ByteBuffer buf) throws IOException, FizApiCodecException {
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
	public FizAutologinTokenExpiredException deserialize(GenerifiedClass<? extends FizAutologinTokenExpiredException> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		// The marker must be read before the message, and any nonzero value means present.
		if(buf.get() == 0)
			return null;
		FizAutologinTokenExpiredException result = new FizAutologinTokenExpiredException();
		
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id this serializer returns for its bean type.
		return 8;
	}
	
}
