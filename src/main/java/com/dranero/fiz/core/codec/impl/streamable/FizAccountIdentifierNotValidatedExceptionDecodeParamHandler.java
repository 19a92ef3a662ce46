/*
 * Rebuilds a FizAccountIdentifierNotValidatedException from parse callbacks. startObject creates
 * the empty bean in baseBean, startObjectProperty accepts only "message" and asks for a String,
 * endObjectProperty stores that string as the debug message, and endObject passes the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizAccountIdentifierNotValidatedExceptionDecodeParamHandler  extends BaseDecodeParamHandler {
	FizAccountIdentifierNotValidatedException baseBean;

		FizAccountIdentifierNotValidatedExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate parentHandler, GenerifiedClass<?> gc, boolean canBePolymorphic, boolean classIdDefined, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
			super(engine,parentHandler, gc, canBePolymorphic, classIdDefined, resultConsumer, shallStopParsingWhenComplete);
		}
		

		@Override
		public void startObject(java.lang.Integer fizClassId) throws IOException, FizApiCodecException   {
			// When isDynamic is set, the call goes to the base implementation instead of creating
			// the bean here.
			if (isDynamic) {
				super.startObject(fizClassId);
			} else
				baseBean = new FizAccountIdentifierNotValidatedException();
		}

		@Override
		public Class<?> startObjectProperty(String pCurrentKey) throws IOException, FizApiCodecException  {
			if ("message".equals(pCurrentKey)) {
				this.currentKey = pCurrentKey;
				return java.lang.String.class;
			}
			// Keys other than "message" are handed to skipProperty, and currentKey is left
			// unchanged for them.
			return skipProperty();

		}
		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {
			if (!("message".equals(currentKey))) {
				throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
			} else
			baseBean.setDebugMessage((java.lang.String) currentValue);
			return true;
		}

@Override
		public boolean endObject()  throws IOException, FizApiCodecException   {
			currentValue = baseBean;
			resultConsumer.accept(currentValue);
			return !shallStopParsingWhenComplete;
		}
	}
