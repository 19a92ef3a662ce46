/*
 * Decodes a FizContactAlreadyExistsException from a sequence of parse events. startObject makes
 * the bean, each "message" property fills its debug message, and endObject passes the bean to
 * resultConsumer, so the later calls depend on the bean made by the first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizContactAlreadyExistsExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizContactAlreadyExistsException baseBean;

	FizContactAlreadyExistsExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackElementHandler, GenerifiedClass<?> parentGc,
			boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizContactAlreadyExistsException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only "message" is kept: it is recorded in currentKey and String.class is returned as its
		// expected type, while any other key goes to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// The wire key "message" maps onto the debug message; any other currentKey aborts decoding
		// with FizApiCodecException.
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built to stop once complete, and true otherwise.
		return !shallStopParsingWhenComplete;
	}
}
