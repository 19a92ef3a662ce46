/*
 * Encodes a FizSecurityException as a presence byte followed by its debug message, written through
 * primitiveStringCodec. deserialize reads the same two parts back in the same order and rebuilds
 * the exception with setDebugMessage.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizSecurityExceptionBeanSerializer extends ABeanSerializer<FizSecurityException>{
	
	FizSecurityExceptionBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}	
	
	public void serialize(GenerifiedClass<? extends FizSecurityException> clazz, FizSecurityException bean, ByteBuffer out) throws IOException, FizApiCodecException {
		if(bean == null){
			// Null is written as a lone 0 byte, and no string follows it.
			out.put((byte) 0);
		} else {
			out.put((byte) 1);	  		
			String debugMessage = bean.getDebugMessage();
			primitiveStringCodec.setToBuffer(out, debugMessage);
		}
	}
	
	public FizSecurityException deserialize(GenerifiedClass<? extends FizSecurityException> clazz, ByteBuffer in) throws IOException, FizApiCodecException {
		// A 0 byte means null, and the method returns before reading a string. Any other value is
		// followed by the message.
		if(in.get() == 0){
			return null;
		} else {
			FizSecurityException bean = new FizSecurityException();
			bean.setDebugMessage(primitiveStringCodec.getFromBuffer(in));
			return bean;
		}
	}
	
	public Integer getFizClassId() {
		// Fixed id reported for this exception type.
		return 506;
	}
}
