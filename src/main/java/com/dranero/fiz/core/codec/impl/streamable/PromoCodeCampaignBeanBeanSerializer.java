/*
 * Binary round trip for PromoCodeCampaignBean. A presence byte is followed by creationDate,
 * creditDurationInDays, creditType and name, in that order, and deserialize reads them back in the
 * same order. The enum is carried as a string, so the string codec handles both creditType and
 * name.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class PromoCodeCampaignBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.billing.PromoCodeCampaignBean> {
	
	PromoCodeCampaignBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoCodeCampaignBean> param, com.dranero.fiz.api.billing.PromoCodeCampaignBean value, ByteBuffer out) throws IOException, FizApiCodecException {
		// A null bean becomes the single byte 0x00, and a present bean is prefixed with 0x01.
		if (value == null) {
			out.put((byte) 0x00);
			return;
		}
		out.put((byte) 0x01);
		java.util.Date creationDate = value.getCreationDate();
		primitiveDateCodec.setToBuffer(out, creationDate);
		java.lang.Integer creditDurationInDays = value.getCreditDurationInDays();
		primitiveIntegerCodec.setToBuffer(out, creditDurationInDays);
		com.dranero.fiz.api.billing.CreditTypeEnum creditType = value.getCreditType();
		// creditType is written as String.valueOf of the constant, or null. For an enum that does
		// not override toString, this is the constant name, which is what Enum.valueOf expects
		// when reading.
		String value_creditType = creditType == null ? null : String.valueOf(creditType);
		primitiveStringCodec.setToBuffer(out, value_creditType);
		java.lang.String name = value.getName();
		primitiveStringCodec.setToBuffer(out, name);
	}

	@Override
	public com.dranero.fiz.api.billing.PromoCodeCampaignBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.billing.PromoCodeCampaignBean> param, ByteBuffer in) throws IOException, FizApiCodecException {
		byte b = in.get();
		// Only 0x00 means absent. Any other byte is followed by the four fields.
		if (b == 0x00) {
			return null;
		}
		com.dranero.fiz.api.billing.PromoCodeCampaignBean beanToReturn = new com.dranero.fiz.api.billing.PromoCodeCampaignBean();
		java.util.Date creationDate = primitiveDateCodec.getFromBuffer(in);
		beanToReturn.setCreationDate(creationDate);
		java.lang.Integer creditDurationInDays = primitiveIntegerCodec.getFromBuffer(in);
		beanToReturn.setCreditDurationInDays((java.lang.Integer) creditDurationInDays);
		String value_creditType = primitiveStringCodec.getFromBuffer(in);
		// A null string restores a null creditType. A non-null string that names no constant makes
		// Enum.valueOf throw IllegalArgumentException.
		com.dranero.fiz.api.billing.CreditTypeEnum creditType = value_creditType == null ? null : Enum.valueOf(com.dranero.fiz.api.billing.CreditTypeEnum.class, value_creditType);
		beanToReturn.setCreditType((com.dranero.fiz.api.billing.CreditTypeEnum) creditType);
		java.lang.String name = primitiveStringCodec.getFromBuffer(in);
		beanToReturn.setName(name);
		return beanToReturn;
	}
	
	@Override
	public Integer getFizClassId() {
		return 1958402562;
	}
}
