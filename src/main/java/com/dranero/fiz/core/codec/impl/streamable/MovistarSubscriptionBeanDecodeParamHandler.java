/*
 * Decodes a MovistarSubscriptionBean from a sequence of parse events. startObject creates the
 * bean, and startObjectProperty stores the key in the inherited currentKey and returns the Java
 * type expected for its value. endObjectProperty passes currentValue to the setter chosen by that
 * key, and endObject hands the bean to resultConsumer. Because currentKey holds one key at a time,
 * each property's start must be followed by its end before the next property starts.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.MovistarSubscriptionBean;

import java.io.IOException;

class MovistarSubscriptionBeanDecodeParamHandler extends BaseDecodeParamHandler {
		
	MovistarSubscriptionBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedGenerifiedClass,
			boolean subObject,
			boolean foundIdInStream,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, expectedGenerifiedClass, subObject, foundIdInStream, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * Every setter call below writes into this bean, but only the non-dynamic branch of
	 * startObject assigns it.
	 */
	MovistarSubscriptionBean baseBean;
	@Override
	public void startObject(Integer id) throws IOException, FizApiCodecException {
		// With isDynamic set, the inherited startObject runs and no bean is created here.
		if(isDynamic) {
            super.startObject(id);
        }
		else
			baseBean = new MovistarSubscriptionBean();
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// The expected type differs per key: "credittype" expects a CreditTypeEnum,
		// "draladexAccountId" a Long, "timezone" a TimeZone, and the other six keys a String.
		if ("credittype".equals(key)) {
			currentKey = key;
			return com.dranero.fiz.api.billing.CreditTypeEnum.class;
		}
		if ("email".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("family_name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("draladexAccountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("locale".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("movistarCustomerId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("phone_number".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("timezone".equals(key)) {
			currentKey = key;
			return java.util.TimeZone.class;
		}
		// Unlisted keys go to the inherited skipProperty, and this method does not set currentKey
		// for them.
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Some stream keys differ from the setter names. "credittype" maps to
		// setMovistarCreditType, "draladexAccountId" to setAccountId, and "name" to
		// setFirstname.
		if ("credittype".equals(currentKey)) {
			baseBean.setMovistarCreditType((com.dranero.fiz.api.billing.CreditTypeEnum)currentValue);
		}
		else if ("email".equals(currentKey)) {
			baseBean.setEmail((java.lang.String)currentValue);
		}
		else if ("family_name".equals(currentKey)) {
			baseBean.setFamilyName((java.lang.String)currentValue);
		}
		else if ("draladexAccountId".equals(currentKey)) {
			baseBean.setAccountId((java.lang.Long)currentValue);
		}
		else if ("locale".equals(currentKey)) {
			baseBean.setLocale((java.lang.String)currentValue);
		}
		else if ("movistarCustomerId".equals(currentKey)) {
			baseBean.setMovistarCustomerId((java.lang.String)currentValue);
		}
		else if ("name".equals(currentKey)) {
			baseBean.setFirstname((java.lang.String)currentValue);
		}
		else if ("phone_number".equals(currentKey)) {
			baseBean.setPhoneNumber((java.lang.String)currentValue);
		}
		else if ("timezone".equals(currentKey)) {
			baseBean.setTimezone((java.util.TimeZone)currentValue);
		}
		else {
			// Thrown when currentKey matches none of the nine keys; the offending key appears in
			// the message.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The bean is also left in currentValue. The return is false when the handler was built
		// with shallStopParsingWhenComplete, and true otherwise.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return ! this.shallStopParsingWhenComplete;
	}
}
