/*
 * Converts a promo-not-available exception bean to and from bytes in a ByteBuffer. The first byte
 * is a flag, 0x00 for a null bean and 0x01 otherwise. When the bean is present, the flag is
 * followed by the debug message written through primitiveStringCodec. deserialize mirrors
 * serialize step by step, so both must change together if a field is added.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiSprintPromoNotAvailableExceptionBeanSerializer  extends ABeanSerializer<FizApiSprintPromoNotAvailableException> {

	FizApiSprintPromoNotAvailableExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		return -24001;
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiSprintPromoNotAvailableException> g, FizApiSprintPromoNotAvailableException fizApiSprintPromoNotAvailableException, ByteBuffer buf) throws IOException, FizApiCodecException {
		//for ABeans, manages the null value case
		if ( fizApiSprintPromoNotAvailableException == null) {
			buf.put((byte)0x00);
		} else {
			// The 0x01 marker is what tells deserialize to go on and read the message that
			// follows.
			buf.put((byte)0x01);

			String message = fizApiSprintPromoNotAvailableException.getDebugMessage();
			primitiveStringCodec.setToBuffer(buf, message);
		}
	}

	@Override
	public FizApiSprintPromoNotAvailableException deserialize(GenerifiedClass<? extends FizApiSprintPromoNotAvailableException> g, ByteBuffer buf) throws IOException, FizApiCodecException {
		// removes the null flag
		byte flag = buf.get();
		// A 0x00 flag ends the read after one byte and yields null; no message follows it.
		if(flag == 0x00){return null;}

		// instantiate the fizobject
		FizApiSprintPromoNotAvailableException fizApiSprintPromoNotAvailableException = new FizApiSprintPromoNotAvailableException();

		// set fields
		fizApiSprintPromoNotAvailableException.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return fizApiSprintPromoNotAvailableException;
	}

}
