/*
 * Turns parse events into a FizDeviceIdMismatchException. startObject creates the bean, and the
 * "message" property becomes its debug message. endObject then delivers the bean through
 * resultConsumer, so the bean must exist before the property and end calls arrive.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizDeviceIdMismatchExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizDeviceIdMismatchException baseBean;

	FizDeviceIdMismatchExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackElementHandler,
			GenerifiedClass<?> parentGc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizDeviceIdMismatchException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// "message" is the only recognised key; it is kept in currentKey with String.class as the
		// expected type, and others go to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Stores the decoded String; an unexpected currentKey raises FizApiCodecException.
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((java.lang.String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// A handler built with shallStopParsingWhenComplete set returns false here.
		return !shallStopParsingWhenComplete;
	}
}
