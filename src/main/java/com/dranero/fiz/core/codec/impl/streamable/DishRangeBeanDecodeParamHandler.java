/*
 * Builds a DishRangeBean from streamed decode events, with from and to read as Strings and the
 * list decoded by a separate handler. startObject creates the bean, startObjectProperty records
 * the key and returns the type to read, endObjectProperty casts currentValue into the matching
 * setter, and endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class DishRangeBeanDecodeParamHandler extends BaseDecodeParamHandler {

	DishRangeBean baseBean;

	DishRangeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc,
			boolean isDynamic,
			boolean isNested, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if(this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new com.dranero.fiz.api.mealplanner.DishRangeBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if("from".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("list".equals(currentKey)) {
			this.currentKey = currentKey;
			// When the nested list handler completes, its result becomes this handler's
			// currentValue, and the top of decoderStack, the list handler pushed below, is removed
			// so that decoding returns here.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object param) {
					currentValue = param;
					decoderStack.pop();
				}
			};
			// A plain BaseDecodeParamHandler is used, driven by a GenerifiedClass that describes a
			// List with element type E set to DishBean.
			BaseDecodeParamHandler commandDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)), false, false,resultConsumer, false);
			decoderStack.push(commandDecodeParamHandler);
			// Null tells the caller that the pushed handler reads this value instead of a plain
			// type read.
			return null;
		}
		if("to".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		// Unknown keys keep the previous currentKey and go to skipProperty.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("from".equals(currentKey)) {
			baseBean.setFrom((String)currentValue);
		}
		else if("list".equals(currentKey)) {
			// Unchecked cast: the element types of the list are not checked here.
			baseBean.setList((List<DishBean>)currentValue);
		}
		else if("to".equals(currentKey)) {
			baseBean.setTo((String)currentValue);
		}
		else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True means parsing continues after this object.
		return !shallStopParsingWhenComplete;
	}
}
