/*
 * Decodes a streamed object into a FizApiMsisdnInvalidException through a sequence of callbacks.
 * startObject creates the bean, and startObjectProperty chooses how each key's value is read and
 * records the key in currentKey. endObjectProperty then copies currentValue into the bean under
 * that key, and endObject hands the finished bean to resultConsumer. The identifierInfo key is
 * decoded by pushing a nested AccountIdentifierInfoDecodeParamHandler onto decoderStack, and that
 * handler's consumer stores its result in currentValue and pops it off again.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiMsisdnInvalidExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; it is created only in the non-dynamic branch of startObject.
	 */
	FizApiMsisdnInvalidException baseBean;

	FizApiMsisdnInvalidExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean shallDecodeFunctionParameters,

			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, generifiedClass, isDynamic, shallDecodeFunctionParameters, resultConsumer, shallStopParsingWhenComplete);
	}

	// ___________________________________________________________________
	// Override
	@SuppressWarnings({ "unchecked" })
	@Override
	public void startObject(Integer oid) throws IOException, FizApiCodecException {
		if (isDynamic) {
			// fizobject case : call super.startObject
			super.startObject(oid);
		} else {
			// if it is not a fizobject, create a new baseBean
			baseBean = new FizApiMsisdnInvalidException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(key) ) {
			currentKey = key;

			// Runs when the nested handler delivers its AccountIdentifierInfo: the value becomes
			// currentValue for endObjectProperty, and the pop removes the nested handler from
			// decoderStack.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// Shares engine and decoderStack with this handler, so the consumer above pops it from
			// the same stack it is pushed onto.
			AccountIdentifierInfoDecodeParamHandler accountIdentifierInfoDecodeParamHandler = new AccountIdentifierInfoDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(AccountIdentifierInfo.class), false, false, resultConsumer, false);
			decoderStack.push(accountIdentifierInfoDecodeParamHandler);
			// Interrupt the traversal to consume the object
			return null;
		}
		if ("message".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(currentKey) ) {
			baseBean.setIdentifierInfo((AccountIdentifierInfo) currentValue);
		} else if ("message".equals(currentKey) ) {
			baseBean.setDebugMessage((String) currentValue);
		}
		 else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true to keep parsing unless shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}

}
