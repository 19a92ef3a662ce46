/*
 * Decodes a PromoCodeBean from streamed object events. startObject builds the empty bean. Each
 * property start stores the name in currentKey and returns the class to decode, and each property
 * end casts currentValue to that property's type and sets it. The promoCodeCampaign property works
 * differently: it pushes a dedicated campaign handler onto the decoder stack, and that handler's
 * consumer fills currentValue and pops itself off. endObject delivers the finished bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class PromoCodeBeanDecodeParamHandler extends BaseDecodeParamHandler {
	

	PromoCodeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> param, boolean isDynamic, boolean isCollectionElement, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, param, isDynamic, isCollectionElement, resultConsumer, shallStopParsingWhenComplete);
	}
			

	@Override
	public void startObject(Integer size) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class, so baseBean is created only on the
		// non-dynamic path.
		if (isDynamic) {
			super.startObject(size);
		} else {
			baseBean = new PromoCodeBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String name) throws IOException, FizApiCodecException {
		if ("creationDate".equals(name)) {
			this.currentKey = name;
			return java.util.Date.class;
		} else if ("expirationDate".equals(name)) {
			this.currentKey = name;
			return java.util.Date.class;
		} else if ("lastUsageDate".equals(name)) {
			this.currentKey = name;
			return java.util.Date.class;
		} else if ("maxUsageNumber".equals(name)) {
			this.currentKey = name;
			return java.lang.Integer.class;
		} else if ("promoCodeCampaign".equals(name)) {
			this.currentKey = name;
			// Consumer for the nested campaign. Storing the value and popping the stack hands
			// control back to this handler before endObjectProperty reads currentValue.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The campaign handler is created non-dynamic, not as a collection element, and with
			// shallStopParsingWhenComplete set to false. It returns null because the value arrives
			// through the consumer.
			IPromoCodeCampaignDecodeParamHandler fizApiHandler = new IPromoCodeCampaignDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoCodeCampaign.class), false, false, consumer, false);
			decoderStack.push(fizApiHandler);
			return null;
		} else if ("usageNumber".equals(name)) {
			this.currentKey = name;
			return java.lang.Integer.class;
		} else if ("value".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else {
			// Names not listed here go to the base class's skipProperty, and currentKey is left
			// unchanged.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((java.util.Date) currentValue);
		} else if ("expirationDate".equals(currentKey)) {
			baseBean.setExpirationDate((java.util.Date) currentValue);
		} else if ("lastUsageDate".equals(currentKey)) {
			baseBean.setLastUsageDate((java.util.Date) currentValue);
		} else if ("maxUsageNumber".equals(currentKey)) {
			baseBean.setMaxUsageNumber((java.lang.Integer) currentValue);
		} else if ("promoCodeCampaign".equals(currentKey)) {
			baseBean.setPromoCodeCampaign((com.dranero.fiz.api.billing.IPromoCodeCampaign) currentValue);
		} else if ("usageNumber".equals(currentKey)) {
			baseBean.setUsageNumber((java.lang.Integer) currentValue);
		} else if ("value".equals(currentKey)) {
			baseBean.setValue((java.lang.String) currentValue);
		} else {
			// A currentKey that matches none of the seven property names fails decoding with a
			// FizApiCodecException.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set and true otherwise.
		return !shallStopParsingWhenComplete;
	}

	/**
	 * The bean being filled. endObjectProperty relies on the non-dynamic startObject having
	 * created it.
	 */
	com.dranero.fiz.api.billing.PromoCodeBean baseBean;
}
