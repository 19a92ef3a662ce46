/*
 * Writes a FizApiUnattendedExceptionDefaultImpl as a presence byte (0x00 for null, 0x01
 * otherwise), followed when present by its debug message through primitiveStringCodec. It also
 * reads that layout back into a new instance. Because no field names are stored, the single
 * message field is located purely by its position after the flag byte.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiUnattendedExceptionDefaultImplBeanSerializer  extends ABeanSerializer<FizApiUnattendedExceptionDefaultImpl> {

	FizApiUnattendedExceptionDefaultImplBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		return 500;
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiUnattendedExceptionDefaultImpl> g, FizApiUnattendedExceptionDefaultImpl fizApiUnattendedExceptionDefaultImpl, ByteBuffer buf) throws IOException, FizApiCodecException {
		//for ABeans, manages the null value case
		if ( fizApiUnattendedExceptionDefaultImpl == null) {
			buf.put((byte)0x00);
		} else {
			// Written before the message so deserialize can tell a present bean from null by its
			// first byte.
			buf.put((byte)0x01);

			String message = fizApiUnattendedExceptionDefaultImpl.getDebugMessage();
			primitiveStringCodec.setToBuffer(buf, message);
		}
	}

	@Override
	public FizApiUnattendedExceptionDefaultImpl deserialize(GenerifiedClass<? extends FizApiUnattendedExceptionDefaultImpl> g, ByteBuffer buf) throws IOException, FizApiCodecException {
		// removes the null flag
		byte flag = buf.get();
		// Only 0x00 means null; every other byte value is read as a present bean.
		if(flag == 0x00){return null;}

		// instantiate the fizobject
		FizApiUnattendedExceptionDefaultImpl fizApiUnattendedExceptionDefaultImpl = new FizApiUnattendedExceptionDefaultImpl();

		// set fields
		fizApiUnattendedExceptionDefaultImpl.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));

		return fizApiUnattendedExceptionDefaultImpl;
	}

}
