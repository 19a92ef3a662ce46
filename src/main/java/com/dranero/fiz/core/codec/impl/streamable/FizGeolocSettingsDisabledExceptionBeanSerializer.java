/*
 * Encodes a FizGeolocSettingsDisabledException into a ByteBuffer and decodes it back. The layout
 * is a presence byte followed by the debug message, written and read through the inherited
 * primitiveStringCodec in the same order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizGeolocSettingsDisabledExceptionBeanSerializer extends ABeanSerializer<FizGeolocSettingsDisabledException> {

	FizGeolocSettingsDisabledExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizGeolocSettingsDisabledException> typeDescr, FizGeolocSettingsDisabledException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			// For a null bean only the byte 0 is written, so deserialize returns null without
			// reading further.
			buf.put((byte) 0);
			return;
		}
		// Marker 1 tells deserialize that the message string follows.
		buf.put((byte) 1);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizGeolocSettingsDisabledException deserialize(GenerifiedClass<? extends FizGeolocSettingsDisabledException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		byte flag = buf.get();
		if (flag == 0) {
			return null;
		}
		// The message is the only field read back, mirroring serialize.
		FizGeolocSettingsDisabledException bean = (FizGeolocSettingsDisabledException) new FizGeolocSettingsDisabledException();
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 30 for this type.
		return 30;
	}

}
