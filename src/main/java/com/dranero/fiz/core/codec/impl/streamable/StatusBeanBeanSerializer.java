/*
 * Writes and reads a StatusBean in a fixed binary layout in a ByteBuffer: one presence byte, then
 * accountNumbers, errorMessage, startTime and statusOfServer through the engine's primitive
 * codecs. The enum field is carried as a string: serialize writes String.valueOf of the constant,
 * and deserialize converts the text back with Enum.valueOf. The layout has no tags, so both
 * methods must keep the same field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Bean Serializer for {@link com.dranero.fiz.api.status.StatusBean} */
class StatusBeanBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.status.StatusBean> {
	StatusBeanBeanSerializer(com.dranero.fiz.core.codec.serial.AGeneratedSerializer engine) {
		super(engine);
	}
	
	@Override
	public Integer getFizClassId() {
		// Constant id reported for this bean type.
		return 692331943;
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.status.StatusBean> gc, com.dranero.fiz.api.status.StatusBean inValue, ByteBuffer bb) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00 and nothing else.
		if (inValue == null) {
			bb.put((byte) 0x00);
			return;
		} else {
			bb.put((byte) 0x01);
		}
		
		java.lang.Long accountNumbers = inValue.getAccountNumbers();
		primitiveLongCodec.setToBuffer(bb, accountNumbers);
		
		java.lang.String errorMessage = inValue.getErrorMessage();
		primitiveStringCodec.setToBuffer(bb, errorMessage);
		
		java.util.Date startTime = inValue.getStartTime();
		primitiveDateCodec.setToBuffer(bb, startTime);
		
		com.dranero.fiz.api.status.StatusServerEnum statusOfServer = inValue.getStatusOfServer();
		// A null enum becomes a null string, and deserialize maps a null string back to a null
		// enum.
		java.lang.String statusOfServerName = statusOfServer == null ? null : String.valueOf(statusOfServer);
		primitiveStringCodec.setToBuffer(bb, statusOfServerName);
	}
	
	@Override
	public com.dranero.fiz.api.status.StatusBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.status.StatusBean> gc, ByteBuffer bb) throws IOException, FizApiCodecException {
		// Only a flag of 0 means null; any other byte is treated as a present bean.
		int nullFlag = bb.get();
		if (nullFlag == 0) {
			return null;
		}
		com.dranero.fiz.api.status.StatusBean result = new com.dranero.fiz.api.status.StatusBean();
		
		java.lang.Long accountNumbers = primitiveLongCodec.getFromBuffer(bb);
		result.setAccountNumbers(accountNumbers);
		
		java.lang.String errorMessage = primitiveStringCodec.getFromBuffer(bb);
		result.setErrorMessage(errorMessage);
		
		java.util.Date startTime = primitiveDateCodec.getFromBuffer(bb);
		result.setStartTime(startTime);
		
		java.lang.String statusOfServerName = primitiveStringCodec.getFromBuffer(bb);
		// Enum.valueOf throws IllegalArgumentException if the decoded text matches no constant
		// name of StatusServerEnum.
		com.dranero.fiz.api.status.StatusServerEnum statusOfServer = statusOfServerName == null ? null : Enum.<com.dranero.fiz.api.status.StatusServerEnum>valueOf(com.dranero.fiz.api.status.StatusServerEnum.class, statusOfServerName);
		result.setStatusOfServer(statusOfServer);
		
		return result;
	}

}
