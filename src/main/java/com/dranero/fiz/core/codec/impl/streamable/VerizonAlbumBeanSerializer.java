/*
 * Encodes an album bean into a ByteBuffer as a presence byte followed by count, name, pictureUri
 * and uid, and decodes the same layout back. Field order is the only thing tying the two methods
 * together, so reordering either side corrupts every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

class VerizonAlbumBeanSerializer extends ABeanSerializer<VerizonAlbum> {

	VerizonAlbumBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends VerizonAlbum> generifiedObjectClass, VerizonAlbum bean, ByteBuffer bf) throws IOException, FizApiCodecException {
		// Null is written as the single byte 0, which deserialize turns back into null.
		if (null == bean) {
			bf.put((byte) 0);
		} else {
			bf.put((byte) 1);
			Integer count = bean.getCount();
			 primitiveIntegerCodec.setToBuffer(bf, count);
			String name = bean.getName();
			 primitiveStringCodec.setToBuffer(bf, name);
			URI pictureUri = bean.getPictureUri();
			primitiveURICodec.setToBuffer(bf, pictureUri);
			String uid = bean.getUid();
			 primitiveStringCodec.setToBuffer(bf, uid);
		}
	}

	@Override
	public VerizonAlbum deserialize(GenerifiedClass<? extends VerizonAlbum> generifiedObjectClass, ByteBuffer bf) throws IOException, FizApiCodecException {
		// Reads mirror the write order exactly: Integer, String, URI, String.
		byte firstByte = bf.get();
		if (0 == firstByte) {
			return  null;
		}
		VerizonAlbum bean = new VerizonAlbum();
		bean.setCount(primitiveIntegerCodec.getFromBuffer(bf));
		bean.setName(primitiveStringCodec.getFromBuffer(bf));
		bean.setPictureUri(primitiveURICodec.getFromBuffer(bf));
		bean.setUid(primitiveStringCodec.getFromBuffer(bf));

		return bean;
		
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class identifier reported for this bean type.
		return 1676605578;
	}
}
