/*
 * Assembles an AFizApiUnattendedException from parse events in the order startObject,
 * startObjectProperty, endObjectProperty, endObject. In the non-dynamic case startObject creates
 * the bean through the object factory, and the dynamic case is left to the base handler. Only the
 * "message" key is read, as a String, into the debug message, and any other key is skipped.
 * endObject sets the bean as currentValue and hands it to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AFizApiUnattendedExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	AFizApiUnattendedException baseBean;

	AFizApiUnattendedExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<?> gc, boolean isDynamic, boolean alreadyStart, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, handlerDelegate, gc, isDynamic, alreadyStart, resultConsumer, shallStopParsingWhenComplete);
	}
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = (AFizApiUnattendedException) engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.AFizApiUnattendedException");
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
			// Reached only with a key other than "message", which is rejected with a codec
			// exception.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}
		
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
