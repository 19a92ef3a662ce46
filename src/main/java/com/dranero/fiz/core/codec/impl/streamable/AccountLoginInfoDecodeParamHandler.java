/*
 * Rebuilds an AccountLoginInfo from streamed property events. startObject creates the bean, unless
 * isDynamic hands the call to the base class. Each startObjectProperty saves the recognised key in
 * currentKey and returns the type to decode its value as: Long for accountId, String for
 * genericAutologinToken, and Boolean for the six flags. endObjectProperty copies currentValue into
 * the setter for that key, and endObject delivers the bean to resultConsumer. Property keys match
 * the bean's property names exactly.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AccountLoginInfoDecodeParamHandler extends BaseDecodeParamHandler {

	AccountLoginInfoDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackCommandFactory, GenerifiedClass<?> gencla, boolean checkHash,
			boolean forceImplementLeftValues, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, stackCommandFactory, gencla, checkHash, forceImplementLeftValues, resultConsumer, shallStopParsingWhenComplete);
	}

    /**
     * Bean being populated between startObject and endObject; each non-dynamic startObject
     * replaces it with a fresh instance.
     */
    AccountLoginInfo baseBean;

	@Override
	public void startObject(Integer hashName) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(hashName);
		}
		else {
			// L'objet que l'on va construire
	    	baseBean = new AccountLoginInfo();
		}
    }
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;
    		return Long.class;
    	}
		if ("genericAutologinToken".equals(key)) {
			currentKey = key;
    		return String.class;
    	}
		if ("hasFamily".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("termsChecked".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("termsHtcChecked".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("termsOrangeFamilyPlaceChecked".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("termsProximusFamilyChecked".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
		if ("termsSprintChecked".equals(key)) {
			currentKey = key;
    		return Boolean.class;
    	}
        // Keys outside the eight accepted ones go to skipProperty, and its result is returned as
        // is.
        return skipProperty();
    }
    @Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
    		baseBean.setAccountId((Long) currentValue);
    	}
		else if ("genericAutologinToken".equals(currentKey)) {
    		// The token string is stored without any length validation.
    		baseBean.setGenericAutologinToken((String) currentValue);
    	}
		else if ("hasFamily".equals(currentKey)) {
    		baseBean.setHasFamily((Boolean) currentValue);
    	}
		else if ("termsChecked".equals(currentKey)) {
    		baseBean.setTermsChecked((Boolean) currentValue);
    	}
		else if ("termsHtcChecked".equals(currentKey)) {
    		baseBean.setTermsHtcChecked((Boolean) currentValue);
    	}
		else if ("termsOrangeFamilyPlaceChecked".equals(currentKey)) {
    		baseBean.setTermsOrangeFamilyPlaceChecked((Boolean) currentValue);
    	}
		else if ("termsProximusFamilyChecked".equals(currentKey)) {
    		baseBean.setTermsProximusFamilyChecked((Boolean) currentValue);
    	}
		else if ("termsSprintChecked".equals(currentKey)) {
    		baseBean.setTermsSprintChecked((Boolean) currentValue);
    	}
		else {
			// Reached only when currentKey matches none of the eight branches above.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    	}
    	return true;
	}
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns false if shallStopParsingWhenComplete is set and true otherwise; the bean has
        // already been passed on in both cases.
        return !shallStopParsingWhenComplete;
    }

}
