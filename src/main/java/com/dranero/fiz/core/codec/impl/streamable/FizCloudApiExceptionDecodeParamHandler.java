/*
 * Rebuilds a FizCloudApiException from parse events driven by the base handler. startObject
 * creates the bean, each property runs through startObjectProperty and endObjectProperty, and
 * endObject sends the bean to resultConsumer. Only the "message" key is kept, as the debug
 * message. The shared fields baseBean, currentKey and currentValue require this call order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizCloudApiExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizCloudApiException baseBean;

	FizCloudApiExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

			@Override
		public void startObject(Integer integer) throws IOException, FizApiCodecException {
			// When isDynamic is true, the base class handles the start and no bean is made here.
			if(isDynamic) {
				super.startObject(integer);
			} else {
				this.baseBean = new FizCloudApiException();
			}
		}

		@Override
		public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
			if ("message".equals(key)) {
				this.currentKey = key;
				// The declared type guides how the parser fills currentValue before
				// endObjectProperty runs.
				return  String.class;
			} 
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
			// Returns false when the caller asked to stop once this object is complete.
			return ! shallStopParsingWhenComplete;
		}

}
