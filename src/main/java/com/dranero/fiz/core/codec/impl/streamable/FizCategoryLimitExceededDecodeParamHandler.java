/*
 * Streaming decoder that fills a FizCategoryLimitExceeded from the base handler's parse events.
 * The order is startObject, then property start/end pairs, then endObject, which passes the bean
 * to resultConsumer. The wire key "message" is the only field read and becomes the debug message.
 * Other keys are skipped when they start.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.FizCategoryLimitExceeded;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizCategoryLimitExceededDecodeParamHandler extends BaseDecodeParamHandler {

	FizCategoryLimitExceeded baseBean;

	FizCategoryLimitExceededDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

	@Override
	public void startObject(Integer integer) throws IOException, FizApiCodecException {
		// Dynamic mode hands the start to the base class, leaving baseBean untouched.
		if (isDynamic) {
			super.startObject(integer);
		} else {
			this.baseBean = new FizCategoryLimitExceeded();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		// For any key other than "message", the result of skipProperty is returned.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("message".equals(currentKey)) {
			this.baseBean.setDebugMessage((String) this.currentValue);
		} else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		resultConsumer.accept(this.currentValue);
		// A true return tells the caller to keep parsing after this bean.
		return !shallStopParsingWhenComplete;
	}

}
