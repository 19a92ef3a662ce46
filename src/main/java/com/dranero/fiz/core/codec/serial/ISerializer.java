/*
 * Entry point for encoding a value into a ByteBuffer and decoding it. The dynamic flag chooses
 * between tagging each value with its runtime type and relying on the declared fizClass, and both
 * sides must use the same flag.
 */
package com.dranero.fiz.core.codec.serial;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ISerializer {
	<T> void serialize(
			GenerifiedClass<? extends T> fizClass, T object, ByteBuffer buffer, boolean dynamic)
			throws IOException, FizApiCodecException;

	<T> T deserialize(GenerifiedClass<? extends T> fizClass, ByteBuffer buffer, boolean dynamic)
			throws IOException, FizApiCodecException;
}
