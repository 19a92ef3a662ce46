/*
 * Converts Long values to decimal text and to a binary form made of a presence byte followed by an
 * 8-byte long.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class LongPrimitiveCodec implements IApiPrimitiveCodec<Long> {

	@Override
	public Long decode(String val) throws FizApiCodecException {
		// Empty text decodes to null, whereas the Integer codec rejects it.
		if(val.length() == 0){
			return null;
		}
		try {
			// For example, "42" gives 42L, while "9223372036854775808" overflows and becomes a
			// FizApiCodecException.
			return Long.parseLong(val);
		} catch (NumberFormatException e) {
			throw new FizApiCodecException("cannot parse long " + val, e);
		}
	}

	@Override
	public String encode(Long i) {
		// A null Long encodes as "null", which decode rejects rather than mapping back to null.
		return String.valueOf(i);
	}

	@Override
	public Class<Long> getEncodingClass() {
		return Long.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, Long value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			// Eight value bytes follow the tag, so getFromBuffer must read the tag before getLong.
			buffer.putLong(value);
		}
	}

	@Override
	public Long getFromBuffer(ByteBuffer buffer) {
		byte isNull = buffer.get();
		if (isNull == 0) {
			return null;
		}
		return buffer.getLong();
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x07;
	}

}
