/*
 * Writes an OutlookLinkableCalendarBean to a ByteBuffer as one presence byte followed by its four
 * fields, and reads it back the same way. The fields carry no names in the stream. serialize and
 * deserialize must stay mirror images. Both walk color, linked, name and outlookId in the same
 * order through the shared string and boolean codecs, so that order alone defines the byte layout.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class OutlookLinkableCalendarBeanBeanSerializer extends ABeanSerializer<OutlookLinkableCalendarBean> {

	OutlookLinkableCalendarBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	
	public void serialize(GenerifiedClass<? extends OutlookLinkableCalendarBean> desc, OutlookLinkableCalendarBean bean, ByteBuffer output) throws IOException, FizApiCodecException {
		// A null bean is encoded as the single byte 0 with nothing after it, which deserialize
		// turns back into null.
		if (bean == null) {
			//pas de data, direct fin du bean
			output.put((byte)0);
			return;
		}
		//bean standard
		output.put((byte)1);
		// Moving any field here without moving it in deserialize shifts every later field, so the
		// bean would be read back with wrong values.
		String color = bean.getColor();
		primitiveStringCodec.setToBuffer(output, color);
		Boolean linked = bean.isLinked();
		primitiveBooleanCodec.setToBuffer(output, linked);
		String name = bean.getName();
		primitiveStringCodec.setToBuffer(output, name);
		String outlookId = bean.getOutlookId();
		primitiveStringCodec.setToBuffer(output, outlookId);
	}
	

	@Override
	public OutlookLinkableCalendarBean deserialize(GenerifiedClass<? extends OutlookLinkableCalendarBean> desc, ByteBuffer input) throws IOException, FizApiCodecException {
		byte main = input.get();
		// Only 0 means null; any other marker byte is read as a present bean whose fields follow.
		if (main == 0) {
			//bean nul
			return null;
		}
		OutlookLinkableCalendarBean bean = new OutlookLinkableCalendarBean();
		bean.setColor(primitiveStringCodec.getFromBuffer(input));
		bean.setLinked(primitiveBooleanCodec.getFromBuffer(input));
		bean.setName(primitiveStringCodec.getFromBuffer(input));
		bean.setOutlookId(primitiveStringCodec.getFromBuffer(input));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 1551629761;
	}
	
}
