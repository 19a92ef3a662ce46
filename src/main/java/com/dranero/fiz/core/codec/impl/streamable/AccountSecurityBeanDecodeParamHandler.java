/*
 * Builds an AccountSecurityBean from streamed property events. startObject creates the bean unless
 * isDynamic defers to the base class. startObjectProperty accepts only hasPassword and asks for a
 * Boolean, endObjectProperty stores currentValue into it, and endObject passes the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AccountSecurityBeanDecodeParamHandler extends BaseDecodeParamHandler {

	AccountSecurityBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackCommandFactory, GenerifiedClass<?> gencla, boolean checkHash,
			boolean forceImplementLeftValues, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, stackCommandFactory, gencla, checkHash, forceImplementLeftValues, resultConsumer, shallStopParsingWhenComplete);
	}

    AccountSecurityBean baseBean;

	@Override
	public void startObject(Integer hashName) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(hashName);
		}
		else {
			// L'objet que l'on va construire
	    	baseBean = new AccountSecurityBean();
		}
    }
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("hasPassword".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
        // Every other key is handed to skipProperty.
        return skipProperty();
    }
    @Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("hasPassword".equals(currentKey)) {
    		baseBean.setHasPassword((Boolean) currentValue);
    	}
		else {
			// Any currentKey other than hasPassword ends decoding with this exception.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    	}
    	return true;
	}
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns true unless shallStopParsingWhenComplete is set; the bean has already reached
        // resultConsumer either way.
        return !shallStopParsingWhenComplete;
    }

}
