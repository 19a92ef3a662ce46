/*
 * Decodes a FizFamilyDoesNotExistException from parse events. startObject makes the bean and
 * "message" fills its debug message. endObject then passes the bean to resultConsumer, so the
 * later calls rely on the bean from the first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizFamilyDoesNotExistExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizFamilyDoesNotExistException baseBean;

	FizFamilyDoesNotExistExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackElementHandler,
			GenerifiedClass<?> parentGc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizFamilyDoesNotExistException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// "message" is the only key recorded, with String.class as its type; every other key is
		// sent to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Any currentKey other than "message" ends decoding with FizApiCodecException.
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
		// Returns false when the handler was built to stop once complete, and true otherwise.
		return !shallStopParsingWhenComplete;
	}
}
