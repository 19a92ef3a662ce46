/*
 * Decodes a FizNotEnougthRightException from a sequence of parser callbacks. The bean is created
 * at startObject, its debug message is set when the "message" property ends, and it is passed to
 * resultConsumer at endObject. The state in baseBean, currentKey and currentValue links the
 * callbacks, so they must come in object-start, property-start, property-end, object-end order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizNotEnougthRightExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean filled between startObject and endObject.
	 */
	FizNotEnougthRightException baseBean;

	FizNotEnougthRightExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallWaitCompleteMessage, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, shallWaitCompleteMessage, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			// If isDynamic is true, the superclass handles the start of the object and no bean is
			// created here.
			super.startObject(fizClassId);
		} else {
			this.baseBean = new FizNotEnougthRightException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String keyName) throws IOException, FizApiCodecException {
		if ("message".equals(keyName)) {
			this.currentKey = keyName;
			return String.class;
		}
		// Keys other than "message" are passed to skipProperty.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(this.currentKey)) {
			// Relies on currentKey having been set by startObjectProperty; any other key leads to
			// a FizApiCodecException.
			this.baseBean.setDebugMessage((String) this.currentValue);
			return true;
		}
		throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(currentValue);
		// The consumer receives the bean before the return value reports whether parsing goes on,
		// which is false when shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}
}
