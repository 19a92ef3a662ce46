/*
 * Decodes a streamed object into a MealSettingsColumnBean whose four properties are all plain
 * values. startObjectProperty records the key and returns the type to read: Boolean for display,
 * String for name and timeSlot, MealTypeEnum for type. endObjectProperty casts currentValue to
 * match and sets it on the bean made in startObject. endObject gives the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class MealSettingsColumnBeanDecodeParamHandler extends BaseDecodeParamHandler {

	MealSettingsColumnBean baseBean;

	MealSettingsColumnBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> currentGenerifiedClass, boolean isInsideAList, boolean isInsideAMap, IConsumer<Object> resultConsumer, boolean alsoConsumeTokenStartingArray) {
		super(engine, decoderStack, currentGenerifiedClass, isInsideAList, isInsideAMap, resultConsumer, alsoConsumeTokenStartingArray);
	}

	@Override
	public void startObject(Integer detectedObjetClassId) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class, and no bean is created here.
		if (isDynamic) {
			super.startObject(detectedObjetClassId);
			return;
		}
		baseBean = new MealSettingsColumnBean();
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("display".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else
		if("name".equals(key)) {
			currentKey = key;
			return String.class;
		} else
		if("timeSlot".equals(key)) {
			currentKey = key;
			return String.class;
		} else
		if("type".equals(key)) {
			currentKey = key;
			// type is requested as MealTypeEnum here, whereas the binary serializer stores it as a
			// string.
			return com.dranero.fiz.api.mealplanner.MealTypeEnum.class;
		}
		else {
			// Keys other than these four go to skipProperty.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("display".equals(currentKey)) {
			baseBean.setDisplay((Boolean) currentValue);
		} else
		if("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else
		if("timeSlot".equals(currentKey)) {
			baseBean.setTimeSlot((String) currentValue);
		} else
		if("type".equals(currentKey)) {
			baseBean.setType((MealTypeEnum) currentValue);
		}
		else {
			// Reached only for a currentKey that none of the four branches match.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set.
		return !shallStopParsingWhenComplete;
	}
}
