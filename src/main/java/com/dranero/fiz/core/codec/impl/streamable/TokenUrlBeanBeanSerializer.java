/*
 * Writes a TokenUrlBean to a ByteBuffer as a presence byte followed by its expiration date and
 * then its link, and reads it back in that same order, so serialize and deserialize must change
 * together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;

class TokenUrlBeanBeanSerializer extends ABeanSerializer<TokenUrlBean> {

	TokenUrlBeanBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends TokenUrlBean> generifiedObjectClass, TokenUrlBean bean, ByteBuffer bf) throws IOException, FizApiCodecException {
		// A null bean costs one byte, 0, which deserialize turns back into null without reading
		// further.
		if (null == bean) {
			bf.put((byte) 0);
		} else {
			bf.put((byte) 1);
			Date expirationDate = bean.getExpirationDate();
			primitiveDateCodec.setToBuffer(bf, expirationDate);
			URI link = bean.getLink();
			primitiveURICodec.setToBuffer(bf, link);
		}
	}

	@Override
	public TokenUrlBean deserialize(GenerifiedClass<? extends TokenUrlBean> generifiedObjectClass, ByteBuffer bf) throws IOException, FizApiCodecException {
		// Any non-zero marker, not only 1, is read as a present bean.
		byte firstByte = bf.get();
		if (0 == firstByte) {
			return  null;
		}
		TokenUrlBean bean = new TokenUrlBean();
		bean.setExpirationDate(primitiveDateCodec.getFromBuffer(bf));
		bean.setLink(primitiveURICodec.getFromBuffer(bf));

		return bean;
		
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class identifier reported for this bean type.
		return 1565740893;
	}
}
