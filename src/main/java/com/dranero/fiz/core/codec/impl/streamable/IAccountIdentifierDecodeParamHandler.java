/*
 * Decodes a streamed account identifier into an AccountIdentifierBean as a handler on the decoder
 * stack. startObject creates the bean, startObjectProperty stores the key and returns the expected
 * value class, and endObjectProperty casts currentValue to that class and calls the setter. The
 * value string is checked against a length limit before it is stored. endObject hands the finished
 * bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IAccountIdentifierDecodeParamHandler extends BaseDecodeParamHandler {

	IAccountIdentifier baseBean;

	
	IAccountIdentifierDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate aDecoderStack, GenerifiedClass<?> aClass, boolean isDynamic, boolean requestIsStreamed, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, aDecoderStack, aClass, isDynamic, requestIsStreamed, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * In dynamic mode the base class handles the object; otherwise each object gets a fresh bean.
	 */
	public void startObject(Integer hash) throws IOException, FizApiCodecException {
    		if (isDynamic) {
    			super.startObject(hash);
    		} else {
    			baseBean = new AccountIdentifierBean();
    		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Wire keys differ from setter names: id feeds setAccountIdentifierId and type feeds
		// setTypeEnum; the two enum keys return their enum classes, which endObjectProperty casts
		// currentValue to.
		if ("id".equals(key)) {
			this.currentKey = key;
			return Long.class;
		}
		else if ("type".equals(key)) {
			this.currentKey = key;
			return AccountIdentifierTypeEnum.class;
		}
		else if ("validated".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("value".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		else if ("verifiedPartner".equals(key)) {
			this.currentKey = key;
			return PartnerTypeEnum.class;
		}
		// Unlisted keys go to skipProperty and are never set on the bean.
		return skipProperty();
	    }

		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {
			if ("id".equals(currentKey)) {
				baseBean.setAccountIdentifierId((Long) currentValue);
			}
			else if ("type".equals(currentKey)) {
				baseBean.setTypeEnum((AccountIdentifierTypeEnum) currentValue);
			}
			else if ("validated".equals(currentKey)) {
				baseBean.setValidated((Boolean) currentValue);
			}
			else if ("value".equals(currentKey)) {
				// Check the value respects the length rule; the max length is hard coded
				engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 250);
				// The check runs before the setter, so the bean only receives the value once
				// validate returns without throwing.
				baseBean.setValue((String) currentValue);
			}
			else if ("verifiedPartner".equals(currentKey)) {
				baseBean.setVerifiedPartner((PartnerTypeEnum) currentValue);
			}
			else {
			    // Any currentKey not matched above ends decoding with this exception.
			    throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
			}
			return true;
		}

		@Override
		public boolean endObject() throws IOException, FizApiCodecException {
			// The bean stays in currentValue as well, then goes to resultConsumer; the returned
			// flag is false exactly when shallStopParsingWhenComplete is set.
			currentValue = baseBean;
			resultConsumer.accept(currentValue);
			return shallStopParsingWhenComplete ? false : true;
		}

}
