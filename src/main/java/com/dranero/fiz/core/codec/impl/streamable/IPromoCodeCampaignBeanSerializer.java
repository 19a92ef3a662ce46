/*
 * Writes an IPromoCodeCampaign into a ByteBuffer and reads it back into a PromoCodeCampaignBean as
 * a presence byte followed by creationDate, creditDurationInDays, creditType and name. The enum
 * has no codec of its own here and is carried as a string. deserialize must read the fields in
 * exactly the order serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class IPromoCodeCampaignBeanSerializer extends ABeanSerializer<IPromoCodeCampaign> {

	IPromoCodeCampaignBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IPromoCodeCampaign> gc, IPromoCodeCampaign baseBean, ByteBuffer block) throws IOException, FizApiCodecException {
		if (baseBean == null){
			block.put((byte) 0);
			return;
		}

		block.put((byte) 1);

		Date creationDate = baseBean.getCreationDate();
		primitiveDateCodec.setToBuffer(block, creationDate);
		Integer creditDurationInDays = baseBean.getCreditDurationInDays();
		primitiveIntegerCodec.setToBuffer(block, creditDurationInDays);
		CreditTypeEnum creditType = baseBean.getCreditType();
		// enums travel as their string form
		String finalString = null;
		if (creditType != null){
			// String concatenation uses the enum's toString; a null creditType stays null and is
			// written as a null string.
			finalString = "" + creditType;
		}

		primitiveStringCodec.setToBuffer(block, finalString);
		String name = baseBean.getName();
		primitiveStringCodec.setToBuffer(block, name);

	}

	@Override
	public IPromoCodeCampaign deserialize(GenerifiedClass<? extends IPromoCodeCampaign> gc, ByteBuffer block) throws IOException, FizApiCodecException {
		byte notNull = block.get();
		// Any nonzero presence byte means the fields follow.
		if (notNull == 0){
			return null;
		}

		IPromoCodeCampaign baseBean = new PromoCodeCampaignBean();

		baseBean.setCreationDate(primitiveDateCodec.getFromBuffer(block));
		baseBean.setCreditDurationInDays(primitiveIntegerCodec.getFromBuffer(block));
		String initvalue = primitiveStringCodec.getFromBuffer(block);
		CreditTypeEnum nestedEnumcreditType = null;
		// A null string gives a null creditType; otherwise Enum.valueOf looks the constant up by
		// name and throws IllegalArgumentException if none matches.
		if (initvalue != null){
			nestedEnumcreditType = Enum.valueOf(CreditTypeEnum.class, initvalue);
		}
		
		baseBean.setCreditType(nestedEnumcreditType);
		// name is the last field written, so reading ends here.
		baseBean.setName(primitiveStringCodec.getFromBuffer(block));


		return baseBean;
	}

	@Override
	public Integer getFizClassId() {

		return 720167805;
	}


}
