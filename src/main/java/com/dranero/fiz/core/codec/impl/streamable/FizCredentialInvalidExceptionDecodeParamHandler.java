/*
 * Rebuilds a FizCredentialInvalidException from parse events. startObject creates the bean, then
 * property callbacks copy the "message" value into its debug message, and endObject gives the bean
 * to resultConsumer. That order matters, because later steps use the bean created first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizCredentialInvalidExceptionDecodeParamHandler extends BaseDecodeParamHandler {
	FizCredentialInvalidException baseBean;

	FizCredentialInvalidExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackElementHandler,
			GenerifiedClass<?> parentGc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean strict) {
		super(engine, stackElementHandler, parentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, strict);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new FizCredentialInvalidException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Keeps only "message", storing it in currentKey and asking for a String value; other keys
		// are passed to skipProperty.
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// currentValue holds the decoded value for currentKey; a key other than "message" fails
		// with FizApiCodecException.
		if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((java.lang.String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The result is the negation of shallStopParsingWhenComplete.
		return !shallStopParsingWhenComplete;
	}
}
