/*
 * Builds an SmsStubBean from a stream of decode events. startObject creates the bean, or defers to
 * the base class in dynamic mode. startObjectProperty records one of the keys date, from, message
 * or to and returns the type its value should be decoded as; any other key goes to skipProperty.
 * endObjectProperty casts the decoded currentValue to that type and calls the matching setter, and
 * endObject hands the finished bean to resultConsumer. baseBean and currentKey are shared between
 * these calls, so they must arrive in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/** event handler for streamable decoding */
class SmsStubBeanDecodeParamHandler extends BaseDecodeParamHandler {
	@SuppressWarnings("hiding")
	SmsStubBean baseBean;
	
	
	SmsStubBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId)
			throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			this.baseBean = new SmsStubBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key)
			throws IOException, FizApiCodecException {
		if ("date".equals(key)) {
			currentKey = key;
			// Date tells the caller which decoder to use for this value; it must match the cast in
			// endObjectProperty.
			return java.util.Date.class;
		}
		if ("from".equals(key)) {
			currentKey = key;
			return java.lang.String.class;
		}
		if ("message".equals(key)) {
			currentKey = key;
			return java.lang.String.class;
		}
		if ("to".equals(key)) {
			currentKey = key;
			return java.lang.String.class;
		}
		// ignore this property
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()
			throws IOException, FizApiCodecException {
		// currentKey was set by the last startObjectProperty, and currentValue holds the value
		// decoded for it.
		if ("date".equals(currentKey)) {
			baseBean.setDate((java.util.Date) currentValue);
		} else
		if ("from".equals(currentKey)) {
			baseBean.setFrom((java.lang.String) currentValue);
		} else
		if ("message".equals(currentKey)) {
			baseBean.setMessage((java.lang.String) currentValue);
		} else
		if ("to".equals(currentKey)) {
			baseBean.setTo((java.lang.String) currentValue);
		} else {
			// this should never happen
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject()  throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The returned flag is the inverse of shallStopParsingWhenComplete: a flag of true yields
		// false.
		return !shallStopParsingWhenComplete;
	}
}
