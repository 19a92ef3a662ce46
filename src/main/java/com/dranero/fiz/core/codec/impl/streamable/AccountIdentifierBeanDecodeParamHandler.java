/*
 * Builds an AccountIdentifierBean from a stream of named properties, one event at a time.
 * startObject creates the bean, or defers to the base class when isDynamic is set.
 * startObjectProperty records the accepted key in currentKey and returns the Java type expected
 * for its value. endObjectProperty copies currentValue into the matching setter, and endObject
 * hands the finished bean to resultConsumer. The calls must come in that order, because
 * endObjectProperty writes into baseBean and dispatches on the key stored by the preceding
 * startObjectProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AccountIdentifierBeanDecodeParamHandler extends BaseDecodeParamHandler {

	AccountIdentifierBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackCommandFactory, GenerifiedClass<?> gencla, boolean checkHash,
			boolean forceImplementLeftValues, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, stackCommandFactory, gencla, checkHash, forceImplementLeftValues, resultConsumer, shallStopParsingWhenComplete);
	}

    /**
     * Bean under construction; each non-dynamic startObject replaces it, and all property
     * callbacks share it until endObject.
     */
    AccountIdentifierBean baseBean;

	@Override
	public void startObject(Integer hashName) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(hashName);
		}
		else {
			// L'objet que l'on va construire
	    	baseBean = new AccountIdentifierBean();
		}
    }
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Wire keys differ from the bean's property names here: id fills accountIdentifierId and
		// type fills typeEnum.
		if ("id".equals(key)) {
			currentKey = key;
    		return Long.class;
    	}
		if ("type".equals(key)) {
			currentKey = key;
    		return AccountIdentifierTypeEnum.class;
    	}
		if ("validated".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("value".equals(key)) {
			currentKey = key;
    		return String.class;
    	}
		if ("verifiedPartner".equals(key)) {
			currentKey = key;
    		return PartnerTypeEnum.class;
    	}
        // Any key not listed above goes to skipProperty, and its result is returned unchanged.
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
        	// The value string is validated against a limit of 250 before it is stored, so if
        	// validate throws, the field stays unset.
        	engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 250);
    		baseBean.setValue((String) currentValue);
    	}
		else if ("verifiedPartner".equals(currentKey)) {
    		baseBean.setVerifiedPartner((PartnerTypeEnum) currentValue);
    	}
		else {
			// Reached when currentKey matches none of the five keys accepted in
			// startObjectProperty.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    	}
    	return true;
	}
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns false when shallStopParsingWhenComplete is true and true otherwise; either way
        // the bean has already been given to resultConsumer.
        return !shallStopParsingWhenComplete;
    }

}
