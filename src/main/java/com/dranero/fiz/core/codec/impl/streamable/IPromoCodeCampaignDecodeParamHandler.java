/*
 * Decodes a streamed promo code campaign into a PromoCodeCampaignBean through the decoder's
 * callbacks. startObject creates the bean, and startObjectProperty stores the key and returns the
 * value's type. endObjectProperty casts currentValue and calls the setter chosen by that key, and
 * endObject passes the bean to resultConsumer. All four properties are scalars, so no nested
 * handler is pushed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class IPromoCodeCampaignDecodeParamHandler extends BaseDecodeParamHandler { 
	
	IPromoCodeCampaign baseBean;
	
	IPromoCodeCampaignDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isTopLevel, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,gc,isDynamic, isTopLevel, resultConsumer, shallStopParsingWhenComplete);

	}

	@Override
	public void startObject(Integer typeId) throws IOException, FizApiCodecException {
		// Dynamic mode defers to the base handler; otherwise a fresh bean is created.
		if (isDynamic) {
			super.startObject(typeId);
		}else{
			this.baseBean = new PromoCodeCampaignBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

		// creationDate, creditDurationInDays, creditType and name are recognised; for example
		// "creditType" returns CreditTypeEnum.class. Other keys go to skipProperty.
		if ("creationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("creditDurationInDays".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("creditType".equals(key)) {
			currentKey = key;
			return CreditTypeEnum.class;
		} else if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		} 
		
		return skipProperty();
		
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		
		// Relies on currentKey from the preceding startObjectProperty; an unmatched key throws
		// FizApiCodecException.
		if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date) currentValue);
		} else if ("creditDurationInDays".equals(currentKey)) {
			baseBean.setCreditDurationInDays((Integer) currentValue);
		} else if ("creditType".equals(currentKey)) {
			baseBean.setCreditType((CreditTypeEnum) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}

		return true;

	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		
		// Returns true unless shallStopParsingWhenComplete is set.
		this.currentValue = baseBean;
		this.resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
