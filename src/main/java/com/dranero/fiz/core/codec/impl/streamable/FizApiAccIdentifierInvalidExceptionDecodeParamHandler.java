/*
 * Builds this account exception bean from parse events, including one nested object. For the
 * identifierInfo key it pushes a child handler onto the shared decoder stack. When the child
 * finishes, its consumer stores the child's result in currentValue and pops the child, so control
 * returns to this handler and endObjectProperty can copy that value into the bean. The message key
 * is parsed directly as a string, and all other keys go to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizApiAccIdentifierInvalidExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Assigned only by the non-dynamic branch of startObject.
	 */
	FizApiAccIdentifierInvalidException baseBean;

	FizApiAccIdentifierInvalidExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClass, boolean isPureJsonArray, boolean forceTypeProperty, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, expectedClass, isPureJsonArray, forceTypeProperty, resultConsumer, shallStopParsingWhenComplete);
	}

	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizApiAccIdentifierInvalidException();
		}
	}

	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(key)) {
			currentKey = key;
			// Called by the child handler when it completes. It stores the result before popping,
			// so the value is ready when this handler resumes and runs endObjectProperty.
			IConsumer<Object> consumIdentifierInfo = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
	
			};
			// The child reports through consumIdentifierInfo, not through this handler's
			// resultConsumer, so the nested bean never escapes as a top-level result.
			AccountIdentifierInfoDecodeParamHandler paramHandlerIdentifierInfo = new AccountIdentifierInfoDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(AccountIdentifierInfo.class), false, false, consumIdentifierInfo, false);
			// We push the new parser class (here the beanHandler class) into the stack
			decoderStack.push(paramHandlerIdentifierInfo);
			// null tells the decoder that the pushed handler parses this value
			return null;
		}
		if ("message".equals(key)) {
			currentKey = key;
			return String.class;
		}
		return skipProperty();
	}

	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("identifierInfo".equals(currentKey)) {
			// currentValue holds whatever the child consumer stored for this key.
			baseBean.setIdentifierInfo((AccountIdentifierInfo) currentValue);
		} else if ("message".equals(currentKey)) {
			// The incoming key "message" maps to the bean's debug message.
			baseBean.setDebugMessage((String) currentValue);
		} else {
			// Here something wrong happen if a property has been skipped
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true, so parsing continues past this object, only when
		// shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}

}
