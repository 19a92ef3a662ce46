/*
 * Encodes a media bean into a ByteBuffer as a presence byte followed by ten fields in a fixed
 * order (albumUid, dataSize, id, mimeType, name, pictureUri, resolutionX, resolutionY,
 * timelineDate, uri), and decodes it by reading the same ten fields in the same order. The layout
 * carries no field names, so adding, removing or reordering a field must be done identically in
 * both methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;

class VerizonMediaBeanSerializer extends ABeanSerializer<VerizonMedia> {

	VerizonMediaBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends VerizonMedia> generifiedObjectClass, VerizonMedia bean, ByteBuffer bf) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0; any bean, even one whose fields are all
		// null, starts with 1.
		if (null == bean) {
			bf.put((byte) 0);
		} else {
			bf.put((byte) 1);
			String albumUid = bean.getAlbumUid();
			 primitiveStringCodec.setToBuffer(bf, albumUid);
			Long dataSize = bean.getDataSize();
			primitiveLongCodec.setToBuffer(bf, dataSize);
			String id = bean.getId();
			 primitiveStringCodec.setToBuffer(bf, id);
			String mimeType = bean.getMimeType();
			 primitiveStringCodec.setToBuffer(bf, mimeType);
			String name = bean.getName();
			 primitiveStringCodec.setToBuffer(bf, name);
			URI pictureUri = bean.getPictureUri();
			primitiveURICodec.setToBuffer(bf, pictureUri);
			Integer resolutionX = bean.getResolutionX();
			 primitiveIntegerCodec.setToBuffer(bf, resolutionX);
			Integer resolutionY = bean.getResolutionY();
			 primitiveIntegerCodec.setToBuffer(bf, resolutionY);
			Date timelineDate = bean.getTimelineDate();
			 primitiveDateCodec.setToBuffer(bf, timelineDate);
			URI uri = bean.getUri();
			primitiveURICodec.setToBuffer(bf, uri);
		}
	}

	@Override
	public VerizonMedia deserialize(GenerifiedClass<? extends VerizonMedia> generifiedObjectClass, ByteBuffer bf) throws IOException, FizApiCodecException {
		// A 0 marker yields null after consuming one byte; any other value counts as present, and
		// all ten fields are read.
		byte firstByte = bf.get();
		if (0 == firstByte) {
			return  null;
		}
		VerizonMedia bean = new VerizonMedia();
		bean.setAlbumUid(primitiveStringCodec.getFromBuffer(bf));
		bean.setDataSize(primitiveLongCodec.getFromBuffer(bf));
		bean.setId(primitiveStringCodec.getFromBuffer(bf));
		bean.setMimeType(primitiveStringCodec.getFromBuffer(bf));
		bean.setName(primitiveStringCodec.getFromBuffer(bf));
		bean.setPictureUri(primitiveURICodec.getFromBuffer(bf));
		// resolutionX is read before resolutionY, matching the write order; swapping them would
		// silently exchange the two dimensions.
		bean.setResolutionX(primitiveIntegerCodec.getFromBuffer(bf));
		bean.setResolutionY(primitiveIntegerCodec.getFromBuffer(bf));
		bean.setTimelineDate(primitiveDateCodec.getFromBuffer(bf));
		bean.setUri(primitiveURICodec.getFromBuffer(bf));

		return bean;
		
	}

	@Override
	public Integer getFizClassId() {
		return 1344697180;
	}
}
