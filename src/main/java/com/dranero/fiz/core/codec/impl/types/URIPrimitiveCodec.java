/*
 * Codes URI values under primitive id 12. Text encoding makes relative URIs absolute against a
 * server root set by setServerRoot. Buffer encoding stores the URI string as it is, behind a
 * presence flag and a UTF-16 byte length.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public class URIPrimitiveCodec implements IApiPrimitiveCodec<URI> {

	@Override
	public byte getPrimitiveId() {
		return 12;
	}

	@Override
	public String encode(URI o) {
		// Relative URIs need setServerRoot to be called first. For example, root "/base/" and
		// "items/3" resolve to "/base/items/3".
		if (!o.isAbsolute()) {
			return serverRoot.resolve(o).toString();
		} else {
			return o.toString();
		}
	}

	public void setServerRoot(CharSequence charSeq) {
		try {
			// A malformed root is reported as a runtime exception, not a checked one.
			serverRoot = new URI(charSeq.toString());
		} catch (URISyntaxException e) {
			throw new FizRuntimeException(e);
		}
	}

	URI serverRoot;

	@Override
	public URI decode(String s) throws FizApiCodecException {
		try {
			return new URI(s);
		} catch (URISyntaxException e) {
			// Parse errors become codec exceptions here, but FizRuntimeException when reading from
			// a buffer.
			throw new FizApiCodecException(e);
		}
	}

	@Override
	public Class<URI> getEncodingClass() {
		return URI.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, URI value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			// Unlike encode, the stored string is not resolved, so relative URIs come back
			// relative.
			byte[] key = value.toString().getBytes(StringPrimitiveCodec.UTF16);
			buffer.putInt(key.length);
			buffer.put(key);
		}
	}

	@Override
	public URI getFromBuffer(ByteBuffer buffer) {
		byte b = buffer.get();
		if (b == (byte) 0) {
			return null;
		}
		int keyLength = buffer.getInt();
		byte[] key = new byte[keyLength];
		buffer.get(key);
		String r = new String(key, StringPrimitiveCodec.UTF16);
		try {
			return new URI(r);
		} catch (URISyntaxException e) {
			throw new FizRuntimeException(e);
		}
	}
}
