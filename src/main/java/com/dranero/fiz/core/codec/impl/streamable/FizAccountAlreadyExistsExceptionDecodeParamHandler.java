/*
 * Rebuilds a FizAccountAlreadyExistsException from streamed decoding events. startObject creates
 * the instance. The only recognised key, message, is read as a String and stored as the debug
 * message in endObjectProperty. endObject passes the instance to resultConsumer, and every other
 * key goes to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * A FizAccountAlreadyExistsExceptionDecodeParamHandler is an handler that is
 * responsible to deal with incoming data flow and to reconstruct a
 * FizAccountAlreadyExistsException.
 *
 */
class FizAccountAlreadyExistsExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Exception instance being filled. It is set only when the handler is not dynamic.
	 */
	FizAccountAlreadyExistsException baseBean;

	FizAccountAlreadyExistsExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> type, boolean isDynamic,
			boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete)
	{
		super(engine, decoderStack, type, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new FizAccountAlreadyExistsException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		// The streamed key is message, but its value is stored in the debug message field.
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
		}
		else {
			// Any key other than message fails with a FizApiCodecException that names the key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
	return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false, telling the parser to stop, when this handler was built with
		// shallStopParsingWhenComplete set.
		return !shallStopParsingWhenComplete; // returns false in case parsing must be stopped
	}

}
