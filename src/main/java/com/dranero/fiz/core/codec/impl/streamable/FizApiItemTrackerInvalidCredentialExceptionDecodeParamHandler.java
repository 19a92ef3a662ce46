/*
 * Turns object events into a FizApiItemTrackerInvalidCredentialException, holding the bean between
 * calls. startObject creates the bean when the handler is not dynamic, and startObjectProperty
 * marks the "message" key and skips others via skipProperty. endObjectProperty writes the string
 * value into the debug message, and endObject forwards the bean to resultConsumer and reports
 * whether parsing goes on.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiItemTrackerInvalidCredentialExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizApiItemTrackerInvalidCredentialException baseBean;

	FizApiItemTrackerInvalidCredentialExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass,
			boolean isDynamic, boolean hasNext, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, genericClass, isDynamic, hasNext, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer code) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// on initialise pas le baseBean ici
			super.startObject(code);
		} else {
			// Each non-dynamic startObject replaces baseBean with a new instance, so properties
			// from an earlier object do not carry over.
			baseBean = new FizApiItemTrackerInvalidCredentialException();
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
			// Any currentKey other than "message" ends decoding with a FizApiCodecException naming
			// that key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
