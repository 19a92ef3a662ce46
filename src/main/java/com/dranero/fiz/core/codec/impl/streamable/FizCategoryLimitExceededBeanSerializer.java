/*
 * Serializes a FizCategoryLimitExceeded as a presence byte plus its debug message. serialize emits
 * 0 for null and stops, otherwise 1 and then the message using the inherited primitiveStringCodec.
 * deserialize reads the same byte first and, unless it is 0, constructs a fresh bean and reads the
 * message into it, so the field order in both methods must match.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.FizCategoryLimitExceeded;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizCategoryLimitExceededBeanSerializer extends ABeanSerializer<FizCategoryLimitExceeded> {

	FizCategoryLimitExceededBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizCategoryLimitExceeded> gc, FizCategoryLimitExceeded o,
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
	public FizCategoryLimitExceeded deserialize(GenerifiedClass<? extends FizCategoryLimitExceeded> gc, ByteBuffer buf)
			throws IOException, FizApiCodecException {
		// Any nonzero marker, not only 1, is taken to mean a bean follows.
		if (buf.get() == 0)
			return null;
		FizCategoryLimitExceeded result = new FizCategoryLimitExceeded();

		result.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id this serializer reports for its bean type.
		return 701;
	}

}
