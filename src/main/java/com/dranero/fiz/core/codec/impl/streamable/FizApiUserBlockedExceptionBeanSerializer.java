/*
 * Writes and reads a FizApiUserBlockedException as one presence byte followed by its debug
 * message, the only field carried. serialize writes 0 for a null bean and stops, otherwise 1 and
 * then the message through the inherited primitiveStringCodec. deserialize reads that byte back
 * and, when present, builds a new bean and reads the message, so both methods must keep this field
 * order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApiUserBlockedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiUserBlockedExceptionBeanSerializer extends ABeanSerializer<FizApiUserBlockedException> {

	FizApiUserBlockedExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiUserBlockedException> gc, FizApiUserBlockedException o,
			ByteBuffer buf) throws IOException, FizApiCodecException {
		if(o == null ) {
			buf.put((byte)0);
			return;
		} else
			buf.put((byte)1);

		String debugMessage = o.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizApiUserBlockedException deserialize(GenerifiedClass<? extends FizApiUserBlockedException> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		// Only a 0 byte means null; any other value, not just 1, is read as a present bean.
		if(buf.get() == 0)
			return null;
		FizApiUserBlockedException result = new FizApiUserBlockedException();

		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id this serializer reports for its bean type.
		return 18;
	}
	
}
