/*
 * Builds a FizPersistenceOptimisticLockException from a sequence of decoder callbacks. startObject
 * creates the bean on the non-dynamic path and defers to the base class otherwise.
 * startObjectProperty claims only the "message" key, endObjectProperty copies the decoded value
 * in, and endObject passes the bean to resultConsumer. currentKey and currentValue carry state
 * from one callback to the next, so the calls must come in start, property, end order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizPersistenceOptimisticLockExceptionDecodeParamHandler extends BaseDecodeParamHandler{
		
	/**
	 * Bean being filled; it is created only by the non-dynamic branch of startObject and is read
	 * by every later callback.
	 */
	FizPersistenceOptimisticLockException baseBean;
		
	FizPersistenceOptimisticLockExceptionDecodeParamHandler(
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
			baseBean = new FizPersistenceOptimisticLockException();
		}
	}
	public Class<?> startObjectProperty(String currentKey)
			throws IOException, FizApiCodecException {
		if("message".equals(currentKey)){
			this.currentKey = currentKey;
			// Records the key so endObjectProperty knows where to put the value, and asks for a
			// String. Any other key goes to skipProperty and leaves currentKey unchanged.
			return String.class;
		} else {
			return skipProperty();
		}
	}
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		if("message".equals(currentKey)){
			// The wire key "message" is stored through setDebugMessage, not through a field named
			// message.
			baseBean.setDebugMessage((String)currentValue);
		} else {
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns the inverse of shallStopParsingWhenComplete: a flag of true gives false, and a
		// flag of false gives true.
		return !shallStopParsingWhenComplete;
	}

}
