/*
 * Fills a TimeZoneDescription from streaming decode events. startObject creates the object, and
 * startObjectProperty maps each key to the type to decode. endObjectProperty stores currentValue
 * through the matching setter, and endObject passes the result to resultConsumer. In the stream
 * the time zone arrives under the key "id", which this handler sends to setTimeZone.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.TimeZone;

class TimeZoneDescriptionDecodeParamHandler extends BaseDecodeParamHandler
{

	TimeZoneDescriptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> inputType, boolean firstObject, boolean lastComplexObject, IConsumer<Object> resultConsumer, boolean notConsumeUpToTheEnd)
	{
		super(engine, decoderStack, inputType, firstObject, lastComplexObject, resultConsumer, notConsumeUpToTheEnd);
	}

	/**
	 * Object under construction; it is null until startObject runs on the non-dynamic path.
	 */
	com.dranero.fiz.api.web.TimeZoneDescription baseBean;

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException
	{
		// In dynamic mode the base class handles the start, and no baseBean is created here.
		if (isDynamic)
		{
			super.startObject(classId);
		} else
		{
			baseBean = new com.dranero.fiz.api.web.TimeZoneDescription();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{

		//SIMPLE BEAN PROPERTY
		if ("id".equals(key))
		{
			// The key "id" carries the time zone, so its value is decoded as a TimeZone and later
			// stored with setTimeZone.
			this.currentKey = key;
			return TimeZone.class;
		} else
			//SIMPLE BEAN PROPERTY
			if ("offset".equals(key))
			{
				this.currentKey = key;
				// The returned class tells the decoder how to read the value before
				// endObjectProperty stores it.
				return Integer.class;
			} else
				//SIMPLE BEAN PROPERTY
				if ("text".equals(key))
				{
					this.currentKey = key;
					return String.class;
				} else
				{
					//UNKNOWN PROPERTY, SKIP IT
					return skipProperty();
				}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		//SIMPLE BEAN PROPERTY
		if ("id".equals(currentKey))
		{
			// "id" is matched here as well, so the time zone read for that key ends up in
			// setTimeZone.
			baseBean.setTimeZone((TimeZone) currentValue);
		} else
			//SIMPLE BEAN PROPERTY
			if ("offset".equals(currentKey))
			{
				baseBean.setOffset((Integer) currentValue);
			} else
				//SIMPLE BEAN PROPERTY
				if ("text".equals(currentKey))
				{
					baseBean.setText((String) currentValue);
				} else
				{
					// Reached only when currentKey matches none of the three keys.
					throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
				}

		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true to keep parsing, unless the handler is set to stop once its object is
		// complete.
		return !shallStopParsingWhenComplete;
	}

}
