/*
 * Builds a FizGeofenceForThisPlaceDisabledException from streamed parse events. startObject
 * creates the bean. Each startObjectProperty and endObjectProperty pair copies one recognised
 * value into it through the inherited currentKey and currentValue fields. endObject then passes
 * the finished bean to resultConsumer, so the calls must arrive in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizGeofenceForThisPlaceDisabledExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizGeofenceForThisPlaceDisabledException baseBean;

	FizGeofenceForThisPlaceDisabledExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			// Only the non-dynamic path allocates baseBean here; dynamic decoding defers to the
			// base handler.
			baseBean = new FizGeofenceForThisPlaceDisabledException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only "message" is kept, decoded as a String; other keys go to skipProperty.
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
		// Returns false when shallStopParsingWhenComplete is true, so the caller can end parsing
		// once this bean is done.
		return !shallStopParsingWhenComplete;
	}

}
