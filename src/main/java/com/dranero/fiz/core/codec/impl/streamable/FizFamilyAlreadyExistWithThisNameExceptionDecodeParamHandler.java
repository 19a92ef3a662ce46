/*
 * Assembles a FizFamilyAlreadyExistWithThisNameException from parse events. startObject creates
 * the bean, a "message" property sets its debug message, and endObject sends the finished bean to
 * resultConsumer. The property and end steps assume startObject already made the bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizFamilyAlreadyExistWithThisNameExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizFamilyAlreadyExistWithThisNameException baseBean;

	FizFamilyAlreadyExistWithThisNameExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate stackElementHandler, GenerifiedClass<?> parentGc, boolean isDynamic,
			boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizFamilyAlreadyExistWithThisNameException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Accepts only "message", remembering it in currentKey and requesting a String. Any other
		// key is handed to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Copies currentValue into the debug message; a currentKey other than "message" stops
		// decoding with FizApiCodecException.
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
		// Returns the opposite of shallStopParsingWhenComplete.
		return !shallStopParsingWhenComplete;
	}
}
