/*
 * Decodes a streamed object into a MealPlannerSharedBean whose two properties are themselves
 * beans. For range and settings, startObjectProperty pushes a child handler onto decoderStack and
 * returns null. The child decodes the nested object, and its consumer stores the result in this
 * handler's currentValue and pops the child. endObjectProperty then finds the nested bean ready to
 * set, and endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class MealPlannerSharedBeanDecodeParamHandler extends BaseDecodeParamHandler {

	MealPlannerSharedBean baseBean;

	MealPlannerSharedBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> currentGenerifiedClass, boolean isInsideAList, boolean isInsideAMap, IConsumer<Object> resultConsumer, boolean alsoConsumeTokenStartingArray) {
		super(engine, decoderStack, currentGenerifiedClass, isInsideAList, isInsideAMap, resultConsumer, alsoConsumeTokenStartingArray);
	}

	@Override
	public void startObject(Integer detectedObjetClassId) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class, and no bean is created here.
		if (isDynamic) {
			super.startObject(detectedObjetClassId);
			return;
		}
		baseBean = new MealPlannerSharedBean();
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("range".equals(key)) {
			currentKey = key;
			// The consumer writes this handler's currentValue, not the child's, and pops the
			// child. This returns control here before endObjectProperty runs for the key.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new DishRangeBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(DishRangeBean.class), false, false, consumer, false);
			decoderStack.push(handler);
			// The return is null instead of a type because the pushed handler reads the value.
			return null;
		} else
		if("settings".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The settings branch mirrors range, with a MealSettingsBean handler and its own
			// consumer.
			BaseDecodeParamHandler handler = new MealSettingsBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(MealSettingsBean.class), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("range".equals(currentKey)) {
			baseBean.setRange((DishRangeBean) currentValue);
		} else
		if("settings".equals(currentKey)) {
			baseBean.setSettings((MealSettingsBean) currentValue);
		}
		else {
			// Reached only for a currentKey that none of the branches above match. A new nested
			// property needs both a push branch above and a setter branch here.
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
