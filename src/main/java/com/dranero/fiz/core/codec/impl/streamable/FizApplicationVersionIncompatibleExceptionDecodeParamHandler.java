/*
 * Event-driven decoder that assembles a FizApplicationVersionIncompatibleException while the base
 * handler walks the input. The expected call order is startObject, then one
 * startObjectProperty/endObjectProperty pair per field, and finally endObject. endObject publishes
 * the bean to resultConsumer. The only recognised key is "message", which maps to the bean's debug
 * message.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApplicationVersionIncompatibleExceptionDecodeParamHandler extends
		BaseDecodeParamHandler {

	FizApplicationVersionIncompatibleException baseBean;

	FizApplicationVersionIncompatibleExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

			@Override
		public void startObject(Integer integer) throws IOException, FizApiCodecException {
			// When isDynamic is true the base class takes over and baseBean stays unset here.
			if(isDynamic) {
				super.startObject(integer);
			} else {
				this.baseBean = new FizApplicationVersionIncompatibleException();
			}
		}

		@Override
		public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
			if ("message".equals(key)) {
				this.currentKey = key;
				return  String.class;
			} 
			// Keys other than "message" are handed to skipProperty, and its result is returned.
			return skipProperty();
		}

		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {
			if ("message".equals(currentKey)) {
				this.baseBean.setDebugMessage((String)this.currentValue);
			} else
				throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
			return true;
		}

		@Override
		public boolean endObject() throws IOException, FizApiCodecException {
			this.currentValue = this.baseBean;
			resultConsumer.accept(this.currentValue);
			// The negation means the caller keeps parsing unless shallStopParsingWhenComplete was
			// requested.
			return ! shallStopParsingWhenComplete;
		}

}
