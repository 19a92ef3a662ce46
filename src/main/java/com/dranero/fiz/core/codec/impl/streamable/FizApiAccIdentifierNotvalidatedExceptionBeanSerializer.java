/*
 * Serializes this identifier exception bean to a ByteBuffer and back. It writes a presence byte,
 * then the debug message through primitiveStringCodec. Both directions must visit fields in the
 * same order, because the buffer holds values only and no names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiAccIdentifierNotvalidatedExceptionBeanSerializer extends ABeanSerializer<FizApiAccIdentifierNotvalidatedException> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizApiAccIdentifierNotvalidatedExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizApiAccIdentifierNotvalidatedException> fizClass,
			FizApiAccIdentifierNotvalidatedException bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// A null bean becomes a single 0 byte, and the method writes nothing further.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// With message "abc", the buffer receives byte 1 followed by whatever
			// primitiveStringCodec writes for "abc".
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizApiAccIdentifierNotvalidatedException deserialize(GenerifiedClass<? extends FizApiAccIdentifierNotvalidatedException> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			// One byte is consumed here in both cases; only the value 0 ends decoding with null.
			return null;
		}
	
		// A fresh bean is built, and only its debug message is filled from the buffer.
		FizApiAccIdentifierNotvalidatedException result = new FizApiAccIdentifierNotvalidatedException();
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A constant id, returned unchanged on every call.
		return 24;
	}

}
