/*
 * Fills a FizApiStringTooLongException from decode callbacks for four keys. startObjectProperty
 * records the key and returns Integer for maxlength, or String for message, paramName and
 * truncatedProposal. endObjectProperty casts currentValue to that type and calls the matching
 * setter, and endObject passes the bean to resultConsumer. Keys outside those four go to
 * skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiStringTooLongExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Created in startObject when isDynamic is false and shared by every later callback until
	 * endObject.
	 */
	FizApiStringTooLongException baseBean;

	FizApiStringTooLongExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean shallDecodeFunctionParameters,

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
			baseBean = new FizApiStringTooLongException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// The class returned here is the type endObjectProperty later casts currentValue to, so
		// the two lists must stay in step; for example, maxlength returns Integer and is cast to
		// Integer.
		if ("maxlength".equals(key) ) {
			currentKey = key;
			return Integer.class;
		}
		if ("message".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		if ("paramName".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		if ("truncatedProposal".equals(key) ) {
			currentKey = key;
			return String.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("maxlength".equals(currentKey) ) {
			baseBean.setMaxlength((Integer) currentValue);
		} else if ("message".equals(currentKey) ) {
			baseBean.setDebugMessage((String) currentValue);
		} else if ("paramName".equals(currentKey) ) {
			baseBean.setParamName((String) currentValue);
		} else if ("truncatedProposal".equals(currentKey) ) {
			baseBean.setTruncatedProposal((String) currentValue);
		}
		 else {
			// Thrown when currentKey matches none of the four keys, with the key named in the
			// message.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True asks the caller to keep parsing; false stops once this bean is done.
		return !shallStopParsingWhenComplete;
	}

}
