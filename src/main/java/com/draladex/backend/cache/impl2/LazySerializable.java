/*
 * Wraps a value with its serialized bytes and a size, producing the bytes on demand and an MD5 hex
 * fingerprint of them. The byte field is transient, so after Java deserialization of the wrapper
 * it is null and getSerialized rebuilds it from the value.
 */
package com.draladex.backend.cache.impl2;

import com.draladex.util.SerializationUtil;
import com.draladex.util.log.Log;

import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LazySerializable<T> implements Serializable {

	protected final T value;

	protected final int size;

	protected transient byte[] serialized;

	/**
	 * Keeps the caller's size estimate as is and defers serialization until getSerialized is
	 * called.
	 */
	public LazySerializable(final T value, final int estimatedSize) {
		this.value = value;
		this.size = estimatedSize;
	}

	/**
	 * Serializes eagerly so size is the exact byte length; an IOException is logged and rethrown
	 * unchecked.
	 */
	public LazySerializable(final T value) {
		this.value = value;
		try {
			this.serialized = SerializationUtil.serialize(value);
		} catch (final IOException e) {
			Log.e(e, "cannot serialize " + value);
			throw new RuntimeException(e);
		}
		this.size = serialized.length;
	}

	/**
	 * Keeps the given bytes and rebuilds the value from them; size is their length.
	 */
	public LazySerializable(final byte[] serialized) throws IOException {
		this.serialized = serialized;
		value = SerializationUtil.deserialize(serialized);
		this.size = serialized.length;
	}

	/**
	 * Copies references only, so both instances share the same value and byte array.
	 */
	public LazySerializable(final LazySerializable<T> ctani) {
		this.value = ctani.value;
		this.serialized = ctani.serialized;
		this.size = ctani.size;
	}

	public T getValue() {
		return value;
	}

	public int getSize() {
		return size;
	}

	/**
	 * A non-Serializable value fails with IllegalArgumentException only here, when bytes are first
	 * needed.
	 */
	public byte[] getSerialized() {
		if (serialized == null) {
			if (value instanceof Serializable) {
				try {
					serialized = SerializationUtil.serialize(value);
				} catch (final IOException e) {
					Log.e(e, "cannot serialize " + value);
					throw new RuntimeException(e);
				}
			} else {
				throw new IllegalArgumentException("value is not Serializable");
			}
		}
		return serialized;
	}

	public String getMD5() {
		final MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		md.update(getSerialized());
		final byte[] digest = md.digest();

		final StringBuilder hexString = new StringBuilder();
		for (final byte b : digest) {
			// Masking with 0xFF turns negative bytes positive and the loop pads to two digits,
			// e.g. 10 becomes 0a, so the 16-byte digest yields 32 characters.
			String hex = Integer.toHexString(b & 0xFF);
			while (hex.length() < 2) {
				hex = "0" + hex;
			}
			hexString.append(hex);
		}
		return hexString.toString();
	}
}
