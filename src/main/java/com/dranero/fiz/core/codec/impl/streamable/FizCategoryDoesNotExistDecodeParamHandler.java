/*
 * Assembles a FizCategoryDoesNotExist from streaming parse callbacks. startObject allocates the
 * bean, and each property goes through startObjectProperty, then endObjectProperty. endObject
 * delivers the bean to resultConsumer. Only the "message" key is copied, into the debug message;
 * the handler state baseBean, currentKey and currentValue ties the callbacks to this order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizCategoryDoesNotExistDecodeParamHandler extends BaseDecodeParamHandler {

	FizCategoryDoesNotExist baseBean;

	FizCategoryDoesNotExistDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

	@Override
	public void startObject(Integer integer) throws IOException, FizApiCodecException {
		// When isDynamic is set, object start is delegated to the base class and baseBean is not
		// created.
		if (isDynamic) {
			super.startObject(integer);
		} else {
			this.baseBean = new FizCategoryDoesNotExist();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("message".equals(key)) {
			this.currentKey = key;
			// String.class tells the parser what type of value to produce for this key.
			return String.class;
		}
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
		// The caller continues parsing unless shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}

}
