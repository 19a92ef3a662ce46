/*
 * Writes and reads a SprintPremiumInfo in a fixed binary layout in a ByteBuffer: one presence
 * byte, then price as a string and purchasePossible and trialPossible as booleans, each through
 * the engine's primitive codecs. The layout has no field names or tags, so deserialize must read
 * fields in exactly the order serialize writes them; changing the order or adding a field on one
 * side only shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Bean Serializer for {@link com.dranero.fiz.api.sprint.SprintPremiumInfo} */
class SprintPremiumInfoBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.sprint.SprintPremiumInfo> {
	SprintPremiumInfoBeanSerializer(com.dranero.fiz.core.codec.serial.AGeneratedSerializer engine) {
		super(engine);
	}
	
	@Override
	public Integer getFizClassId() {
		// Constant id reported for this bean type.
		return 1090541608;
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.sprint.SprintPremiumInfo> gc, com.dranero.fiz.api.sprint.SprintPremiumInfo inValue, ByteBuffer bb) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00 and nothing else.
		if (inValue == null) {
			bb.put((byte) 0x00);
			return;
		} else {
			bb.put((byte) 0x01);
		}
		
		// Field order is price, purchasePossible, trialPossible; deserialize reads in the same
		// order.
		java.lang.String price = inValue.getPrice();
		primitiveStringCodec.setToBuffer(bb, price);
		
		java.lang.Boolean purchasePossible = inValue.getPurchasePossible();
		primitiveBooleanCodec.setToBuffer(bb, purchasePossible);
		
		java.lang.Boolean trialPossible = inValue.getTrialPossible();
		primitiveBooleanCodec.setToBuffer(bb, trialPossible);
		
	}
	
	@Override
	public com.dranero.fiz.api.sprint.SprintPremiumInfo deserialize(GenerifiedClass<? extends com.dranero.fiz.api.sprint.SprintPremiumInfo> gc, ByteBuffer bb) throws IOException, FizApiCodecException {
		// Only a flag of 0 means null; any other byte is treated as a present bean.
		int nullFlag = bb.get();
		if (nullFlag == 0) {
			return null;
		}
		com.dranero.fiz.api.sprint.SprintPremiumInfo result = new com.dranero.fiz.api.sprint.SprintPremiumInfo();
		
		java.lang.String price = primitiveStringCodec.getFromBuffer(bb);
		result.setPrice(price);
		
		// The decoded value is held as a primitive boolean before it is passed to the setter.
		boolean purchasePossible = primitiveBooleanCodec.getFromBuffer(bb);
		result.setPurchasePossible(purchasePossible);
		
		boolean trialPossible = primitiveBooleanCodec.getFromBuffer(bb);
		result.setTrialPossible(trialPossible);
		
		return result;
	}

}
