/*
 * Turns streamed parse events into an AFizApiException. startObject creates the bean from the
 * object factory unless the handler is dynamic, in which case the base handler takes over.
 * startObjectProperty accepts only the "message" key, reporting String as its type, and skips
 * every other key. endObjectProperty stores the parsed value as the debug message, and endObject
 * passes the bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AFizApiExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	AFizApiException baseBean;

	AFizApiExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<?> gc, boolean isDynamic, boolean alreadyStart, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, handlerDelegate, gc, isDynamic, alreadyStart, resultConsumer, shallStopParsingWhenComplete);
	}
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = (AFizApiException) engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.AFizApiException");
		}
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			currentKey = key;
			return String.class;
		} 
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((String) currentValue);
		} else {
			// Any key other than "message" that reaches here is an error rather than being
			// ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}
		
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// A handler created with shallStopParsingWhenComplete true returns false here.
		return !shallStopParsingWhenComplete;
	}
}
