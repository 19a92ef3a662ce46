/*
 * Converts Float values to decimal text and to a binary form made of a presence byte followed by a
 * 4-byte float.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class FloatPrimitiveCodec implements IApiPrimitiveCodec<Float> {

	@Override
	public Float decode(String val) throws FizApiCodecException {
		try {
			// parseFloat trims whitespace and accepts forms such as "1.5f", "NaN" or "Infinity". A
			// null string throws NullPointerException, which is not wrapped.
			return Float.parseFloat(val);
		} catch (NumberFormatException e) {
			throw new FizApiCodecException("cannot parse int " + val, e);
		}
	}

	@Override
	public String encode(Float i) {
		// A null Float encodes as the text "null".
		return String.valueOf(i);
	}

	@Override
	public Class<Float> getEncodingClass() {
		return Float.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, Float value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			buffer.putFloat(value);
		}
	}

	@Override
	public Float getFromBuffer(ByteBuffer buffer) {
		byte isNull = buffer.get();
		// Any tag other than 0 is read as present; setToBuffer writes only 0 or 1.
		if (isNull == 0) {
			return null;
		}
		return buffer.getFloat();
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x04;
	}

}
