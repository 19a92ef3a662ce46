/*
 * Writes an OpenGraphMedia bean into a ByteBuffer and reads it back, using the main serializer
 * passed to the constructor. serialize emits a presence byte and then the seven properties through
 * the inherited primitive codecs. deserialize must consume them in exactly that order, because
 * nothing in the stream labels the fields. getFizClassId reports a fixed id for the type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class OpenGraphMediaBeanSerializer  extends ABeanSerializer<OpenGraphMedia> {
	OpenGraphMediaBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	public void serialize(GenerifiedClass<? extends OpenGraphMedia> gc, OpenGraphMedia value, ByteBuffer buffer) throws IOException, FizApiCodecException{
		// A null bean becomes the single byte 0 with no fields after it, so deserialize returns
		// null after reading only that byte.
		if(value==null){
			buffer.put((byte)0);
		}else{
			// Byte 1 marks a present bean; each boxed property may still be null and is handed to
			// its codec as it is.
			buffer.put((byte)1);
			Boolean autoplay=value.getAutoplay();
			primitiveBooleanCodec.setToBuffer(buffer, autoplay);
			String from=value.getFrom();
			primitiveStringCodec.setToBuffer(buffer, from);
			Integer height=value.getHeight();
			primitiveIntegerCodec.setToBuffer(buffer, height);
			String secureUrl=value.getSecureUrl();
			primitiveStringCodec.setToBuffer(buffer, secureUrl);
			String type=value.getType();
			primitiveStringCodec.setToBuffer(buffer, type);
			String url=value.getUrl();
			primitiveStringCodec.setToBuffer(buffer, url);
			Integer width=value.getWidth();
			primitiveIntegerCodec.setToBuffer(buffer, width);
		}
	}
	public OpenGraphMedia deserialize(GenerifiedClass<? extends OpenGraphMedia> gc, ByteBuffer buffer) throws IOException, FizApiCodecException{
		Byte b=buffer.get();
		// Any nonzero presence byte, not only 1, is taken as a present bean.
		if(b==0){
			return null;
		}else{
			// Each getFromBuffer call advances the buffer, so moving or dropping one read
			// misaligns every field after it; for example, swapping the from and height reads
			// would parse string bytes as an integer.
			OpenGraphMedia result=new OpenGraphMedia();
			Boolean autoplay=primitiveBooleanCodec.getFromBuffer(buffer);
			result.setAutoplay(autoplay);
			String from=primitiveStringCodec.getFromBuffer(buffer);
			result.setFrom(from);
			Integer height=primitiveIntegerCodec.getFromBuffer(buffer);
			result.setHeight(height);
			String secureUrl=primitiveStringCodec.getFromBuffer(buffer);
			result.setSecureUrl(secureUrl);
			String type=primitiveStringCodec.getFromBuffer(buffer);
			result.setType(type);
			String url=primitiveStringCodec.getFromBuffer(buffer);
			result.setUrl(url);
			Integer width=primitiveIntegerCodec.getFromBuffer(buffer);
			result.setWidth(width);
			return result;
		}
	}
	public Integer getFizClassId(){
		return 1371376476;
	}
}
