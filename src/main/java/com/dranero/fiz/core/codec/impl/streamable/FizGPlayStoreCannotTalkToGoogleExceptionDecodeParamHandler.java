/*
 * Builds a FizGPlayStoreCannotTalkToGoogleException from a stream of parse events. startObject
 * creates the bean, the "message" property becomes its debug message, and endObject hands the bean
 * to resultConsumer. The property and end callbacks assume the bean already exists.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizGPlayStoreCannotTalkToGoogleExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizGPlayStoreCannotTalkToGoogleException baseBean;

	FizGPlayStoreCannotTalkToGoogleExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackElementHandler,
			GenerifiedClass<?> parentGc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizGPlayStoreCannotTalkToGoogleException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only "message" is kept in currentKey, with String.class as the expected value type; any
		// other key goes to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// currentValue carries the String decoded for currentKey; any other key makes decoding
		// fail with FizApiCodecException.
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
		// Returns the negation of shallStopParsingWhenComplete.
		return !shallStopParsingWhenComplete;
	}
}
