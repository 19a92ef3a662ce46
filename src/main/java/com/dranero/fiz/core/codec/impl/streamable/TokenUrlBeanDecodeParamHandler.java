/*
 * Rebuilds a TokenUrlBean from parse events. startObject makes an empty bean, and
 * startObjectProperty records the key and names the type to decode. endObjectProperty stores the
 * decoded currentValue through the matching setter, and endObject hands the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;

class TokenUrlBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; created only on the non-dynamic path of startObject.
	 */
	TokenUrlBean baseBean;

	TokenUrlBeanDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandDelegate, GenerifiedClass<?> wantedClass,
			boolean isDynamic, boolean acceptNullParser, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandDelegate, wantedClass, isDynamic, acceptNullParser, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classID) throws IOException, FizApiCodecException {
		if (!isDynamic) {
			baseBean = new TokenUrlBean();
		} else {
			super.startObject(classID);
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Only "expirationDate" (Date) and "link" (URI) are recognised, matched case-sensitively;
		// any other key goes to skipProperty.
		if ("expirationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("link".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		// Unknown property
		return skipProperty();	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// The cast must match the class returned in startObjectProperty, or ClassCastException
		// follows; an unrecognised currentKey throws FizApiCodecException.
		if ("expirationDate".equals(currentKey)) {
			baseBean.setExpirationDate((Date) currentValue);
		} else if ("link".equals(currentKey)) {
			baseBean.setLink((URI) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Returns false exactly when shallStopParsingWhenComplete is set.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
