/*
 * Rebuilds a FizApiUserBlockedException from parse events sent by the base handler. startObject
 * creates the bean, then each property is opened by startObjectProperty and closed by
 * endObjectProperty. endObject hands the finished bean to resultConsumer. The wire key "message"
 * fills the bean's debug message, so the events must arrive in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApiUserBlockedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiUserBlockedExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizApiUserBlockedException baseBean;

	FizApiUserBlockedExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

			@Override
		public void startObject(Integer integer) throws IOException, FizApiCodecException {
			// In dynamic mode the base class handles the object start and no bean is created here.
			if(isDynamic) {
				super.startObject(integer);
			} else {
				this.baseBean = new FizApiUserBlockedException();
			}
		}

		@Override
		public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
			if ("message".equals(key)) {
				this.currentKey = key;
				// The returned type tells the caller how to parse the value that endObjectProperty
				// later reads from currentValue.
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
			// Returning false tells the caller to stop parsing once this bean is complete.
			return ! shallStopParsingWhenComplete;
		}

}
