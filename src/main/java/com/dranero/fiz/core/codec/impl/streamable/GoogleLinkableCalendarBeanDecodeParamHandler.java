/*
 * Rebuilds a GoogleLinkableCalendarBean from decode events. startObject creates the bean unless
 * the handler is dynamic, and startObjectProperty records the key and returns String.class, or
 * Boolean.class for linked. endObjectProperty casts currentValue and stores it, and endObject
 * passes the bean to resultConsumer. All four properties are scalar, so no nested handler is
 * pushed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class GoogleLinkableCalendarBeanDecodeParamHandler extends BaseDecodeParamHandler
{
	GoogleLinkableCalendarBean baseBean;

	GoogleLinkableCalendarBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate fizDecoderDelegate, GenerifiedClass<?> streamedClass, boolean isDynamic, boolean shallResolveRecursive, IConsumer<Object> callback, boolean callbackOnRecursive)
	{
		super(engine, fizDecoderDelegate, streamedClass, isDynamic, shallResolveRecursive, callback, callbackOnRecursive);
	}

	@Override
	public void startObject(Integer fizTypeId) throws IOException, FizApiCodecException
	{
		if(isDynamic)
		{
			super.startObject(fizTypeId);
		}
		else
		{
			baseBean = new GoogleLinkableCalendarBean();
		}
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		// Each matched key is saved in currentKey, because endObjectProperty receives no key and
		// chooses the setter from this field.
		if("color".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("googleId".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("linked".equals(key))
		{
			currentKey = key;
			
			return Boolean.class;
		}
		if("name".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		// An unlisted key is not recorded in currentKey; the result comes from skipProperty.
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		if("color".equals(currentKey))
		{
			baseBean.setColor((String)currentValue);
		}
		else
		if("googleId".equals(currentKey))
		{
			baseBean.setGoogleId((String)currentValue);
		}
		else
		if("linked".equals(currentKey))
		{
			baseBean.setLinked((Boolean)currentValue);
		}
		else
		if("name".equals(currentKey))
		{
			baseBean.setName((String)currentValue);
		}
		else
		{
			// Any currentKey other than the four names above fails the decode with this exception.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		
		return true;
	}
	/**
	 * Returns false when shallStopParsingWhenComplete is set, after the bean has been delivered.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		currentValue = baseBean;
		
		resultConsumer.accept(currentValue);
		
		return ! shallStopParsingWhenComplete;
	}
}
