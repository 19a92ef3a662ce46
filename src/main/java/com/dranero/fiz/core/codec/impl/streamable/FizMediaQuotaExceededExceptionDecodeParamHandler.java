/*
 * Turns parser events into a FizMediaQuotaExceededException. startObject creates the bean, and
 * startObjectProperty and endObjectProperty fill its debug message from the "message" key.
 * endObject then hands the bean to resultConsumer. The bean and the inherited currentKey and
 * currentValue persist across calls, so the object must be started before any property, and each
 * property must be opened before it is closed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizMediaQuotaExceededExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Holds the bean being filled; endObject publishes it through currentValue.
	 */
	FizMediaQuotaExceededException baseBean;

	FizMediaQuotaExceededExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallWaitCompleteMessage, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, shallWaitCompleteMessage, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			// Dynamic mode leaves the start of the object to BaseDecodeParamHandler.
			super.startObject(fizClassId);
		} else {
			this.baseBean = new FizMediaQuotaExceededException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String keyName) throws IOException, FizApiCodecException {
		if ("message".equals(keyName)) {
			this.currentKey = keyName;
			return String.class;
		}
		// Unknown keys are skipped here instead of being rejected.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(this.currentKey)) {
			// currentValue holds the decoded String for the key chosen in startObjectProperty; a
			// key other than "message" falls through to the exception.
			this.baseBean.setDebugMessage((String) this.currentValue);
			return true;
		}
		throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(currentValue);
		// The result is the negation of shallStopParsingWhenComplete, so it is false when that
		// flag is true.
		return !shallStopParsingWhenComplete;
	}
}
