/*
 * The calls must come in a fixed order. startObject creates baseBean, unless dynamic mode hands
 * the start to the base handler. startObjectProperty records the key in currentKey,
 * endObjectProperty copies currentValue into the bean, and endObject publishes the bean through
 * currentValue and resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;

import java.io.IOException;

/**
 * Streaming decoder for FizOrangeApiDraladexIdAlreadyAssociatedException. The wire key "message"
 * fills the bean's debug message, and nothing else is kept.
 */
class FizOrangeApiDraladexIdAlreadyAssociatedExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean in progress; it is shared by the callbacks until endObject.
	 */
	FizOrangeApiDraladexIdAlreadyAssociatedException baseBean;

	FizOrangeApiDraladexIdAlreadyAssociatedExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallWaitCompleteMessage, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, shallWaitCompleteMessage, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			// Dynamic mode delegates to BaseDecodeParamHandler.startObject.
			super.startObject(fizClassId);
		} else {
			this.baseBean = new FizOrangeApiDraladexIdAlreadyAssociatedException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String keyName) throws IOException, FizApiCodecException {
		if ("message".equals(keyName)) {
			this.currentKey = keyName;
			// Returning String.class sets the type that currentValue will hold when
			// endObjectProperty runs.
			return String.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(this.currentKey)) {
			this.baseBean.setDebugMessage((String) this.currentValue);
			return true;
		}
		// Reached for any currentKey other than "message"; the unknown key is named in the
		// message.
		throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(currentValue);
		// For example, with shallStopParsingWhenComplete true this returns false after the bean
		// has been delivered.
		return !shallStopParsingWhenComplete;
	}
}
