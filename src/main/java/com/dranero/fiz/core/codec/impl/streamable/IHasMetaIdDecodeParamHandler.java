/*
 * Decode handler that rebuilds an IHasMetaId from streamed object events. startObject creates the
 * bean, or defers to the base handler when dynamic, startObjectProperty accepts only the metaId
 * key and skips the rest, endObjectProperty stores the decoded value on the bean, and endObject
 * passes the finished bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IHasMetaIdDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Created in startObject and filled by endObjectProperty; it stays null on the dynamic path.
	 */
	IHasMetaId baseBean;

	IHasMetaIdDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate d, GenerifiedClass<?> gc, boolean dynamic,  boolean multiple, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, d, gc, dynamic, multiple, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classid) throws IOException, FizApiCodecException {
		// Dynamic decoding is left to the base handler, and no bean is created here.
		if(isDynamic) {
			super.startObject(classid);
		} else {
			baseBean = (IHasMetaId) engine.getCodecConfiguration().getObjectFactory().get(IHasMetaId.class.getName());
		}
	}


	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Returning MetaId.class tells the caller which type to decode for this key.
		if("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// A key other than metaId reaching this point is rejected with an exception.
		if("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The result is the inverse of shallStopParsingWhenComplete, for example true when that
		// flag is false.
		return !shallStopParsingWhenComplete;
	}
	
}
