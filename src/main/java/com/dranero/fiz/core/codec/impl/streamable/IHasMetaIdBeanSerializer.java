/*
 * Binary serializer for IHasMetaId beans: it writes a one-byte null marker followed, for a
 * non-null bean, by its MetaId, and reads the same layout back. Only the MetaId is carried, so
 * deserialize builds a fresh object from the configuration's object factory and sets just that
 * field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IHasMetaIdBeanSerializer extends ABeanSerializer<IHasMetaId> {
	
	IHasMetaIdBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends IHasMetaId> type, IHasMetaId value, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if(value == null) {
			buffer.put((byte) 0);
			return;
		} 
		
		// mark as non null
		buffer.put((byte) 1);
		
		MetaId metaIdvalue = value.getMetaId();
		// Reading uses the same codec, so the bytes after the marker must keep this layout.
		primitiveMetaIdCodec.setToBuffer(buffer, metaIdvalue);
	}
	
	@Override
	public IHasMetaId deserialize(GenerifiedClass<? extends IHasMetaId> type, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// a 0 marker stands for a null bean
		byte b = buffer.get();
		// Any nonzero marker, not just 1, is treated as a present bean.
		if(b == 0) {
			return null;
		}
		
		// The factory is asked by interface name, so the concrete class built depends on the codec
		// configuration.
		IHasMetaId object = (IHasMetaId) mainSerializer.getCodecConfiguration().getObjectFactory().get(IHasMetaId.class.getName());
		
		MetaId metaIdvalue = primitiveMetaIdCodec.getFromBuffer(buffer);
		object.setMetaId(metaIdvalue);
		
		return object;
	}
	
	@Override
	public Integer getFizClassId() {
		return Integer.valueOf(85571313);
	}
}
