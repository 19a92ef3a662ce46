/*
 * Decodes a MovistarWebLoginHubBean from parse events, storing each property's key in currentKey
 * when it starts and copying currentValue into the matching setter when it ends. Scalar values are
 * typed by the class that startObjectProperty returns. logInfo is instead decoded by a nested
 * AccountLoginInfoDecodeParamHandler pushed onto decoderStack; its consumer writes currentValue
 * and pops the stack before endObjectProperty assigns the value. endObject passes the finished
 * bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.MovistarWebLoginHubBean;

import java.io.IOException;

class MovistarWebLoginHubBeanDecodeParamHandler extends BaseDecodeParamHandler {
		
	MovistarWebLoginHubBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedGenerifiedClass,
			boolean subObject,
			boolean foundIdInStream,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, expectedGenerifiedClass, subObject, foundIdInStream, resultConsumer, shallStopParsingWhenComplete);
	}

	MovistarWebLoginHubBean baseBean;
	@Override
	public void startObject(Integer id) throws IOException, FizApiCodecException {
		// With isDynamic set, the inherited startObject runs and no bean is created here.
		if(isDynamic) {
            super.startObject(id);
        }
		else
			baseBean = new MovistarWebLoginHubBean();
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("existingEmail".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("logInfo".equals(key)) {
			currentKey = key;
			// Stores the nested result where endObjectProperty will read it, then pops
			// decoderStack to undo the push made below.
			IConsumer<Object> varConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			AccountLoginInfoDecodeParamHandler delegate = new AccountLoginInfoDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(com.dranero.fiz.api.account.AccountLoginInfo.class), false, false, varConsumer, false);
			decoderStack.push(delegate);
			// Returns null instead of a class, because the pushed delegate, not this handler,
			// decodes the value.
			return null;
		}
		if ("needFamilyCreation".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("subscriptionOk".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("existingEmail".equals(currentKey)) {
			baseBean.setExistingEmail((java.lang.String)currentValue);
		}
		else if ("logInfo".equals(currentKey)) {
			baseBean.setLogInfo((com.dranero.fiz.api.account.AccountLoginInfo)currentValue);
		}
		else if ("needFamilyCreation".equals(currentKey)) {
			baseBean.setNeedFamilyCreation((java.lang.Boolean)currentValue);
		}
		else if ("subscriptionOk".equals(currentKey)) {
			baseBean.setSubscriptionOk((java.lang.Boolean)currentValue);
		}
		else {
			// Thrown when currentKey is none of the four recognised keys.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built with shallStopParsingWhenComplete, and true
		// otherwise.
		return ! this.shallStopParsingWhenComplete;
	}
}
