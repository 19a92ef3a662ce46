/*
 * Encodes a FizContactAlreadyExistsException as one marker byte followed by its debug message.
 * serialize writes 0 for a null bean and returns, otherwise 1 and then the message using the
 * inherited primitiveStringCodec. deserialize reads the marker, returns null when it is 0, and
 * otherwise reads the message into a newly created exception. Both methods must keep this layout
 * in step.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizContactAlreadyExistsExceptionBeanSerializer extends ABeanSerializer<FizContactAlreadyExistsException> {

	FizContactAlreadyExistsExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizContactAlreadyExistsException> gc, FizContactAlreadyExistsException o,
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
	public FizContactAlreadyExistsException deserialize(GenerifiedClass<? extends FizContactAlreadyExistsException> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		// The marker is read before the message; any byte except 0 means a bean follows.
		if(buf.get() == 0)
			return null;
		FizContactAlreadyExistsException result = new FizContactAlreadyExistsException();
		
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id reported through getFizClassId for this bean type.
		return 200;
	}
	
}
