/*
 * Writes an IPromoPush into a ByteBuffer and reads it back into a PromoPushBean. The layout is a
 * presence byte, then accountId, creationDate, the nested promoPushCampaign through
 * mainSerializer, and sendDate. deserialize reads the same sequence, so both methods must change
 * together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class IPromoPushBeanSerializer extends ABeanSerializer<IPromoPush>{

	IPromoPushBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IPromoPush> gc, IPromoPush iPromoPush, ByteBuffer block) throws IOException, FizApiCodecException {
		if (iPromoPush == null){
			block.put((byte) 0);
			return;
		}

		// A 1 marks a bean as present; the fields follow with no tags, so only their position
		// identifies them.
		block.put((byte) 1);
		Long accountId = iPromoPush.getAccountId();
		primitiveLongCodec.setToBuffer(block, accountId);
		Date creationDate = iPromoPush.getCreationDate();
		primitiveDateCodec.setToBuffer(block, creationDate);
		IPromoPushCampaign promoPushCampaign = iPromoPush.getPromoPushCampaign();
		// The campaign is serialized inline by mainSerializer, between creationDate and sendDate.
		this.mainSerializer.serialize(GenerifiedClass.get(IPromoPushCampaign.class), promoPushCampaign, block, false);
		Date sendDate = iPromoPush.getSendDate();
		primitiveDateCodec.setToBuffer(block, sendDate);
	}

	@Override
	public IPromoPush deserialize(GenerifiedClass<? extends IPromoPush> gc, ByteBuffer block) throws IOException, FizApiCodecException {
		// Only a 0 presence byte yields null.
		if (block.get() == 0){
			return null;
		}

		IPromoPush baseBean = new PromoPushBean();

		baseBean.setAccountId(primitiveLongCodec.getFromBuffer(block));
		baseBean.setCreationDate(primitiveDateCodec.getFromBuffer(block));

		// Read back at the same position it was written, before sendDate.
		baseBean.setPromoPushCampaign(this.mainSerializer.deserialize(GenerifiedClass.get(IPromoPushCampaign.class), block, false));
		baseBean.setSendDate(primitiveDateCodec.getFromBuffer(block));

		return baseBean;
	}

	@Override
	public Integer getFizClassId() {

		return 45;
	}


}
