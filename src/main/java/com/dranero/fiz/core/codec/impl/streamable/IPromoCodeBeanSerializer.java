/*
 * Writes an IPromoCode into a ByteBuffer and reads it back into a PromoCodeBean. serialize puts a
 * presence byte, then writes each field through the inherited primitive codecs, delegating the
 * campaign to mainSerializer. deserialize consumes the same bytes in the same order. Because
 * fields carry no tags, the two methods must keep an identical sequence.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class IPromoCodeBeanSerializer extends ABeanSerializer<IPromoCode>{

	IPromoCodeBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IPromoCode> gc, IPromoCode iPromoCode, ByteBuffer block) throws IOException, FizApiCodecException {
		// leading byte flags whether a bean follows
		if (iPromoCode == null){
			block.put((byte) 0);
			return;
		}

		// Field order after the presence byte is creationDate, expirationDate, lastUsageDate,
		// maxUsageNumber, promoCodeCampaign, usageNumber, value.
		block.put((byte) 1);
		Date creationDate = iPromoCode.getCreationDate();
		primitiveDateCodec.setToBuffer(block, creationDate);
		Date expirationDate = iPromoCode.getExpirationDate();
		primitiveDateCodec.setToBuffer(block, expirationDate);
		Date lastUsageDate = iPromoCode.getLastUsageDate();
		primitiveDateCodec.setToBuffer(block, lastUsageDate);
		Integer maxUsageNumber = iPromoCode.getMaxUsageNumber();
		primitiveIntegerCodec.setToBuffer(block, maxUsageNumber);
		IPromoCodeCampaign promoCodeCampaign = iPromoCode.getPromoCodeCampaign();
		// The nested campaign is written inline at this position through mainSerializer rather
		// than by a primitive codec.
		this.mainSerializer.serialize(GenerifiedClass.get(IPromoCodeCampaign.class), promoCodeCampaign, block, false);
		Integer usageNumber = iPromoCode.getUsageNumber();
		primitiveIntegerCodec.setToBuffer(block, usageNumber);
		String value = iPromoCode.getValue();
		primitiveStringCodec.setToBuffer(block, value);
	}

	@Override
	public IPromoCode deserialize(GenerifiedClass<? extends IPromoCode> gc, ByteBuffer block) throws IOException, FizApiCodecException {
		// Consumes the presence byte; only 0 means null, and any other value means a bean follows.
		if (block.get() == 0){
			return null;
		}

		IPromoCode baseBean = new PromoCodeBean();

		baseBean.setCreationDate(primitiveDateCodec.getFromBuffer(block));
		baseBean.setExpirationDate(primitiveDateCodec.getFromBuffer(block));
		baseBean.setLastUsageDate(primitiveDateCodec.getFromBuffer(block));
		baseBean.setMaxUsageNumber(primitiveIntegerCodec.getFromBuffer(block));

		// The campaign is read at the same position it was written, between maxUsageNumber and
		// usageNumber.
		baseBean.setPromoCodeCampaign(this.mainSerializer.deserialize(GenerifiedClass.get(IPromoCodeCampaign.class), block, false));
		baseBean.setUsageNumber(primitiveIntegerCodec.getFromBuffer(block));
		baseBean.setValue(primitiveStringCodec.getFromBuffer(block));

		return baseBean;
	}

	@Override
	public Integer getFizClassId() {

		return 741669172;
	}


}
