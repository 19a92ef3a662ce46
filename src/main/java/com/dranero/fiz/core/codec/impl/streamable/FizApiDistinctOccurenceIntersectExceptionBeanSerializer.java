/*
 * Encodes this intersect exception bean to a ByteBuffer and decodes it back. The format is one
 * presence byte, then the debug message through primitiveStringCodec. serialize and deserialize
 * must keep the same field order, because no field names are stored and the reader depends on
 * position alone.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiDistinctOccurenceIntersectExceptionBeanSerializer extends ABeanSerializer<FizApiDistinctOccurenceIntersectException> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizApiDistinctOccurenceIntersectExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizApiDistinctOccurenceIntersectException> fizClass,
			FizApiDistinctOccurenceIntersectException bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// A null bean is written as a single 0 byte, with no message after it.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// The message follows the 1 marker at once; for "q", the buffer holds 1 and then the
			// codec's bytes for "q".
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizApiDistinctOccurenceIntersectException deserialize(GenerifiedClass<? extends FizApiDistinctOccurenceIntersectException> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			// Only the value 0 returns null; every other marker byte leads on to reading the
			// message.
			return null;
		}
	
		// The bean's only field, the debug message, is read from the byte right after the marker.
		FizApiDistinctOccurenceIntersectException result = new FizApiDistinctOccurenceIntersectException();
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A constant id for this bean type, returned unchanged on every call.
		return 23;
	}

}
