/*
 * Writes a PaginationRequest to a ByteBuffer as a presence byte, the integer count and the MetaId
 * itemId, and reads them back in that same order. Fields carry no names in the stream, so
 * serialize and deserialize must keep identical order and codecs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class PaginationRequestBeanSerializer extends ABeanSerializer<PaginationRequest> {

	PaginationRequestBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	
	public void serialize(GenerifiedClass<? extends PaginationRequest> desc, PaginationRequest bean, ByteBuffer output) throws IOException, FizApiCodecException {
		// Null becomes the single byte 0 with no fields following.
		if (bean == null) {
			//pas de data, direct fin du bean
			output.put((byte)0);
			return;
		}
		//bean standard
		output.put((byte)1);
		Integer count = bean.getCount();
		primitiveIntegerCodec.setToBuffer(output, count);
		MetaId itemId = bean.getItemId();
		primitiveMetaIdCodec.setToBuffer(output, itemId);
	}
	

	@Override
	public PaginationRequest deserialize(GenerifiedClass<? extends PaginationRequest> desc, ByteBuffer input) throws IOException, FizApiCodecException {
		byte main = input.get();
		// Only 0 is read as null; any other marker means count and itemId follow.
		if (main == 0) {
			//bean nul
			return null;
		}
		PaginationRequest bean = new PaginationRequest();
		bean.setCount(primitiveIntegerCodec.getFromBuffer(input));
		bean.setItemId(primitiveMetaIdCodec.getFromBuffer(input));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 1809194904;
	}
	
}
