/*
 * Builds a DishBean from streamed decode events. startObject creates the bean, each
 * startObjectProperty names the type to read for a key, each endObjectProperty stores the value
 * found in currentValue, and endObject hands the bean to resultConsumer. The rights property is a
 * nested object, so instead of returning a type, its start pushes a separate handler on
 * decoderStack. That handler receives the following events until its consumer writes the decoded
 * object into this handler's currentValue and pops it. After that, endObjectProperty stores rights
 * like any other value.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class DishBeanDecodeParamHandler extends BaseDecodeParamHandler {

	DishBean baseBean;

	DishBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc,
			boolean isDynamic,
			boolean isNested, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// Dynamic mode defers to the base handler and creates no bean here.
		if(this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new com.dranero.fiz.api.mealplanner.DishBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if("accountId".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		}
		if("date".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("familyId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		}
		if("metaId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		}
		if("name".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("recipeId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		}
		if("rights".equals(currentKey)) {
			this.currentKey = currentKey;
			// Runs when the nested object is complete: the result becomes this handler's
			// currentValue, and the top of decoderStack, the handler pushed below, is removed so
			// that events come back to this handler.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object param) {
					currentValue = param;
					decoderStack.pop();
				}
			};
			FizRightBeanDecodeParamHandler commandDecodeParamHandler = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), false, false,resultConsumer, false);
			decoderStack.push(commandDecodeParamHandler);
			// Null tells the caller that no value type is read here because the pushed handler
			// takes over.
			return null;
		}
		if("sortingIndex".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		}
		if("type".equals(currentKey)) {
			this.currentKey = currentKey;
			return MealTypeEnum.class;
		}
		// Keys not listed keep the previous currentKey and go to skipProperty.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		}
		else if("date".equals(currentKey)) {
			baseBean.setDate((String)currentValue);
		}
		else if("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		}
		else if("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		}
		else if("name".equals(currentKey)) {
			// Only name is passed to StringPrimitiveCodec.validate, with 256; date and the other
			// fields are stored without that call.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 256);
			baseBean.setName((String)currentValue);
		}
		else if("recipeId".equals(currentKey)) {
			baseBean.setRecipeId((MetaId)currentValue);
		}
		else if("rights".equals(currentKey)) {
			baseBean.setRights((FizRightBean)currentValue);
		}
		else if("sortingIndex".equals(currentKey)) {
			baseBean.setSortingIndex((Long)currentValue);
		}
		else if("type".equals(currentKey)) {
			baseBean.setType((MealTypeEnum)currentValue);
		}
		else {
			// Reached only when currentKey matches none of the listed keys.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True asks the caller to keep parsing after this object, which happens when
		// shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}
}
