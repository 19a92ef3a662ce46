/*
 * Decodes a LaunchpadEvent from a stream of decode events. startObject creates the bean, and
 * startObjectProperty records the key and returns the expected value type. endObjectProperty
 * passes currentValue to the matching setter, and endObject delivers the bean to resultConsumer.
 * Only eventId, firstname and startDate are recognised; other keys go to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class LaunchpadEventDecodeParamHandler extends BaseDecodeParamHandler {

	LaunchpadEvent baseBean;

	LaunchpadEventDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> paramName, boolean topLevel, boolean endWhenLastExtendedClassFinished, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, paramName, topLevel, endWhenLastExtendedClassFinished, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer streamId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(streamId);
		} else {
			baseBean = new LaunchpadEvent();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// The returned classes MetaId, String and Date must match the casts in endObjectProperty
		// for the same keys, otherwise the cast there throws ClassCastException.
		if ("eventId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("firstname".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("startDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("eventId".equals(currentKey)) {
			baseBean.setEventId((MetaId) currentValue);
		} else if ("firstname".equals(currentKey)) {
			baseBean.setFirstname((String) currentValue);
		} else if ("startDate".equals(currentKey)) {
			baseBean.setStartDate((Date) currentValue);
		} else {
			// A recorded key not among the three is reported as unknown rather than silently
			// dropped.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when the handler was built with shallStopParsingWhenComplete set to
		// true.
		return !shallStopParsingWhenComplete;
	}

}
