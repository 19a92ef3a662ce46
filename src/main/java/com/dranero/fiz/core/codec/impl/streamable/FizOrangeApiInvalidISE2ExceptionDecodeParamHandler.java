/*
 * Rebuilds a FizOrangeApiInvalidISE2Exception from streamed parse events. startObject creates the
 * bean, the "message" property sets its debug message through endObjectProperty, and endObject
 * gives the bean to resultConsumer. Because baseBean, currentKey and currentValue are shared
 * across these callbacks, each property must be opened before it is closed, and the object must be
 * started first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.FizOrangeApiInvalidISE2Exception;

import java.io.IOException;

class FizOrangeApiInvalidISE2ExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean under construction between startObject and endObject.
	 */
	FizOrangeApiInvalidISE2Exception baseBean;

	FizOrangeApiInvalidISE2ExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallWaitCompleteMessage, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, shallWaitCompleteMessage, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			// In dynamic mode the parent handler starts the object and no bean is made here.
			super.startObject(fizClassId);
		} else {
			this.baseBean = new FizOrangeApiInvalidISE2Exception();
		}
	}

	@Override
	public Class<?> startObjectProperty(String keyName) throws IOException, FizApiCodecException {
		if ("message".equals(keyName)) {
			this.currentKey = keyName;
			return String.class;
		}
		// Other keys are skipped, so extra properties in the input do not stop decoding at this
		// step.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(this.currentKey)) {
			// currentValue is cast to the String type announced in startObjectProperty; any other
			// key throws.
			this.baseBean.setDebugMessage((String) this.currentValue);
			return true;
		}
		throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(currentValue);
		// Returns false if shallStopParsingWhenComplete was set, and true otherwise.
		return !shallStopParsingWhenComplete;
	}
}
