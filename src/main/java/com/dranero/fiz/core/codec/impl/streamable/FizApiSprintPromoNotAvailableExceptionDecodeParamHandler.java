/*
 * Decodes a promo-not-available exception bean from a stream of object and property callbacks.
 * startObject creates the bean unless isDynamic is set, in which case super.startObject is called
 * instead. startObjectProperty accepts only the message key as a String, endObjectProperty writes
 * the decoded value with setDebugMessage, and endObject delivers the bean through resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiSprintPromoNotAvailableExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Holds the bean between startObject and endObject; each property callback writes into this
	 * same instance.
	 */
	FizApiSprintPromoNotAvailableException baseBean;

	FizApiSprintPromoNotAvailableExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean shallDecodeFunctionParameters,

			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, generifiedClass, isDynamic, shallDecodeFunctionParameters, resultConsumer, shallStopParsingWhenComplete);
	}

	// ___________________________________________________________________
	// Override
	@SuppressWarnings({ "unchecked" })
	@Override
	public void startObject(Integer oid) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// fizobject case : call super.startObject
			super.startObject(oid);
		} else {
			// if it is not a fizobject, create a new baseBean
			baseBean = new FizApiSprintPromoNotAvailableException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		// Keys other than message go to skipProperty without this method setting currentKey.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey) ) {
			baseBean.setDebugMessage((String) currentValue);
		}
		 else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is reused to hold the finished bean before it is passed to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
