/*
 * Assembles a FizApiEmailInvalidException from object events and handles two keys. "message" is
 * read as a string, while "identifierInfo" is decoded by a child
 * AccountIdentifierInfoDecodeParamHandler pushed onto the shared decoderStack. The child hands its
 * result back through a callback into currentValue. endObjectProperty then copies that value into
 * the bean, and endObject delivers the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiEmailInvalidExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizApiEmailInvalidException baseBean;

	FizApiEmailInvalidExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass, boolean isDynamic,
			boolean hasNext, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, genericClass, isDynamic, hasNext, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer code) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// on initialise pas le baseBean ici
			super.startObject(code);
		} else {
			baseBean = new FizApiEmailInvalidException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(key)) {
			currentKey = key;
			// The callback stores the child's decoded object before popping the child off the
			// stack, so once the child is removed, currentValue already holds the identifier info.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object arg) {
					currentValue = arg;
					decoderStack.pop();
				}
			};
			// The child is built as non-dynamic, with both hasNext and
			// shallStopParsingWhenComplete false, so its own endObject returns true.
			AccountIdentifierInfoDecodeParamHandler decodeParamHandler = new AccountIdentifierInfoDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierInfo.class), false, false, resultConsumer, false);
			decoderStack.push(decodeParamHandler);
			// Null is returned instead of a class because the pushed child decodes this value.
			return null;
		} else {
			if ("message".equals(key)) {
				currentKey = key;
				return String.class;
			} else {
				return skipProperty();
			}
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(currentKey)) {
			baseBean.setIdentifierInfo((com.dranero.fiz.api.account.AccountIdentifierInfo) currentValue);
		} else if ("message".equals(currentKey)) {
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
		return !shallStopParsingWhenComplete;
	}
}
