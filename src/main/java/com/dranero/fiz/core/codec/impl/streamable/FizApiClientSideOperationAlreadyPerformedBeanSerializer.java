/*
 * Writes this already-performed bean into a ByteBuffer and reads it back. It uses one presence
 * byte followed by the debug message, which goes through primitiveStringCodec. The field order in
 * serialize and deserialize must match, because the reader finds each value only by its position
 * in the buffer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiClientSideOperationAlreadyPerformedBeanSerializer extends ABeanSerializer<FizApiClientSideOperationAlreadyPerformed> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizApiClientSideOperationAlreadyPerformedBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizApiClientSideOperationAlreadyPerformed> fizClass,
			FizApiClientSideOperationAlreadyPerformed bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// A null bean is one 0 byte; the reader returns null after consuming just that byte.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// Example: a bean with message "m" produces byte 1 and then the codec's bytes for "m".
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizApiClientSideOperationAlreadyPerformed deserialize(GenerifiedClass<? extends FizApiClientSideOperationAlreadyPerformed> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			// Only 0 maps to null; any other marker byte value is read as present.
			return null;
		}
	
		// The bean is created before its field is read, and its only field is filled from the
		// buffer.
		FizApiClientSideOperationAlreadyPerformed result = new FizApiClientSideOperationAlreadyPerformed();
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A constant id, returned the same way on every call.
		return 511;
	}

}
