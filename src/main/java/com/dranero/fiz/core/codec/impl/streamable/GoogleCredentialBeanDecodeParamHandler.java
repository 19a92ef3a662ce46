/*
 * Rebuilds a GoogleCredentialBean from decode events, with currentKey and currentValue carrying
 * each property from startObjectProperty to endObjectProperty. For the scalar properties,
 * startObjectProperty returns the class to read. For the two collection properties it instead
 * pushes a nested BaseDecodeParamHandler onto decoderStack. That handler's consumer puts the
 * decoded collection in currentValue and pops the handler, so endObjectProperty can then store the
 * collection in the bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class GoogleCredentialBeanDecodeParamHandler extends BaseDecodeParamHandler
{
	GoogleCredentialBean baseBean;

	GoogleCredentialBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate fizDecoderDelegate, GenerifiedClass<?> streamedClass, boolean isDynamic, boolean shallResolveRecursive, IConsumer<Object> callback, boolean callbackOnRecursive)
	{
		super(engine, fizDecoderDelegate, streamedClass, isDynamic, shallResolveRecursive, callback, callbackOnRecursive);
	}

	@Override
	public void startObject(Integer fizTypeId) throws IOException, FizApiCodecException
	{
		// A dynamic handler leaves object start to the base class; otherwise a new empty bean
		// replaces any previous one.
		if(isDynamic)
		{
			super.startObject(fizTypeId);
		}
		else
		{
			baseBean = new GoogleCredentialBean();
		}
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		if("credentialId".equals(key))
		{
			currentKey = key;
			
			return MetaId.class;
		}
		// Returns null instead of a class, because the value is decoded by the handler pushed
		// below.
		if("linkable".equals(key))
		{
			currentKey = key;
			
			// Runs when the nested handler finishes. Popping it from decoderStack returns later
			// events to this handler.
			IConsumer<Object> consumer = new IConsumer<Object>()
			{
				@Override
				public void accept(Object value)
				{
					currentValue = value;
					decoderStack.pop();
				}
			};
			// Built non-dynamic, with no recursive resolution and no callback on recursion, for a
			// Collection whose "E" parameter is GoogleLinkableCalendarBean.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(GoogleLinkableCalendarBean.class, "E", null, null)), false, false, consumer, false);
			
			decoderStack.push(paramHandler);
			return null;
		}
		if("linked".equals(key))
		{
			currentKey = key;
			
			IConsumer<Object> consumer = new IConsumer<Object>()
			{
				@Override
				public void accept(Object value)
				{
					currentValue = value;
					decoderStack.pop();
				}
			};
			// Same arrangement as linkable, but with CalendarBean elements.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(CalendarBean.class, "E", null, null)), false, false, consumer, false);
			
			decoderStack.push(paramHandler);
			return null;
		}
		if("name".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		if("credentialId".equals(currentKey))
		{
			baseBean.setCredentialId((MetaId)currentValue);
		}
		else
		if("linkable".equals(currentKey))
		{
			// At run time the cast checks only that currentValue is a Collection; the element type
			// comes from the nested handler's GenerifiedClass.
			baseBean.setLinkable((Collection<GoogleLinkableCalendarBean>)currentValue);
		}
		else
		if("linked".equals(currentKey))
		{
			baseBean.setLinked((Collection<CalendarBean>)currentValue);
		}
		else
		if("name".equals(currentKey))
		{
			baseBean.setName((String)currentValue);
		}
		else
		{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		
		return true;
	}
	/**
	 * Gives the finished bean to resultConsumer and returns false when
	 * shallStopParsingWhenComplete is set.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		currentValue = baseBean;
		
		resultConsumer.accept(currentValue);
		
		return ! shallStopParsingWhenComplete;
	}
}
