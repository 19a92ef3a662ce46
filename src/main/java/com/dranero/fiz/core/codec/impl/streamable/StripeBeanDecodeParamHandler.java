/*
 * Decodes a StripeBean from streaming property events. startObject creates the bean, and each
 * known key is remembered and answered with String.class as its value type. endObjectProperty then
 * stores the decoded value in the field named by that key, and endObject hands the bean to the
 * result consumer. Unknown keys are skipped.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class StripeBeanDecodeParamHandler extends BaseDecodeParamHandler {
	StripeBean baseBean;

	StripeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> g, boolean isDynamic, boolean isNullable, IConsumer<Object> currentObjectConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, g, isDynamic,isNullable, currentObjectConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		
		// With isDynamic the base class handles the start and no bean is created here.
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new StripeBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

		// The returned class tells the caller how to decode the value, and currentKey lets
		// endObjectProperty route it to the right setter.
		if ("checkoutSessionId".equals(key)) {
			currentKey = key;
			return String.class;
		}
	
		if ("customerId".equals(key)) {
			currentKey = key;
			return String.class;
		}
	
		if ("intentId".equals(key)) {
			currentKey = key;
			return String.class;
		}
	
		if ("subscriptionId".equals(key)) {
			currentKey = key;
			return String.class;
		}
	
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// currentValue holds the value decoded for currentKey. A key that startObjectProperty did
		// not accept leads to an error.
		if ("checkoutSessionId".equals(currentKey)) {
			baseBean.setCheckoutSessionId((java.lang.String)currentValue);
		} else 
		if ("customerId".equals(currentKey)) {
			baseBean.setCustomerId((java.lang.String)currentValue);
		} else 
		if ("intentId".equals(currentKey)) {
			baseBean.setIntentId((java.lang.String)currentValue);
		} else 
		if ("subscriptionId".equals(currentKey)) {
			baseBean.setSubscriptionId((java.lang.String)currentValue);
		} else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// When shallStopParsingWhenComplete is set this returns false and the parser stops once
		// the bean is done; otherwise parsing continues.
		return !shallStopParsingWhenComplete;
	}

}
