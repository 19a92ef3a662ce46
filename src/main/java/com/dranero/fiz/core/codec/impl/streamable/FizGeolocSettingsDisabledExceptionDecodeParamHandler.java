/*
 * Decodes a FizGeolocSettingsDisabledException from a stream of object and property events. The
 * handler keeps one bean in baseBean and fills its debug message when the "message" property ends.
 * On endObject it hands the bean to resultConsumer. The inherited currentKey and currentValue
 * carry each property from its start call to its end call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizGeolocSettingsDisabledExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizGeolocSettingsDisabledException baseBean;

	FizGeolocSettingsDisabledExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		// With isDynamic set, object start is delegated to the base handler and no bean is
		// allocated here.
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizGeolocSettingsDisabledException();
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
			baseBean.setDebugMessage((String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		// Example: with shallStopParsingWhenComplete true this returns false, telling the caller
		// to stop after this bean.
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
