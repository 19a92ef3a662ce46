/*
 * Assembles a FizGeolocDisabledException from parse callbacks. startObject allocates it, each
 * property start records the key in currentKey, and the matching end copies currentValue into the
 * bean. endObject publishes the bean via resultConsumer. These steps share baseBean and the
 * inherited key and value fields, so they depend on that call order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizGeolocDisabledExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizGeolocDisabledException baseBean;

	FizGeolocDisabledExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizGeolocDisabledException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only "message" is accepted, as a String; other keys are skipped.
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
		return !shallStopParsingWhenComplete;
	}

}
