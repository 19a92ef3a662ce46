/*
 * Encodes a FizApiPromoCodeExpiredException as a presence byte followed by its debug message, and
 * decodes the same layout back into a new instance. A null bean becomes the single byte 0x00 with
 * nothing after it, which deserialize turns back into null.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiPromoCodeExpiredExceptionBeanSerializer  extends ABeanSerializer<FizApiPromoCodeExpiredException> {

	FizApiPromoCodeExpiredExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		return 403;
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiPromoCodeExpiredException> g, FizApiPromoCodeExpiredException fizApiPromoCodeExpiredException, ByteBuffer buf) throws IOException, FizApiCodecException {
		//for ABeans, manages the null value case
		if ( fizApiPromoCodeExpiredException == null) {
			buf.put((byte)0x00);
		} else {
			buf.put((byte)0x01);

			String message = fizApiPromoCodeExpiredException.getDebugMessage();
			// The message is the only field written, so a present bean takes the flag byte plus
			// one encoded string.
			primitiveStringCodec.setToBuffer(buf, message);
		}
	}

	@Override
	public FizApiPromoCodeExpiredException deserialize(GenerifiedClass<? extends FizApiPromoCodeExpiredException> g, ByteBuffer buf) throws IOException, FizApiCodecException {
		// removes the null flag
		byte flag = buf.get();
		// Any byte other than 0x00 counts as present, so the bytes that follow must hold the
		// message.
		if(flag == 0x00){return null;}

		// instantiate the fizobject
		FizApiPromoCodeExpiredException fizApiPromoCodeExpiredException = new FizApiPromoCodeExpiredException();

		// set fields
		fizApiPromoCodeExpiredException.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return fizApiPromoCodeExpiredException;
	}

}
