/*
 * Rebuilds a FizSecurityException from streamed decoder callbacks. A non-dynamic startObject
 * creates the instance, and startObjectProperty accepts only "message" as a String.
 * endObjectProperty copies that value into the debug message, and endObject delivers the exception
 * to resultConsumer. currentKey and currentValue link the callbacks, so they depend on being
 * called in order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizSecurityExceptionDecodeParamHandler extends BaseDecodeParamHandler{
		
	/**
	 * Exception under construction, set in the non-dynamic branch of startObject.
	 */
	FizSecurityException baseBean;
		
	FizSecurityExceptionDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}
		
	public void startObject(Integer classId) throws IOException,
			FizApiCodecException {
		if(isDynamic){
			super.startObject(classId);
		} else {
			baseBean = new FizSecurityException();
		}
	}
	public Class<?> startObjectProperty(String currentKey)
			throws IOException, FizApiCodecException {
		if("message".equals(currentKey)){
			this.currentKey = currentKey;
			return String.class;
		} else {
			// Any other key is handed to skipProperty, and currentKey keeps its earlier value.
			return skipProperty();
		}
	}
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		if("message".equals(currentKey)){
			baseBean.setDebugMessage((String)currentValue);
		} else {
			// Reached when the saved key is not "message". The message includes that key.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// With shallStopParsingWhenComplete false, this returns true.
		return !shallStopParsingWhenComplete;
	}

}
