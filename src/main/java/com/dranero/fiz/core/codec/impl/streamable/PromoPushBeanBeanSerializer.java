/*
 * Serializes a PromoPushBean to a ByteBuffer and back. A presence byte is followed by accountId,
 * creationDate, promoPushCampaign (via mainSerializer) and sendDate. deserialize reads the fields
 * in the same order, so reordering either side alone would shift every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class PromoPushBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.billing.PromoPushBean> {
	
	PromoPushBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoPushBean> param, com.dranero.fiz.api.billing.PromoPushBean value, ByteBuffer out) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00, and a present bean starts with 0x01.
		if (value == null) {
			out.put((byte) 0x00);
			return;
		}
		out.put((byte) 0x01);
		java.lang.Long accountId = value.getAccountId();
		primitiveLongCodec.setToBuffer(out, accountId);
		java.util.Date creationDate = value.getCreationDate();
		primitiveDateCodec.setToBuffer(out, creationDate);
		com.dranero.fiz.api.billing.IPromoPushCampaign promoPushCampaign = value.getPromoPushCampaign();
		// The campaign is an interface type, so mainSerializer writes it, between creationDate and
		// sendDate.
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoPushCampaign.class), promoPushCampaign, out, false);
		java.util.Date sendDate = value.getSendDate();
		primitiveDateCodec.setToBuffer(out, sendDate);
	}

	@Override
	public com.dranero.fiz.api.billing.PromoPushBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoPushBean> param, ByteBuffer in) throws IOException, FizApiCodecException {
		// Any byte other than 0x00 means a bean follows. A 0x00 returns null after consuming only
		// that byte.
		byte b = in.get();
		if (b == 0x00) {
			return null;
		}
		com.dranero.fiz.api.billing.PromoPushBean beanToReturn = new com.dranero.fiz.api.billing.PromoPushBean();
		java.lang.Long accountId = primitiveLongCodec.getFromBuffer(in);
		beanToReturn.setAccountId(accountId);
		java.util.Date creationDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setCreationDate(creationDate);
		// Reads the campaign at the position where serialize wrote it, before sendDate.
		com.dranero.fiz.api.billing.IPromoPushCampaign promoPushCampaign = (com.dranero.fiz.api.billing.IPromoPushCampaign) mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoPushCampaign.class), in, false);
		beanToReturn.setPromoPushCampaign((com.dranero.fiz.api.billing.IPromoPushCampaign) promoPushCampaign);
		java.util.Date sendDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setSendDate(sendDate);
		return beanToReturn;
	}
	
	@Override
	public Integer getFizClassId() {
		return 1722570594;
	}
}
