/*
 * Encodes Boolean values as text through Boolean.valueOf and String.valueOf, and as a single byte
 * in a ByteBuffer where 1 is true, 0 is false and 2 is null.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class BooleanPrimitiveCodec implements IApiPrimitiveCodec<Boolean> {

	@Override
	public Boolean decode(String json) throws FizApiCodecException {
		// Only "true", ignoring case, gives true; any other text, including null, gives false.
		return Boolean.valueOf(json);
	}

	@Override
	public String encode(Boolean value) {
		return String.valueOf(value);
	}

	@Override
	public Class<Boolean> getEncodingClass() {
		return Boolean.class;
	}

	@Override
	public void setToBuffer(ByteBuffer byteBuffer, Boolean value) {
		if (value == null) {
			byteBuffer.put((byte) 2);
			return;
		}
		if (value) {
			byteBuffer.put((byte) 1);
		} else {
			byteBuffer.put((byte) 0);
		}
	}

	@Override
	public Boolean getFromBuffer(ByteBuffer byteBuffer) {
		byte readed = byteBuffer.get();
		// Any byte other than 0 or 1 reads back as null, not only 2.
		if (readed == 0) {
			return false;
		} else if (readed == 1) {
			return true;
		} else {
			return null;
		}
	}

	@Override
	public byte getPrimitiveId() {
		return 0;
	}


}
