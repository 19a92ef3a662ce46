/*
 * Rebuilds this geocoding exception bean from streamed parse events. A property is opened with
 * startObjectProperty and closed with endObjectProperty, using the shared currentKey and
 * currentValue fields. endObject then passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiAddressNotGeocodableExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean under construction, created by the non-dynamic path of startObject.
	 */
	FizApiAddressNotGeocodableException baseBean;

	FizApiAddressNotGeocodableExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClass, boolean isPureJsonArray, boolean forceTypeProperty, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, expectedClass, isPureJsonArray, forceTypeProperty, resultConsumer, shallStopParsingWhenComplete);
	}

	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizApiAddressNotGeocodableException();
		}
	}

	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only the "message" key is accepted; its value is parsed as a String and later stored as
		// the debug message.
		if ("message".equals(key)) {
			// Next set here the reference to the next parser class or other
			currentKey = key;
			return String.class;
		}
		// Any other key is sent to skipProperty instead of being stored.
		return skipProperty();
	}

	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			// This copies the parsed string into the bean built by startObject.
			baseBean.setDebugMessage((String) currentValue);
		} else {
			// Here something wrong happen if a property has been skipped
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		// The finished bean is kept in currentValue and also passed to the consumer.
		resultConsumer.accept(currentValue);
		// Returns true, so parsing continues, only when shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}

}
