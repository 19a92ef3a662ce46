/*
 * Builds a WeatherBean from a sequence of parse events, one property at a time. startObject
 * creates the bean, or defers to the base class when isDynamic is set. startObjectProperty records
 * the property name in currentKey and returns the Java class the decoder should produce for its
 * value. endObjectProperty casts the decoded currentValue and stores it through the matching
 * setter, and endObject hands the finished bean to resultConsumer. The calls must come in that
 * order, because baseBean only exists after a non-dynamic startObject and the per-property calls
 * share currentKey and currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.api.launchpad.WeatherEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;

class WeatherBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled; it is assigned only by startObject when isDynamic is false.
	 */
	WeatherBean baseBean;
	WeatherBeanDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack, 
			GenerifiedClass<?> currentClass,
			boolean isDynamic, 
			boolean isArray,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,currentClass,isDynamic, isArray, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer startMapSize) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the object start and baseBean is not assigned
		// here.
		if (isDynamic) {
			super.startObject(startMapSize);
		} else {
			baseBean = new WeatherBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException { 
		if ("celciusFloat".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return Float.class;
		}

		if ("city".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return String.class;
		}

		if ("date".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return Date.class;
		}

		if ("icon".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return URI.class;
		}

		if ("temp".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return Integer.class;
		}

		if ("tempAsString".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return String.class;
		}

		if ("weather".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return WeatherEnum.class;
		}

		// Names outside the seven handled ones go to skipProperty, and currentKey is not updated
		// in this branch.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException { 
		// Each cast relies on the decoder having produced the class that startObjectProperty
		// returned for this key, e.g. "temp" gives Integer; a value of another type throws
		// ClassCastException.
		if ("celciusFloat".equals(currentKey)) {
			baseBean.setCelciusFloat((Float) currentValue);
		} else if ("city".equals(currentKey)) {
			baseBean.setCity((String) currentValue);
		} else if ("date".equals(currentKey)) {
			baseBean.setDate((Date) currentValue);
		} else if ("icon".equals(currentKey)) {
			baseBean.setIcon((URI) currentValue);
		} else if ("temp".equals(currentKey)) {
			baseBean.setTemp((Integer) currentValue);
		} else if ("tempAsString".equals(currentKey)) {
			baseBean.setTempAsString((String) currentValue);
		} else if ("weather".equals(currentKey)) {
			baseBean.setWeather((WeatherEnum) currentValue);
		} else {
			// Any key outside the seven handled names fails the decode, with the key included in
			// the message.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		
		return true; 
	}
 
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built with shallStopParsingWhenComplete set, true
		// otherwise.
		return  ! shallStopParsingWhenComplete;
	}



}
