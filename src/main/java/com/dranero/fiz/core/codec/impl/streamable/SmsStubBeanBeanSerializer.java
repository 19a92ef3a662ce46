/*
 * Writes and reads an SmsStubBean in a fixed binary layout in a ByteBuffer: one presence byte,
 * then date, from, message and to, each through the engine's primitive codecs. The buffer carries
 * no field names or tags, so deserialize must read fields in exactly the order serialize writes
 * them; changing the order or adding a field on one side only shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Bean Serializer for {@link com.dranero.fiz.api.stub.SmsStubBean} */
class SmsStubBeanBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.stub.SmsStubBean> {
	SmsStubBeanBeanSerializer(com.dranero.fiz.core.codec.serial.AGeneratedSerializer engine) {
		super(engine);
	}
	
	@Override
	public Integer getFizClassId() {
		// Constant id reported for this bean type.
		return -1877710624;
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.stub.SmsStubBean> gc, com.dranero.fiz.api.stub.SmsStubBean inValue, ByteBuffer bb) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00 and nothing else, so it takes one byte in
		// the buffer.
		if (inValue == null) {
			bb.put((byte) 0x00);
			return;
		} else {
			bb.put((byte) 0x01);
		}
		
		// Field order is date, from, message, to; deserialize reads in the same order.
		java.util.Date date = inValue.getDate();
		primitiveDateCodec.setToBuffer(bb, date);
		
		java.lang.String from = inValue.getFrom();
		primitiveStringCodec.setToBuffer(bb, from);
		
		java.lang.String message = inValue.getMessage();
		primitiveStringCodec.setToBuffer(bb, message);
		
		java.lang.String to = inValue.getTo();
		primitiveStringCodec.setToBuffer(bb, to);
		
	}
	
	@Override
	public com.dranero.fiz.api.stub.SmsStubBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.stub.SmsStubBean> gc, ByteBuffer bb) throws IOException, FizApiCodecException {
		// Only a flag of 0 means null; any other byte, including values other than 0x01, is
		// treated as a present bean.
		int nullFlag = bb.get();
		if (nullFlag == 0) {
			return null;
		}
		com.dranero.fiz.api.stub.SmsStubBean result = new com.dranero.fiz.api.stub.SmsStubBean();
		
		java.util.Date date = primitiveDateCodec.getFromBuffer(bb);
		result.setDate(date);
		
		java.lang.String from = primitiveStringCodec.getFromBuffer(bb);
		result.setFrom(from);
		
		java.lang.String message = primitiveStringCodec.getFromBuffer(bb);
		result.setMessage(message);
		
		java.lang.String to = primitiveStringCodec.getFromBuffer(bb);
		result.setTo(to);
		
		return result;
	}

}
