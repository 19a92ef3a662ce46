/*
 * Builds a FizApiDistinctOccurenceIntersectException from a stream of object events. startObject
 * creates the bean, startObjectProperty announces each property, endObjectProperty stores it, and
 * endObject passes the finished bean to resultConsumer. Only the "message" key is kept, as the
 * debug message; other keys go to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiDistinctOccurenceIntersectExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizApiDistinctOccurenceIntersectException baseBean;

	FizApiDistinctOccurenceIntersectExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass,
			boolean isDynamic, boolean hasNext, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, genericClass, isDynamic, hasNext, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer code) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// on initialise pas le baseBean ici
			super.startObject(code);
		} else {
			// In the non-dynamic case the bean is created here, so it must exist before any
			// endObjectProperty or endObject call.
			baseBean = new FizApiDistinctOccurenceIntersectException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			// Recording the key lets endObjectProperty route currentValue to the matching setter.
			currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((java.lang.String) currentValue);
		} else {
			// Any other currentKey stops decoding with a FizApiCodecException that names the key.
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
