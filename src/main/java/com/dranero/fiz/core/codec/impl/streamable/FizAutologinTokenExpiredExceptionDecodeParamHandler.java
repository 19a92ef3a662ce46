/*
 * Builds a FizAutologinTokenExpiredException as parse events arrive from the base handler.
 * startObject creates the bean, startObjectProperty accepts the "message" key as a String, and
 * endObjectProperty stores the parsed value as the debug message. endObject then gives the bean to
 * resultConsumer. These calls share baseBean, currentKey and currentValue, so they must run in
 * that sequence.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAutologinTokenExpiredException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizAutologinTokenExpiredExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	FizAutologinTokenExpiredException baseBean;

	FizAutologinTokenExpiredExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandSource, GenerifiedClass<?> expectedGc, boolean defensive,
			boolean isDefensiveMode, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandSource, expectedGc, defensive, isDefensiveMode, resultConsumer,
				shallStopParsingWhenComplete);

	}

			@Override
		public void startObject(Integer integer) throws IOException, FizApiCodecException {
			// In dynamic mode the base handler processes the start and no bean is allocated here.
			if(isDynamic) {
				super.startObject(integer);
			} else {
				this.baseBean = new FizAutologinTokenExpiredException();
			}
		}

		@Override
		public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
			if ("message".equals(key)) {
				this.currentKey = key;
				// Recording currentKey here is what lets endObjectProperty know which setter to
				// apply.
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
			// A false return tells the caller to stop after this object completes.
			return ! shallStopParsingWhenComplete;
		}

}
