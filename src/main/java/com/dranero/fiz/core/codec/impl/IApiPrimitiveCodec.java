/*
 * Converts a value of type T to and from text without its type tag, and reads or writes it on a
 * ByteBuffer under a one-byte id.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.nio.ByteBuffer;

public interface IApiPrimitiveCodec<T> {
	String encode(T input) throws FizApiCodecException;
	T decode(String fizValueWithoutType) throws FizApiCodecException ;
	Class<T> getEncodingClass(); 
	void setToBuffer(ByteBuffer buf,T obj);
	T getFromBuffer(ByteBuffer buf);
	byte getPrimitiveId();
}
