/*
 * Builds a StatusBean from a stream of decode events. startObject creates the bean, or defers to
 * the base class in dynamic mode. startObjectProperty records one of the keys accountNumbers,
 * errorMessage, startTime or statusOfServer and returns the type its value should be decoded as;
 * any other key goes to skipProperty. endObjectProperty casts the decoded currentValue and calls
 * the matching setter, and endObject hands the bean to resultConsumer. The calls must arrive in
 * that order because they share baseBean and currentKey.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/** event handler for streamable decoding */
class StatusBeanDecodeParamHandler extends BaseDecodeParamHandler {
	@SuppressWarnings("hiding")
	StatusBean baseBean;
	
	
	StatusBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId)
			throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			this.baseBean = new StatusBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key)
			throws IOException, FizApiCodecException {
		if ("accountNumbers".equals(key)) {
			currentKey = key;
			return java.lang.Long.class;
		}
		if ("errorMessage".equals(key)) {
			currentKey = key;
			return java.lang.String.class;
		}
		if ("startTime".equals(key)) {
			currentKey = key;
			return java.util.Date.class;
		}
		if ("statusOfServer".equals(key)) {
			currentKey = key;
			// The enum class is returned as the value type, so the decoded currentValue must
			// already be a StatusServerEnum when endObjectProperty casts it.
			return com.dranero.fiz.api.status.StatusServerEnum.class;
		}
		// ignore this property
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()
			throws IOException, FizApiCodecException {
		// currentKey was set by the last startObjectProperty, and currentValue holds the value
		// decoded for it.
		if ("accountNumbers".equals(currentKey)) {
			baseBean.setAccountNumbers((java.lang.Long) currentValue);
		} else
		if ("errorMessage".equals(currentKey)) {
			baseBean.setErrorMessage((java.lang.String) currentValue);
		} else
		if ("startTime".equals(currentKey)) {
			baseBean.setStartTime((java.util.Date) currentValue);
		} else
		if ("statusOfServer".equals(currentKey)) {
			baseBean.setStatusOfServer((com.dranero.fiz.api.status.StatusServerEnum) currentValue);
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
