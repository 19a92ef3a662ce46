/*
 * Converts this geocoding exception bean to and from a ByteBuffer. The layout is one presence
 * byte, then the debug message from primitiveStringCodec. The writer and the reader must agree on
 * that order, since the buffer carries no field names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiAddressNotGeocodableExceptionBeanSerializer extends ABeanSerializer<FizApiAddressNotGeocodableException> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizApiAddressNotGeocodableExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizApiAddressNotGeocodableException> fizClass,
			FizApiAddressNotGeocodableException bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// Null is encoded as one 0 byte and nothing more, so the reader consumes exactly one
			// byte for it.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// For a non-null bean, the only field written after the 1 marker is the debug message.
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizApiAddressNotGeocodableException deserialize(GenerifiedClass<? extends FizApiAddressNotGeocodableException> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			// The marker byte has already been consumed; any value other than 0 continues to the
			// message.
			return null;
		}
	
		FizApiAddressNotGeocodableException result = new FizApiAddressNotGeocodableException();
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A fixed id for this bean type, the same on every call.
		return 28;
	}

}
