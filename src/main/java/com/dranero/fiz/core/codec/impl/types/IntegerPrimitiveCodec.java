/*
 * Converts Integer values to decimal text and to a binary form made of a presence byte followed by
 * a 4-byte int.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class IntegerPrimitiveCodec implements IApiPrimitiveCodec<Integer> {

	@Override
	public Integer decode(String val) throws FizApiCodecException {
		try {
			// parseInt rejects null, "" and out-of-range text such as "2147483648" with
			// NumberFormatException, which becomes a codec error.
			return Integer.parseInt(val);
		} catch (NumberFormatException e) {
			throw new FizApiCodecException("cannot parse int " + val, e);
		}
	}

	@Override
	public String encode(Integer i) {
		// A null Integer encodes as "null", which decode then rejects.
		return String.valueOf(i);
	}

	@Override
	public Class<Integer> getEncodingClass() {
		return Integer.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, Integer value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			buffer.putInt(value);
		}
	}

	@Override
	public Integer getFromBuffer(ByteBuffer buffer) {
		byte isNull = buffer.get();
		// Tag 0 means null; any other tag means 4 int bytes follow.
		if (isNull == 0) {
			return null;
		}
		return buffer.getInt();
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x05;
	}

}
