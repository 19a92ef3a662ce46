/*
 * Converts a FizPersistenceOptimisticLockException to and from a ByteBuffer: a presence byte, then
 * the debug message through primitiveStringCodec. serialize and deserialize must keep the same
 * field order. A non-null bean is read back as a new instance that carries only the debug message.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizPersistenceOptimisticLockExceptionBeanSerializer extends ABeanSerializer<FizPersistenceOptimisticLockException> {

	FizPersistenceOptimisticLockExceptionBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizPersistenceOptimisticLockException> gc, FizPersistenceOptimisticLockException bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			// For a null bean only the 0 flag is written; deserialize returns null when it reads
			// it back.
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);

		String fieldValue;
		fieldValue = bean.getDebugMessage();
		this.primitiveStringCodec.setToBuffer(buffer, fieldValue);
	}

	@Override
	public FizPersistenceOptimisticLockException deserialize(GenerifiedClass<? extends FizPersistenceOptimisticLockException> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Consumes the flag byte; any nonzero value means a bean and its message follow.
		boolean isNull = (buffer.get() == (byte) 0);
		if (isNull) {
			return null;
		}
		// A new bean is created, so only the debug message is carried over.
		FizPersistenceOptimisticLockException bean = new FizPersistenceOptimisticLockException();
		String fieldValue;
		fieldValue = this.primitiveStringCodec.getFromBuffer(buffer);
		bean.setDebugMessage(fieldValue);
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class identifier that this serializer reports.
		return 508;
	}

}
