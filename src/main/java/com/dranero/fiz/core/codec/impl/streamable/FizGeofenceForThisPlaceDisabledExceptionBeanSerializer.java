/*
 * Encodes a FizGeofenceForThisPlaceDisabledException as one presence byte, 0 meaning null and 1
 * meaning a value follows. A present value is followed by its debug message via
 * primitiveStringCodec. deserialize reads the presence byte and then the string, mirroring
 * serialize.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizGeofenceForThisPlaceDisabledExceptionBeanSerializer extends ABeanSerializer<FizGeofenceForThisPlaceDisabledException> {

	FizGeofenceForThisPlaceDisabledExceptionBeanSerializer(AGeneratedSerializer aGenSer) {
		super(aGenSer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizGeofenceForThisPlaceDisabledException> valueType, FizGeofenceForThisPlaceDisabledException value,
			ByteBuffer bb) throws IOException, FizApiCodecException {
		if (value == null) {
			bb.put((byte) 0);
			return;
		}
		bb.put((byte) 1);
		String _debugMessage_ = value.getDebugMessage();
		primitiveStringCodec.setToBuffer(bb, _debugMessage_);
	}

	@Override
	public FizGeofenceForThisPlaceDisabledException deserialize(GenerifiedClass<? extends FizGeofenceForThisPlaceDisabledException> valueType, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// Only 0 means null; any other first byte is taken as present. For example, a non-null
		// bean with a message is read back as a new bean carrying that message.
		if (bb.get() == 0)
			return null;

		FizGeofenceForThisPlaceDisabledException value = new FizGeofenceForThisPlaceDisabledException();
		String _debugMessage_ = primitiveStringCodec.getFromBuffer(bb);
		value.setDebugMessage(_debugMessage_);
		return value;
	}

	@Override
	public Integer getFizClassId() {
		// Neither serialize nor deserialize writes or checks this id.
		return 29;
	}

}
