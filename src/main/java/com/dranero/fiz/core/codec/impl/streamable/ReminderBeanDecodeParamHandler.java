/*
 * Builds a ReminderBean from a stream of parse events. startObject creates the bean, and
 * startObjectProperty records the key and returns the class to read for it. endObjectProperty
 * stores currentValue through the matching setter, and endObject gives the bean to the result
 * consumer. All four fields are scalars or enums, so no nested decoder is pushed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * Handler to convert a ReminderBean
 */
class ReminderBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/** The bean that is currently converted */
	ReminderBean baseBean;

	ReminderBeanDecodeParamHandler(AbstractStreamableGeneratedEngine pEngine, StackAndStreamableCommandDelegate pParsingDelegate, GenerifiedClass<?> pClazz, boolean pIsDynamic, boolean pCanReturnNull, IConsumer<Object> pResultConsumer, boolean pShallStopParsingWhenComplete) {
		super(pEngine, pParsingDelegate, pClazz, pIsDynamic, pCanReturnNull, pResultConsumer, pShallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer pObjectId) throws IOException, FizApiCodecException {
		if (isDynamic) { //if we are in the dynamic case we can reuse the generic implementation
			super.startObject(pObjectId);
		} else {
			// A new bean is created for each object so earlier values do not carry over.
			baseBean = new ReminderBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String pKey) throws IOException, FizApiCodecException {
		//For each key we analyse our decoding plan
		if ("localId".equals(pKey)) {
			currentKey = pKey;
			return Integer.class;
		}
		if ("reminderType".equals(pKey)) {
			currentKey = pKey;
			// The enum classes are returned so the values can be read as constants of
			// ReminderTypeEnum and ReminderUnitEnum.
			return ReminderTypeEnum.class;
		}
		if ("reminderUnit".equals(pKey)) {
			currentKey = pKey;
			return ReminderUnitEnum.class;
		}
		if ("reminderValue".equals(pKey)) {
			currentKey = pKey;
			return Integer.class;
		}
		// Keys other than the four above go to skipProperty, whose result is returned unchanged.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty; each cast throws ClassCastException
		// if currentValue has a different type.
		if ("localId".equals(currentKey)) {
			baseBean.setLocalId((Integer) currentValue);
		} else if ("reminderType".equals(currentKey)) {
			baseBean.setReminderType((ReminderTypeEnum) currentValue);
		} else if ("reminderUnit".equals(currentKey)) {
			baseBean.setReminderUnit((ReminderUnitEnum) currentValue);
		} else if ("reminderValue".equals(currentKey)) {
			baseBean.setReminderValue((Integer) currentValue);
		} else {
			// Any key outside the four handled ones aborts decoding with an exception naming that
			// key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		//at the last point we come back to the handler above us
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when the handler was built to stop parsing once its object is
		// complete.
		return !shallStopParsingWhenComplete;
	}
}
