package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarHubHttpException;

import java.io.IOException;

 /**
  * Builds this exception from streamed property events. Only the "message" property is kept, and
  * it becomes the debug message.
  */
 class FizApiMovistarHubHttpExceptionDecodeParamHandler extends BaseDecodeParamHandler
{
	FizApiMovistarHubHttpException baseBean; 
	
	FizApiMovistarHubHttpExceptionDecodeParamHandler( AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> targetGc, boolean isDynamic, boolean allowNullValue, IConsumer<Object> resultConsumer, boolean shallStopWhenComplete ) 
	{
		super(engine, delegate, targetGc, isDynamic, allowNullValue, resultConsumer, shallStopWhenComplete);
	}
	
	@Override
	public void startObject( Integer classId ) throws IOException, FizApiCodecException
	{
		// If it's a dynamic handler
		if ( isDynamic )
		{
			super.startObject( classId );
		}
		// Otherwise
		else
		{
			// A non-dynamic handler starts each object with a fresh bean, so no value carries over
			// from an earlier object.
			baseBean = new FizApiMovistarHubHttpException();
		}
	}
	
	@Override
	// Returns the type of the property :
	// String containing the message property name
	public Class<?> startObjectProperty( String key ) throws IOException, FizApiCodecException
	{
		if ( "message".equals(key) )
		{
			this.currentKey = key;
			return String.class;
		}
		// Keys other than "message" are skipped and do not change currentKey.
		return skipProperty();
	}
	
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		// The "message" value is stored as the debug message. Any other current key raises a codec
		// exception.
		if ( "message".equals( currentKey ) )
		{
			baseBean.setDebugMessage( (String)currentValue );
			return true;
		}
		throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
	}
	
	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		// The finished bean becomes currentValue and is also passed to the consumer.
		currentValue = baseBean;
		resultConsumer.accept( currentValue );
		// Returns true if the decoding has to continue after reading the object
		// or false if it has to stop
		return !shallStopParsingWhenComplete;
	}
	
}
