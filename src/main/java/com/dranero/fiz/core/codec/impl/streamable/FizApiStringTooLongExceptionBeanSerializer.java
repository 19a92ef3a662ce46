/*
 * Serializes a FizApiStringTooLongException to a ByteBuffer and back. After a presence byte (0x00
 * for null, 0x01 otherwise) come four fields in a fixed order: maxlength through
 * primitiveIntegerCodec, then message, paramName and truncatedProposal through
 * primitiveStringCodec. deserialize reads them in the same order into a new instance, so
 * reordering either side shifts every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiStringTooLongExceptionBeanSerializer  extends ABeanSerializer<FizApiStringTooLongException> {

	FizApiStringTooLongExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		return 5020;
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiStringTooLongException> g, FizApiStringTooLongException fizApiStringTooLongException, ByteBuffer buf) throws IOException, FizApiCodecException {
		//for ABeans, manages the null value case
		if ( fizApiStringTooLongException == null) {
			buf.put((byte)0x00);
		} else {
			buf.put((byte)0x01);

			Integer maxlength = fizApiStringTooLongException.getMaxlength();
			// maxlength goes first, ahead of the three strings, and deserialize expects the
			// integer codec's bytes at that position.
			primitiveIntegerCodec.setToBuffer(buf, maxlength);
			String message = fizApiStringTooLongException.getDebugMessage();
			primitiveStringCodec.setToBuffer(buf, message);
			String paramName = fizApiStringTooLongException.getParamName();
			primitiveStringCodec.setToBuffer(buf, paramName);
			String truncatedProposal = fizApiStringTooLongException.getTruncatedProposal();
			primitiveStringCodec.setToBuffer(buf, truncatedProposal);
		}
	}

	@Override
	public FizApiStringTooLongException deserialize(GenerifiedClass<? extends FizApiStringTooLongException> g, ByteBuffer buf) throws IOException, FizApiCodecException {
		// removes the null flag
		byte flag = buf.get();
		// A 0x00 flag returns null after consuming only that byte.
		if(flag == 0x00){return null;}

		// instantiate the fizobject
		FizApiStringTooLongException fizApiStringTooLongException = new FizApiStringTooLongException();

		// set fields
		fizApiStringTooLongException.setMaxlength(primitiveIntegerCodec.getFromBuffer(buf).intValue());
		// Read after maxlength, so the strings come back in the same message, paramName,
		// truncatedProposal order they were written.
		fizApiStringTooLongException.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		fizApiStringTooLongException.setParamName(primitiveStringCodec.getFromBuffer(buf));
		fizApiStringTooLongException.setTruncatedProposal(primitiveStringCodec.getFromBuffer(buf));

		return fizApiStringTooLongException;
	}

}
