/*
 * Builds a FizInvalidTokenException from streamed parse events with two recognised keys.
 * startObjectProperty records the key and returns the Java type the value should decode to.
 * endObjectProperty casts the inherited currentValue to that type and sets it on baseBean.
 * endObject then passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizInvalidTokenExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizInvalidTokenException baseBean;

	FizInvalidTokenExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizInvalidTokenException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("tokenType".equals(key)) {
			currentKey = key;
			return com.dranero.fiz.api.account.TokenTypeEnum.class;
		} else {
			// Any key other than "message" or "tokenType" goes to skipProperty.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((String) currentValue);
		} else if ("tokenType".equals(currentKey)) {
			baseBean.setTokenType((com.dranero.fiz.api.account.TokenTypeEnum) currentValue);
		} else {
			// Reached when currentKey matches neither known key; the exception text names the key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true unless shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}

}
