/*
 * Assembles an AccountIdentifierInfo from streamed property events. startObject allocates the
 * bean, unless isDynamic routes the call to the base class. startObjectProperty accepts four keys,
 * remembers the key, and returns the class its value should be decoded as. endObjectProperty
 * stores currentValue through the setter for that key, and endObject passes the bean to
 * resultConsumer. Keys here match the bean's property names one to one.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AccountIdentifierInfoDecodeParamHandler extends BaseDecodeParamHandler {

	AccountIdentifierInfoDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackCommandFactory, GenerifiedClass<?> gencla, boolean checkHash,
			boolean forceImplementLeftValues, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, stackCommandFactory, gencla, checkHash, forceImplementLeftValues, resultConsumer, shallStopParsingWhenComplete);
	}

    /**
     * Bean being filled; endObjectProperty relies on startObject having set it.
     */
    AccountIdentifierInfo baseBean;

	@Override
	public void startObject(Integer hashName) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(hashName);
		}
		else {
			// L'objet que l'on va construire
	    	baseBean = new AccountIdentifierInfo();
		}
    }
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("countryCode".equals(key)) {
			currentKey = key;
    		return String.class;
    	}
		if ("originalValue".equals(key)) {
			currentKey = key;
    		return String.class;
    	}
		if ("type".equals(key)) {
			currentKey = key;
    		return AccountIdentifierTypeEnum.class;
    	}
		if ("value".equals(key)) {
			currentKey = key;
    		return String.class;
    	}
        // Unrecognised keys are delegated to skipProperty instead of raising an error here.
        return skipProperty();
    }
    @Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("countryCode".equals(currentKey)) {
    		baseBean.setCountryCode((String) currentValue);
    	}
		else if ("originalValue".equals(currentKey)) {
    		baseBean.setOriginalValue((String) currentValue);
    	}
		else if ("type".equals(currentKey)) {
    		baseBean.setType((AccountIdentifierTypeEnum) currentValue);
    	}
		else if ("value".equals(currentKey)) {
        	// Only value is length-checked, against 250, through the StringPrimitiveCodec taken
        	// from the object factory; countryCode and originalValue are stored as received.
        	engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 250);
    		baseBean.setValue((String) currentValue);
    	}
		else {
			// Reached when currentKey is none of the four accepted keys.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    	}
    	return true;
	}
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns true unless shallStopParsingWhenComplete is set; the bean is delivered to
        // resultConsumer in both cases.
        return !shallStopParsingWhenComplete;
    }

}
