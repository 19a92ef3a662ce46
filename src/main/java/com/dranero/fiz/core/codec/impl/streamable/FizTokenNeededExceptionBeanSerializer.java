/*
 * Serializes a FizTokenNeededException as one presence byte and then, when non-null, its debug
 * message through primitiveStringCodec. deserialize mirrors that order exactly, because nothing in
 * the buffer marks where a field starts.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizTokenNeededExceptionBeanSerializer extends ABeanSerializer<FizTokenNeededException>{
	
	FizTokenNeededExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}	
	
	public void serialize(GenerifiedClass<? extends FizTokenNeededException> clazz, FizTokenNeededException bean, ByteBuffer out) throws IOException, FizApiCodecException {
		if(bean == null){
			// Encodes null as a single 0 byte, with nothing after it.
			out.put((byte) 0);
		} else {
			out.put((byte) 1);	  		
			String debugMessage = bean.getDebugMessage();
			primitiveStringCodec.setToBuffer(out, debugMessage);
		}
	}
	
	public FizTokenNeededException deserialize(GenerifiedClass<? extends FizTokenNeededException> clazz, ByteBuffer in) throws IOException, FizApiCodecException {
		// A 0 byte ends the read at once and yields null. Any nonzero value means a message string
		// follows.
		if(in.get() == 0){
			return null;
		} else {
			FizTokenNeededException bean = new FizTokenNeededException();
			bean.setDebugMessage(primitiveStringCodec.getFromBuffer(in));
			return bean;
		}
	}
	
	public Integer getFizClassId() {
		// Fixed id reported for this exception type.
		return 31;
	}
}
