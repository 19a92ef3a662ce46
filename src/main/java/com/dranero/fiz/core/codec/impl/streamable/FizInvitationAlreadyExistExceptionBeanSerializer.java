/*
 * Serializes a FizInvitationAlreadyExistException as a presence byte, then the invitation id
 * through primitiveMetaIdCodec, then the debug message through primitiveStringCodec. deserialize
 * reads those parts back in exactly that order, so the two methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizInvitationAlreadyExistExceptionBeanSerializer extends ABeanSerializer<FizInvitationAlreadyExistException> {

	FizInvitationAlreadyExistExceptionBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends FizInvitationAlreadyExistException> typeDescr, FizInvitationAlreadyExistException bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			// For a null bean, the single byte 0 is the whole encoding.
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);
		final com.dranero.fiz.api.common.MetaId invitationId = bean.getInvitationId();
		// The invitation id is written before the message; swapping this order without changing
		// deserialize would misread the buffer.
		primitiveMetaIdCodec.setToBuffer(buf, invitationId);
		final String debugMessage = bean.getDebugMessage();
		primitiveStringCodec.setToBuffer(buf, debugMessage);
	}

	@Override
	public FizInvitationAlreadyExistException deserialize(GenerifiedClass<? extends FizInvitationAlreadyExistException> typeDescr, ByteBuffer buf) throws IOException, FizApiCodecException {
		byte flag = buf.get();
		// Any nonzero flag is treated as present.
		if (flag == 0) {
			return null;
		}
		FizInvitationAlreadyExistException bean = (FizInvitationAlreadyExistException) new FizInvitationAlreadyExistException();
		bean.setInvitationId(primitiveMetaIdCodec.getFromBuffer(buf));
		bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buf));
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed class id 19 for this type.
		return 19;
	}

}
