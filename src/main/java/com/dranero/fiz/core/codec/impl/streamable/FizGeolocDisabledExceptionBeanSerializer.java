/*
 * Writes and reads a FizGeolocDisabledException in a compact binary form: one presence byte, then
 * the debug message through primitiveStringCodec. serialize and deserialize must keep the same
 * field order for the bytes to line up.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizGeolocDisabledExceptionBeanSerializer extends ABeanSerializer<FizGeolocDisabledException> {

	FizGeolocDisabledExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizGeolocDisabledException> typeDescr, FizGeolocDisabledException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean is encoded as the single byte 0 and nothing else.
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizGeolocDisabledException deserialize(GenerifiedClass<? extends FizGeolocDisabledException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		byte flag = buf.get();
		// Only 0 means null; any other flag byte is read as present, and the message follows.
		if (flag == 0) {
			return null;
		}
		FizGeolocDisabledException bean = (FizGeolocDisabledException) new FizGeolocDisabledException();
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 27;
	}

}
