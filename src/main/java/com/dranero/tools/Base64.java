package com.dranero.tools;

import okio.ByteString;

/**
 * Base64 of text, as used for the Basic authorization header.
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * @return the standard Base64 (with padding) of the UTF-8 bytes of the text
	 */
	public static String encodeString(String text) {
		return ByteString.encodeUtf8(text).base64();
	}
}
