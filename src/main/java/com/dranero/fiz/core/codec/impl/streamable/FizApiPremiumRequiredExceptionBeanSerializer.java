/*
 * Writes a FizApiPremiumRequiredException to a ByteBuffer and reads it back. The layout is a
 * presence byte (0x00 for null, 0x01 otherwise), then the debug message and the rightFlag text,
 * each through primitiveStringCodec. deserialize must read the fields in exactly the order
 * serialize writes them, because the fields carry no names in the buffer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiPremiumRequiredExceptionBeanSerializer  extends ABeanSerializer<FizApiPremiumRequiredException> {

	FizApiPremiumRequiredExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		return 505;
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizApiPremiumRequiredException> g, FizApiPremiumRequiredException fizApiPremiumRequiredException, ByteBuffer buf) throws IOException, FizApiCodecException {
		//for ABeans, manages the null value case
		if ( fizApiPremiumRequiredException == null) {
			buf.put((byte)0x00);
		} else {
			buf.put((byte)0x01);

			String message = fizApiPremiumRequiredException.getDebugMessage();
			primitiveStringCodec.setToBuffer(buf, message);
			PremiumRightFlagEnum rightFlag = fizApiPremiumRequiredException.getRightFlag();
			// A null flag is written as a null string so deserialize can restore null. Otherwise
			// the String.valueOf text is written, and it must equal a PremiumRightFlagEnum
			// constant name for Enum.valueOf to read it back.
			String rightFlagStr= rightFlag == null ? null : String.valueOf(rightFlag);
			primitiveStringCodec.setToBuffer(buf, rightFlagStr);
		}
	}

	@Override
	public FizApiPremiumRequiredException deserialize(GenerifiedClass<? extends FizApiPremiumRequiredException> g, ByteBuffer buf) throws IOException, FizApiCodecException {
		// removes the null flag
		byte flag = buf.get();
		// Any flag byte other than 0x00 is taken as a present bean, so the two strings must follow
		// it.
		if(flag == 0x00){return null;}

		// instantiate the fizobject
		FizApiPremiumRequiredException fizApiPremiumRequiredException = new FizApiPremiumRequiredException();

		// set fields
		fizApiPremiumRequiredException.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		String rightFlagStr = primitiveStringCodec.getFromBuffer(buf);
		PremiumRightFlagEnum rightFlag = null;
		if(rightFlagStr != null){rightFlag = Enum.valueOf(PremiumRightFlagEnum.class, rightFlagStr);}
		fizApiPremiumRequiredException.setRightFlag(rightFlag);

		return fizApiPremiumRequiredException;
	}

}
