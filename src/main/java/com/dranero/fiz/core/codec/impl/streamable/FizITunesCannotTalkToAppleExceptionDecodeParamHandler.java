/*
 * Rebuilds a FizITunesCannotTalkToAppleException from parse events. In static mode startObject
 * creates the bean. startObjectProperty accepts only the "message" key, as a String, and
 * endObjectProperty stores currentValue as the debug message. endObject sets currentValue to the
 * bean and passes it to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizITunesCannotTalkToAppleExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; allocated only by the non-dynamic branch of startObject.
	 */
	FizITunesCannotTalkToAppleException baseBean;

	FizITunesCannotTalkToAppleExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizITunesCannotTalkToAppleException();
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
			// currentValue holds the decoded String for the key set in startObjectProperty.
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
		// True keeps parsing going; false, when shallStopParsingWhenComplete is set, lets the
		// caller stop after this bean.
		return !shallStopParsingWhenComplete;
	}

}
