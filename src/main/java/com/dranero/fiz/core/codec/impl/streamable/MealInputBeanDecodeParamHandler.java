/*
 * Decodes a streamed object into a MealInputBean through callbacks. startObject creates the bean.
 * Each startObjectProperty records the key and returns the Java type to read for it.
 * endObjectProperty casts the decoded currentValue and sets it on the bean, and endObject hands
 * the finished bean to resultConsumer. The calls must arrive in that order, because
 * endObjectProperty relies on baseBean from startObject and on the currentKey and currentValue of
 * the property just read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class MealInputBeanDecodeParamHandler extends BaseDecodeParamHandler {

	MealInputBean baseBean;

	MealInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> currentGenerifiedClass, boolean isInsideAList, boolean isInsideAMap, IConsumer<Object> resultConsumer, boolean alsoConsumeTokenStartingArray) {
		super(engine, decoderStack, currentGenerifiedClass, isInsideAList, isInsideAMap, resultConsumer, alsoConsumeTokenStartingArray);
	}

	@Override
	public void startObject(Integer detectedObjetClassId) throws IOException, FizApiCodecException {
		// A dynamic handler leaves the object to the base class, and no MealInputBean is created
		// here.
		if (isDynamic) {
			super.startObject(detectedObjetClassId);
			return;
		}
		baseBean = new MealInputBean();
	}

	/**
	 * The returned Class decides how the value is read. For example, "serves" returns
	 * Integer.class, so endObjectProperty later casts currentValue to Integer. Keys other than
	 * these six go to skipProperty.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		} else
		if("date".equals(key)) {
			currentKey = key;
			return String.class;
		} else
		if("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else
		if("note".equals(key)) {
			currentKey = key;
			return String.class;
		} else
		if("serves".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else
		if("type".equals(key)) {
			currentKey = key;
			return MealTypeEnum.class;
		}
		else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String) currentValue);
		} else
		if("date".equals(currentKey)) {
			baseBean.setDate((String) currentValue);
		} else
		if("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		} else
		if("note".equals(currentKey)) {
			// The note is passed to the shared string codec's validate with 5000 before it is
			// stored on the bean.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 5000);
			baseBean.setNote((String) currentValue);
		} else
		if("serves".equals(currentKey)) {
			baseBean.setServes((Integer) currentValue);
		} else
		if("type".equals(currentKey)) {
			baseBean.setType((MealTypeEnum) currentValue);
		}
		else {
			// This is reached only for a currentKey that none of the branches above match. A key
			// added to startObjectProperty therefore needs a matching branch here.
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
