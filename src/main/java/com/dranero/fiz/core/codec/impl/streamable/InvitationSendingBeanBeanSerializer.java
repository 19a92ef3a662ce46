/*
 * Writes and reads InvitationSendingBean in a ByteBuffer. The bean is one presence byte, then the
 * nested invitation through mainSerializer, then the invitation link through the URI codec.
 * deserialize reads the same fields in the same order, so the two methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

class InvitationSendingBeanBeanSerializer extends ABeanSerializer<InvitationSendingBean> {

	InvitationSendingBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends InvitationSendingBean> generifiedClass, InvitationSendingBean data, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0, with no fields after it.
		if (data == null) {
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			IInvitation invitation = data.getInvitation();
			mainSerializer.serialize(GenerifiedClass.get(IInvitation.class), invitation, bb, false);
			URI invitationLink = data.getInvitationLink();
			primitiveURICodec.setToBuffer(bb, invitationLink);
		}
	}

	@Override
	public InvitationSendingBean deserialize(GenerifiedClass<? extends InvitationSendingBean> generifiedClass, ByteBuffer bb) throws IOException,
			FizApiCodecException {
		// Byte 0 means null. Any other byte means the invitation and then the link follow, in that
		// order.
		if (bb.get() == (byte) 0) {
			return null;
		} else {
			InvitationSendingBean pojo = new InvitationSendingBean();
			pojo.setInvitation(mainSerializer.deserialize(GenerifiedClass.get(IInvitation.class), bb, false));
			pojo.setInvitationLink(primitiveURICodec.getFromBuffer(bb));
			return pojo;
		}
	}

	@Override
	public Integer getFizClassId() {
		// Constant class id for this bean type, returned unchanged.
		return 155361948;
	}

}
