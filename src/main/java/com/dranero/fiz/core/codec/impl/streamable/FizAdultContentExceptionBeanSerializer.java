/*
 * Encodes this exception bean into a ByteBuffer and decodes it back, in a compact binary form: one
 * presence byte, then the debug message written by the inherited primitiveStringCodec. No field
 * names go into the buffer, so serialize and deserialize must handle the fields in the same order;
 * the reader depends only on byte position.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.web.FizAdultContentException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizAdultContentExceptionBeanSerializer extends ABeanSerializer<FizAdultContentException> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizAdultContentExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizAdultContentException> fizClass,
			FizAdultContentException bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// A null bean is a single 0 byte with nothing after it, so deserialize stops after
			// reading one byte.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// For a bean whose message is "x", the output is byte 1 followed by the codec's
			// encoding of "x".
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizAdultContentException deserialize(GenerifiedClass<? extends FizAdultContentException> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			return null;
		}

		// Any marker byte other than 0 reaches this line and counts as present, not only 1.
		FizAdultContentException result = new FizAdultContentException();
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A constant id, the same on every call whatever the bean holds.
		return 181818;
	}

}
