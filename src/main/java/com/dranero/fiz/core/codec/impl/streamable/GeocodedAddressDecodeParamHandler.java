/*
 * Rebuilds a GeocodedAddress from a series of decode events. startObject creates the bean, each
 * property is announced by startObjectProperty and stored by endObjectProperty, and endObject
 * passes the finished bean on. Between the two property calls, the key and value travel in
 * currentKey and currentValue, which come from BaseDecodeParamHandler, so a property must be
 * started before it is ended. String fields are passed to the string codec's validate before being
 * stored, while Integer fields are stored directly.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class GeocodedAddressDecodeParamHandler extends BaseDecodeParamHandler
{
	/**
	 * Created only by startObject in the non-dynamic case; endObjectProperty and endObject use it
	 * without a null check, so startObject must run first.
	 */
	GeocodedAddress baseBean;

	GeocodedAddressDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate fizDecoderDelegate, GenerifiedClass<?> streamedClass, boolean isDynamic, boolean shallResolveRecursive, IConsumer<Object> callback, boolean callbackOnRecursive)
	{
		super(engine, fizDecoderDelegate, streamedClass, isDynamic, shallResolveRecursive, callback, callbackOnRecursive);
	}

	/**
	 * A dynamic handler leaves object start to the base class and creates no GeocodedAddress here.
	 * Otherwise each call replaces baseBean with a new empty bean.
	 */
	@Override
	public void startObject(Integer fizTypeId) throws IOException, FizApiCodecException
	{
		if(isDynamic)
		{
			super.startObject(fizTypeId);
		}
		else
		{
			baseBean = new GeocodedAddress();
		}
	}
	/**
	 * Records the key for endObjectProperty and returns the type the value should be read as; for
	 * example "latitudeE6" gives Integer.class and "formattedAddress" gives String.class. An
	 * unlisted key leaves currentKey unchanged and returns whatever skipProperty returns.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		if("accuracy".equals(key))
		{
			currentKey = key;
			
			return Integer.class;
		}
		if("attribute0Country".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("attribute1State".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("attribute2Town".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("attribute3ZipCode".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("attribute4Line".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("formattedAddress".equals(key))
		{
			currentKey = key;
			
			return String.class;
		}
		if("latitudeE6".equals(key))
		{
			currentKey = key;
			
			return Integer.class;
		}
		if("longitudeE6".equals(key))
		{
			currentKey = key;
			
			return Integer.class;
		}
		if("radius".equals(key))
		{
			currentKey = key;
			
			return Integer.class;
		}
		return skipProperty();
	}
	/**
	 * Casts currentValue to the type that startObjectProperty announced for currentKey and passes
	 * it to the matching setter, then returns true.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		if("accuracy".equals(currentKey))
		{
			baseBean.setAccuraccy((Integer)currentValue);
		}
		else
		if("attribute0Country".equals(currentKey))
		{
			// The codec is fetched from the engine's object factory on each call. The second
			// argument is 45 for the first four string fields, 100 for attribute4Line and 500 for
			// formattedAddress.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setAttribute0Country((String)currentValue);
		}
		else
		if("attribute1State".equals(currentKey))
		{
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setAttribute1State((String)currentValue);
		}
		else
		if("attribute2Town".equals(currentKey))
		{
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setAttribute2Town((String)currentValue);
		}
		else
		if("attribute3ZipCode".equals(currentKey))
		{
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setAttribute3ZipCode((String)currentValue);
		}
		else
		if("attribute4Line".equals(currentKey))
		{
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 100);
			baseBean.setAttribute4Line((String)currentValue);
		}
		else
		if("formattedAddress".equals(currentKey))
		{
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 500);
			baseBean.setFormattedAddress((String)currentValue);
		}
		else
		if("latitudeE6".equals(currentKey))
		{
			baseBean.setLatitudeE6((Integer)currentValue);
		}
		else
		if("longitudeE6".equals(currentKey))
		{
			baseBean.setLongitudeE6((Integer)currentValue);
		}
		else
		if("radius".equals(currentKey))
		{
			baseBean.setRadius((Integer)currentValue);
		}
		else
		{
			// A key with no setter here fails the decode instead of being ignored.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		
		return true;
	}
	/**
	 * Stores the bean as currentValue and gives it to resultConsumer. Returns false when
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
