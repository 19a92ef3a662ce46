/*
 * Writes a PromoCodeBean into a ByteBuffer and reads it back. Each bean starts with a presence
 * byte, followed by its fields in a fixed order: creationDate, expirationDate, lastUsageDate,
 * maxUsageNumber, promoCodeCampaign, usageNumber, value. No field names are written, so serialize
 * and deserialize must walk the fields in exactly the same sequence. The nested campaign goes
 * through mainSerializer, while the dates, integers and string go through the inherited primitive
 * codecs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class PromoCodeBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.billing.PromoCodeBean> {
	
	PromoCodeBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoCodeBean> param, com.dranero.fiz.api.billing.PromoCodeBean value, ByteBuffer out) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0x00 with nothing after it. A present bean
		// starts with 0x01.
		if (value == null) {
			out.put((byte) 0x00);
			return;
		}
		out.put((byte) 0x01);
		java.util.Date creationDate = value.getCreationDate();
		primitiveDateCodec.setToBuffer(out, creationDate);
		java.util.Date expirationDate = value.getExpirationDate();
		primitiveDateCodec.setToBuffer(out, expirationDate);
		java.util.Date lastUsageDate = value.getLastUsageDate();
		primitiveDateCodec.setToBuffer(out, lastUsageDate);
		java.lang.Integer maxUsageNumber = value.getMaxUsageNumber();
		primitiveIntegerCodec.setToBuffer(out, maxUsageNumber);
		com.dranero.fiz.api.billing.IPromoCodeCampaign promoCodeCampaign = value.getPromoCodeCampaign();
		// The campaign is an interface type, so it is handed to mainSerializer rather than to a
		// primitive codec. Its bytes sit between maxUsageNumber and usageNumber.
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoCodeCampaign.class), promoCodeCampaign, out, false);
		java.lang.Integer usageNumber = value.getUsageNumber();
		primitiveIntegerCodec.setToBuffer(out, usageNumber);
		java.lang.String value_value = value.getValue();
		primitiveStringCodec.setToBuffer(out, value_value);
	}

	@Override
	public com.dranero.fiz.api.billing.PromoCodeBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoCodeBean> param, ByteBuffer in) throws IOException, FizApiCodecException {
		// Any first byte other than 0x00 counts as present. A 0x00 returns null after consuming
		// only that one byte.
		byte b = in.get();
		if (b == 0x00) {
			return null;
		}
		com.dranero.fiz.api.billing.PromoCodeBean beanToReturn = new com.dranero.fiz.api.billing.PromoCodeBean();
		java.util.Date creationDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setCreationDate(creationDate);
		java.util.Date expirationDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setExpirationDate(expirationDate);
		java.util.Date lastUsageDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setLastUsageDate(lastUsageDate);
		java.lang.Integer maxUsageNumber = primitiveIntegerCodec.getFromBuffer(in);
		beanToReturn.setMaxUsageNumber((java.lang.Integer) maxUsageNumber);
		// Reads the campaign at the same position where serialize wrote it, right after
		// maxUsageNumber. Reading it at any other point would misalign every later field.
		com.dranero.fiz.api.billing.IPromoCodeCampaign promoCodeCampaign = (com.dranero.fiz.api.billing.IPromoCodeCampaign) mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoCodeCampaign.class), in, false);
		beanToReturn.setPromoCodeCampaign((com.dranero.fiz.api.billing.IPromoCodeCampaign) promoCodeCampaign);
		java.lang.Integer usageNumber = primitiveIntegerCodec.getFromBuffer(in);
		beanToReturn.setUsageNumber((java.lang.Integer) usageNumber);
		java.lang.String value = primitiveStringCodec.getFromBuffer(in);
		beanToReturn.setValue(value);
		return beanToReturn;
	}
	
	@Override
	public Integer getFizClassId() {
		return 2005028997;
	}
}
