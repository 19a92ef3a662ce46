/*
 * Writes a PaginatedCollection to a ByteBuffer and reads it back in a fixed order: a presence
 * byte, the integer count, the datas collection, nextPageId, remain, size and start. The scalar
 * fields go through the primitive integer and string codecs. datas is handed to the main
 * serializer with a generic descriptor for a Collection of IApiKey, combined with the descriptor
 * passed for this bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;

class PaginatedCollectionBeanSerializer extends ABeanSerializer<PaginatedCollection> {

	PaginatedCollectionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	
	public void serialize(GenerifiedClass<? extends PaginatedCollection> desc, PaginatedCollection bean, ByteBuffer output) throws IOException, FizApiCodecException {
		// Null is written as the lone byte 0, and deserialize returns null when it reads that
		// byte.
		if (bean == null) {
			//pas de data, direct fin du bean
			output.put((byte)0);
			return;
		}
		//bean standard
		output.put((byte)1);
		Integer count = bean.getCount();
		primitiveIntegerCodec.setToBuffer(output, count);
		Collection datas = bean.getDatas();
		// The descriptor built here must match the one built in deserialize exactly, or the
		// collection written here will not be read back the same way.
		this.mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IApiKey.class, "E", "T", null)}).replaceFromParent(desc), datas, output, false);
		String nextPageId = bean.getNextPageId();
		primitiveStringCodec.setToBuffer(output, nextPageId);
		Integer remain = bean.getRemain();
		primitiveIntegerCodec.setToBuffer(output, remain);
		Integer size = bean.getSize();
		primitiveIntegerCodec.setToBuffer(output, size);
		Integer start = bean.getStart();
		primitiveIntegerCodec.setToBuffer(output, start);
	}
	

	@Override
	public PaginatedCollection deserialize(GenerifiedClass<? extends PaginatedCollection> desc, ByteBuffer input) throws IOException, FizApiCodecException {
		byte main = input.get();
		if (main == 0) {
			//bean nul
			return null;
		}
		PaginatedCollection bean = new PaginatedCollection();
		bean.setCount(primitiveIntegerCodec.getFromBuffer(input));
		// datas sits between count and nextPageId in the stream, so it must be read at this point
		// for the following integer and string fields to line up.
		bean.setDatas(this.mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IApiKey.class, "E", "T", null)}).replaceFromParent(desc), input, false));
		bean.setNextPageId(primitiveStringCodec.getFromBuffer(input));
		bean.setRemain(primitiveIntegerCodec.getFromBuffer(input));
		bean.setSize(primitiveIntegerCodec.getFromBuffer(input));
		bean.setStart(primitiveIntegerCodec.getFromBuffer(input));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return -1158742946;
	}
	
}
