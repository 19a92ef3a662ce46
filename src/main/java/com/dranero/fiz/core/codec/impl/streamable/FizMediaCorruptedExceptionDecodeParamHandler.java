/*
 * Builds a FizMediaCorruptedException from parser events. startObject creates the bean, each
 * property is opened by startObjectProperty and closed by endObjectProperty, and endObject passes
 * the bean to the result consumer. baseBean and the inherited currentKey and currentValue carry
 * state from one call to the next, so the calls must arrive in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.FizMediaCorruptedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizMediaCorruptedExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean under construction from startObject until endObject hands it on.
	 */
	FizMediaCorruptedException baseBean;

	FizMediaCorruptedExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallWaitCompleteMessage, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, shallWaitCompleteMessage, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			// In dynamic mode the base handler's startObject runs instead of creating a bean here.
			super.startObject(fizClassId);
		} else {
			this.baseBean = new FizMediaCorruptedException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String keyName) throws IOException, FizApiCodecException {
		if ("message".equals(keyName)) {
			this.currentKey = keyName;
			return String.class;
		}
		// Any key other than "message" goes to skipProperty, and its result is returned as the
		// expected type.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(this.currentKey)) {
			// The cast matches the String.class returned when "message" was opened; any other
			// current key throws below.
			this.baseBean.setDebugMessage((String) this.currentValue);
			return true;
		}
		throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built with shallStopParsingWhenComplete set, and true
		// otherwise.
		return !shallStopParsingWhenComplete;
	}
}
