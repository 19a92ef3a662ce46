/*
 * Decodes a streamed object into a MealSettingsBean using the start, property, end callback order.
 * The caller reads plain values (Booleans and MetaIds) by the Class that startObjectProperty
 * returns. The columns list is decoded by a BaseDecodeParamHandler pushed onto decoderStack, whose
 * consumer places the list in currentValue and pops it. endObjectProperty then casts currentValue
 * by the recorded key and sets it on the bean created in startObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class MealSettingsBeanDecodeParamHandler extends BaseDecodeParamHandler {

	MealSettingsBean baseBean;

	MealSettingsBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> currentGenerifiedClass, boolean isInsideAList, boolean isInsideAMap, IConsumer<Object> resultConsumer, boolean alsoConsumeTokenStartingArray) {
		super(engine, decoderStack, currentGenerifiedClass, isInsideAList, isInsideAMap, resultConsumer, alsoConsumeTokenStartingArray);
	}

	@Override
	public void startObject(Integer detectedObjetClassId) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class, and no bean is created here.
		if (isDynamic) {
			super.startObject(detectedObjetClassId);
			return;
		}
		baseBean = new MealSettingsBean();
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("canClear".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else
		if("columns".equals(key)) {
			currentKey = key;
			// The consumer fills this handler's currentValue and pops the list handler, so
			// endObjectProperty sees the finished list.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The list handler is a plain BaseDecodeParamHandler given the full generic type, List
			// with E bound to MealSettingsColumnBean. This is the same description the binary
			// serializer uses.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MealSettingsColumnBean.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(handler);
			// The return is null because the pushed handler reads the list itself.
			return null;
		} else
		if("defaultAddMealToListId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else
		if("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else
		if("showWeekEnd".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else
		if("viewCalendar".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("canClear".equals(currentKey)) {
			baseBean.setCanClear((Boolean) currentValue);
		} else
		if("columns".equals(currentKey)) {
			// The cast cannot check element types at run time, so the list holds whatever the
			// pushed list handler produced.
			baseBean.setColumns((List<MealSettingsColumnBean>) currentValue);
		} else
		if("defaultAddMealToListId".equals(currentKey)) {
			baseBean.setDefaultAddMealToListId((MetaId) currentValue);
		} else
		if("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		} else
		if("showWeekEnd".equals(currentKey)) {
			baseBean.setShowWeekEnd((Boolean) currentValue);
		} else
		if("viewCalendar".equals(currentKey)) {
			baseBean.setViewCalendar((Boolean) currentValue);
		}
		else {
			// Reached only for a currentKey that none of the six branches match. A key added above
			// needs a branch here too.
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
