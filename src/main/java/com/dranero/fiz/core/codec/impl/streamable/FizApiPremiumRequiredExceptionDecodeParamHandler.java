/*
 * Fills a FizApiPremiumRequiredException from streamed decode callbacks. startObject creates the
 * bean, and startObjectProperty records the key and returns the class its value should be decoded
 * as: String for message, PremiumRightFlagEnum for rightFlag. endObjectProperty stores
 * currentValue through the matching setter, and endObject passes the bean to resultConsumer. The
 * calls must come in that order, since endObjectProperty reads the currentKey left by the
 * preceding startObjectProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiPremiumRequiredExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Created in startObject only when isDynamic is false; the property callbacks write into it.
	 */
	FizApiPremiumRequiredException baseBean;

	FizApiPremiumRequiredExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean shallDecodeFunctionParameters,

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
			baseBean = new FizApiPremiumRequiredException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		if ("rightFlag".equals(key) ) {
			currentKey = key;
			return PremiumRightFlagEnum.class;
		}
		// Keys other than message and rightFlag go to skipProperty without this method setting
		// currentKey.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey) ) {
			baseBean.setDebugMessage((String) currentValue);
		} else if ("rightFlag".equals(currentKey) ) {
			baseBean.setRightFlag((PremiumRightFlagEnum) currentValue);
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
		// True means continue parsing after this object; false when shallStopParsingWhenComplete
		// is set.
		return !shallStopParsingWhenComplete;
	}

}
