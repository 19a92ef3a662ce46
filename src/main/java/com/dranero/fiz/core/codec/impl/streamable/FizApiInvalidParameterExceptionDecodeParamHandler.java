/*
 * Rebuilds a FizApiInvalidParameterException from object events. startObject creates the bean
 * unless the handler is dynamic, and startObjectProperty accepts only the "message" key, passing
 * others to skipProperty. endObjectProperty stores the decoded string as the debug message, and
 * endObject sends the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiInvalidParameterExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizApiInvalidParameterException baseBean;

	FizApiInvalidParameterExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass,
			boolean isDynamic, boolean hasNext, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, genericClass, isDynamic, hasNext, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer code) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// on initialise pas le baseBean ici
			super.startObject(code);
		} else {
			baseBean = new FizApiInvalidParameterException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((java.lang.String) currentValue);
		} else {
			// Reached when currentKey holds anything but "message"; the key is named in the
			// exception text.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// For example, with shallStopParsingWhenComplete true this returns false, after the bean
		// has already been handed to resultConsumer.
		return !shallStopParsingWhenComplete;
	}
}
