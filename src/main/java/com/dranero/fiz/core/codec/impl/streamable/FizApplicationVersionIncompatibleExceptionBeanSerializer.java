/*
 * Encodes a FizApplicationVersionIncompatibleException as a presence byte, 0 for null and 1
 * otherwise, then its debug message through the inherited primitiveStringCodec. Decoding mirrors
 * this: it reads the byte, returns null on 0, and otherwise creates a new exception and restores
 * only the message. Because nothing else is written, any other state on the exception is lost
 * across a round trip, and the two methods must stay in step.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApplicationVersionIncompatibleExceptionBeanSerializer extends
		ABeanSerializer<FizApplicationVersionIncompatibleException> {

	FizApplicationVersionIncompatibleExceptionBeanSerializer(
			AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(
			GenerifiedClass<? extends FizApplicationVersionIncompatibleException> gc,
			FizApplicationVersionIncompatibleException o, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		if(o == null ) {
			buf.put((byte)0);
			return;
		} else
			buf.put((byte)1);

		// The message is the only payload written after the marker.
		String debugMessage = o.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizApplicationVersionIncompatibleException deserialize(
			GenerifiedClass<? extends FizApplicationVersionIncompatibleException> gc,
			ByteBuffer buf) throws IOException, FizApiCodecException {
		// Any nonzero marker counts as present, so a corrupt byte is read as a bean.
		if(buf.get() == 0)
			return null;
		FizApplicationVersionIncompatibleException result = new FizApplicationVersionIncompatibleException();
		
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id reported for this bean type.
		return 14;
	}
	
}
