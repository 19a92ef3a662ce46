/*
 * Rebuilds a PaginationRequest from decode events. startObject creates the bean, and
 * startObjectProperty records count or itemId and returns Integer or MetaId as the type to decode.
 * endObjectProperty casts currentValue into the matching setter, and endObject passes the bean to
 * resultConsumer. Other keys go to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class PaginationRequestDecodeParamHandler extends BaseDecodeParamHandler {

	PaginationRequest baseBean;

	PaginationRequestDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic,
			boolean isIterative, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isIterative, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer countChilds) throws IOException, FizApiCodecException {
		// In dynamic mode the start is left to the base class and baseBean is not created here.
		if (isDynamic) {
			super.startObject(countChilds);
		} else {
			baseBean = new PaginationRequest();
		}

	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("count".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("itemId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("count".equals(currentKey)) {
			baseBean.setCount((Integer) currentValue);
		} else if ("itemId".equals(currentKey)) {
			baseBean.setItemId((MetaId) currentValue);
		} else {
			// Thrown when currentKey is neither count nor itemId.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True only when shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}

}
