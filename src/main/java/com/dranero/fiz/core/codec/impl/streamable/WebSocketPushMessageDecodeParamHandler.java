/*
 * Builds a WebSocketPushMessage from streamed parse events. Scalar properties follow the usual
 * pattern: startObjectProperty sets currentKey and names the value class, then endObjectProperty
 * casts currentValue into the bean. The "push" property instead pushes a
 * PushMessageBeanDecodeParamHandler onto the shared decoderStack. When that nested handler
 * finishes, its consumer writes the decoded bean into this handler's currentValue and pops the
 * stack, so events return here and endObjectProperty can store it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.WebSocketPushMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class WebSocketPushMessageDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The message being filled; it is assigned only by a non-dynamic startObject.
	 */
	WebSocketPushMessage baseBean;
	WebSocketPushMessageDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack, 
			GenerifiedClass<?> currentClass,
			boolean isDynamic, 
			boolean isArray,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,currentClass,isDynamic, isArray, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer startMapSize) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(startMapSize);
		} else {
			baseBean = new WebSocketPushMessage();
		}
	}

	@Override
	public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException { 
		if ("accountId".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return Long.class;
		}

		if ("push".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object currentValue) {
					WebSocketPushMessageDecodeParamHandler.this.currentValue = currentValue;
					WebSocketPushMessageDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// The nested handler is created non-dynamic, non-array and with
			// shallStopParsingWhenComplete false, so its endObject returns true.
			PushMessageBeanDecodeParamHandler handler = new PushMessageBeanDecodeParamHandler(
					    engine,
						decoderStack,
						GenerifiedClass.get(PushMessageBean.class),
						false,
						false,
						consumer,
						false
					);

			decoderStack.push(handler);
			// No value class is returned for this property; the pushed handler receives the nested
			// object's events instead.
			return null;
		}

		if ("type".equals(propertyName)) {
			currentKey = propertyName;
			
			// Codec Decoder for decode the content.
			return String.class;
		}

		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException { 
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("push".equals(currentKey)) {
			baseBean.setPush((PushMessageBean) currentValue);
		} else if ("type".equals(currentKey)) {
			baseBean.setType((String) currentValue);
		} else {
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		
		return true; 
	}
 
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return  ! shallStopParsingWhenComplete;
	}



}
