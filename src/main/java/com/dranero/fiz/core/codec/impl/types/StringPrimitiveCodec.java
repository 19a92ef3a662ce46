/*
 * Handles String values under primitive id 10 and adds two helpers that measure a string's UTF-8
 * size against a byte limit. Text encode and decode return the string unchanged. The buffer form
 * is a presence byte, a byte length and the UTF-16 bytes. validate and trimToMax walk the string
 * one code point at a time, so a surrogate pair is counted and kept as one unit. Other codecs in
 * this package reuse the UTF16 charset for their buffer form.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class StringPrimitiveCodec implements IApiPrimitiveCodec<String> {

	static public final Charset UTF16 = Charset.forName("UTF16");

	public void validate(String value, int max) throws FizApiStringTooLongException {
		// Any negative max turns the check off.
		if (max <= -1) {
			return;
		}

		int strLen = value.length();
		int messageSize = 0;
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < strLen; i++) {
			char listChar = value.charAt(i);
			String s;
			if (Character.isHighSurrogate(listChar)) {
				s = String.valueOf(listChar) + value.charAt(++i);
			} else {
				s = String.valueOf(listChar);
			}

			// For example, with max 3 and "aé€" the running sizes are 1, 3 and 6, so the third
			// character throws and the exception carries the prefix "aé".
			messageSize += s.getBytes(UTF8).length;

			if (messageSize > max) {
				throw new FizApiStringTooLongException("In request, param is too long : " + messageSize + ", max allowed : " + max, null, max, sb.toString());
			}

			sb.append(s);
		}
	}

	public String trimToMax(String value, int max) {
		if (max <= -1) {
			return value;
		} else {
			// trim if needed
			int strLen = value.length();
			int messageSize = 0;
			StringBuilder sb = new StringBuilder();

			// Same walk as validate, but it stops instead of throwing, so with max 3 "aé€" becomes
			// "aé".
			for (int i = 0; i < strLen && messageSize <= max; i++) {
				char listChar = value.charAt(i);
				String s;
				if (Character.isHighSurrogate(listChar)) {
					s = String.valueOf(listChar) + value.charAt(++i);
				} else {
					s = String.valueOf(listChar);
				}

				try {
					messageSize += s.getBytes(UTF8.name()).length;
				} catch (UnsupportedEncodingException e) {
					throw new FizRuntimeException(e);
				}

				if (messageSize > max) {
					break;
				}

				sb.append(s);
			}

			value = sb.toString();
		}
		return value;
	}

	public static final Charset UTF8 = Charset.forName("UTF-8");

	@Override
	public byte getPrimitiveId() {
		return 10;
	}

	@Override
	public String decode(String s) throws FizApiCodecException {
		return s;
	}

	@Override
	public String encode(String o) {
		return o;
	}

	@Override
	public Class<String> getEncodingClass() {
		return String.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, String value) {
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			// The length written is the UTF-16 byte count, which differs from value.length().
			byte[] key = value.getBytes(UTF16);
			buffer.putInt(key.length);
			buffer.put(key);
		}
	}

	@Override
	public String getFromBuffer(ByteBuffer buffer) {
		byte b = buffer.get();
		if (b == (byte) 0) {
			return null;
		}
		int keyLength = buffer.getInt();
		byte[] key = new byte[keyLength];
		buffer.get(key);
		return new String(key, UTF16);
	}
}
