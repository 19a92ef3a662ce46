/*
 * Rebuilds a FizTokenNeededException from a series of decoder callbacks. On the non-dynamic path,
 * startObject makes the instance. startObjectProperty takes "message" as a String and skips every
 * other key, and endObjectProperty writes the value through setDebugMessage. endObject passes the
 * result to resultConsumer, with currentKey and currentValue holding state between the calls.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizTokenNeededExceptionDecodeParamHandler extends BaseDecodeParamHandler{
		
	/**
	 * Instance being filled, created only when isDynamic is false.
	 */
	FizTokenNeededException baseBean;
		
	FizTokenNeededExceptionDecodeParamHandler(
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
			baseBean = new FizTokenNeededException();
		}
	}
	public Class<?> startObjectProperty(String currentKey)
			throws IOException, FizApiCodecException {
		if("message".equals(currentKey)){
			this.currentKey = currentKey;
			// Saves the key for endObjectProperty and requests a String value.
			return String.class;
		} else {
			return skipProperty();
		}
	}
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		if("message".equals(currentKey)){
			baseBean.setDebugMessage((String)currentValue);
		} else {
			// Any saved key other than "message" raises FizApiCodecException naming that key.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true unless shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}

}
