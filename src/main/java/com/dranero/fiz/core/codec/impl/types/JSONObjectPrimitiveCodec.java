/*
 * Carries FizJSONObject values as their JSON text, both as plain strings and in a binary form. The
 * binary form is a presence byte, a 4-byte length, and the text's bytes in the
 * StringPrimitiveCodec.UTF16 charset.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class JSONObjectPrimitiveCodec implements IApiPrimitiveCodec<FizJSONObject> {

	@Override
	public Class<FizJSONObject> getEncodingClass() {
		return FizJSONObject.class;
	}


	@Override
	public String encode(FizJSONObject val) {
		return val.toJSON();
	}

	@Override
	public FizJSONObject decode(String val) throws FizApiCodecException {
		// Anything the FizJSONObject constructor rejects comes out here as FizApiCodecException.
		return new FizJSONObject(val);
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, FizJSONObject value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			byte[] utf8toBytes = value.toJSON().getBytes(StringPrimitiveCodec.UTF16);
			// The length is a byte count, not a character count, so getFromBuffer can allocate and
			// read exactly that many bytes.
			buffer.putInt(utf8toBytes.length);
			buffer.put(utf8toBytes);
		}
	}

	@Override
	public FizJSONObject getFromBuffer(ByteBuffer buffer) {
		byte isNull = buffer.get();
		if (isNull == 0) {
			return null;
		}
		int i = buffer.getInt();
		byte[] bytes = new byte[i];
		buffer.get(bytes);
		// Must use the same charset as setToBuffer, or the text comes back garbled.
		String val = new String(bytes, StringPrimitiveCodec.UTF16);
		FizJSONObject o;
		try {
			o = new FizJSONObject(val);
		} catch (FizApiCodecException e) {
			// getFromBuffer declares no checked exception, so a JSON error is rethrown unchecked.
			throw new FizRuntimeException(e);
		}
		return o;
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x06;
	}

}
