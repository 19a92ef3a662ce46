/*
 * Builds a SimplePaginationRequest from a stream of decode events. startObject creates the bean,
 * or defers to the base class in dynamic mode. Each startObjectProperty records the key and
 * returns the type its value should be decoded as, and the matching endObjectProperty casts the
 * decoded currentValue and calls the setter. endObject then passes the finished bean to
 * resultConsumer. Keys other than count and pageId go to skipProperty, so they never reach
 * endObjectProperty here.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/** event handler for streamable decoding */
class SimplePaginationRequestDecodeParamHandler extends BaseDecodeParamHandler {
	@SuppressWarnings("hiding")
	SimplePaginationRequest baseBean;

	SimplePaginationRequestDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId)
			 throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			this.baseBean = new SimplePaginationRequest();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key)
			 throws IOException, FizApiCodecException {
		// The returned class picks the decoder for the value; the Integer here must match the cast
		// in endObjectProperty.
		if ("count".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("pageId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// ignore this property
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()
			 throws IOException, FizApiCodecException {
		if ("count".equals(currentKey)) {
			// currentValue holds the value decoded since startObjectProperty set currentKey to
			// this key.
			baseBean.setCount((Integer) currentValue);
		} else if ("pageId".equals(currentKey)) {
			baseBean.setPageId((String) currentValue);
		} else {
			// this should never happen
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject()  throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The return value is the inverse of shallStopParsingWhenComplete: a flag of true yields
		// false.
		return !shallStopParsingWhenComplete;
	}
}
