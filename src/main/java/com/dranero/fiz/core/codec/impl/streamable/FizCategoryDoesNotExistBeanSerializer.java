/*
 * Converts a FizCategoryDoesNotExist to and from bytes. The layout is one presence byte, 0 for
 * null and 1 otherwise, followed by the debug message written with the inherited
 * primitiveStringCodec. Reading checks the byte, returns null for 0, and otherwise rebuilds the
 * bean with just its message. Writer and reader must agree on this layout.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizCategoryDoesNotExistBeanSerializer extends ABeanSerializer<FizCategoryDoesNotExist> {

	FizCategoryDoesNotExistBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizCategoryDoesNotExist> gc, FizCategoryDoesNotExist o,
			ByteBuffer buf) throws IOException, FizApiCodecException {
		if (o == null) {
			buf.put((byte) 0);
			return;
		} else
			buf.put((byte) 1);

		String debugMessage;
		debugMessage = o.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizCategoryDoesNotExist deserialize(GenerifiedClass<? extends FizCategoryDoesNotExist> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		// Only a 0 marker yields null, so any other byte value is treated as a present bean.
		if (buf.get() == 0)
			return null;
		FizCategoryDoesNotExist result = new FizCategoryDoesNotExist();

		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id reported through getFizClassId for this bean.
		return 700;
	}

}
