/*
 * Per-type contract: serialize writes an object's bytes into the buffer, and deserialize reads
 * them back when given the same fizClass, which describes the type and its type parameters.
 */
package com.dranero.fiz.core.codec.serial;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface IInternalSerializer<T> {
	void serialize(GenerifiedClass<? extends T> fizClass, T object, ByteBuffer io)
				throws IOException, FizApiCodecException;

	T deserialize(GenerifiedClass<? extends T> fizClass, ByteBuffer io)
				throws IOException, FizApiCodecException;
}
