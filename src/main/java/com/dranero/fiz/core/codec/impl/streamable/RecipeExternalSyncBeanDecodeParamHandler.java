/*
 * Rebuilds a RecipeExternalSyncBean from streamed object events using an announce-then-commit
 * cycle. startObjectProperty stores the key and reports the value type, endObjectProperty casts
 * currentValue into the matching setter, and endObject passes the bean to resultConsumer. Only
 * deletedIds and updatedCreated need a child handler; isSync and syncToken are plain scalar
 * values.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

// Decodes a RecipeExternalSyncBean property by property; list properties
// are decoded by a nested handler pushed on the decoder stack, whose consumer
// stores the result and pops itself.
class RecipeExternalSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Created afresh in startObject when the handler is not dynamic, and filled by
	 * endObjectProperty.
	 */
	RecipeExternalSyncBean baseBean;

	RecipeExternalSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedReturnType, boolean containedByGeneratedLambdaArg, boolean isdynamicCollection, IConsumer<Object> resultConsumer, boolean shouldStopParsingWhenComplete) {
		super(engine, decoderStack, expectedReturnType, containedByGeneratedLambdaArg, isdynamicCollection, resultConsumer, shouldStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if(isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new RecipeExternalSyncBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Returning null signals that no scalar type applies; the child for a List of MetaId
		// collects the elements, and its consumer stores the list in currentValue and pops itself
		// so that this handler resumes for endObjectProperty.
		if("deletedIds".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		if("isSync".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}

		if("syncToken".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		// The child here builds a List of RecipeExternalBean, with that element type declared on
		// the child.
		if("updatedCreated".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeExternalBean.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		// Keys other than the four above are handed to skipProperty.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("deletedIds".equals(currentKey)) {
			// Unchecked list cast; the element type relies on what the child handler produced.
			baseBean.setDeletedIds((java.util.List<com.dranero.fiz.api.common.MetaId>)currentValue);
		} else
		if("isSync".equals(currentKey)) {
			baseBean.setIsSync((Boolean)currentValue);
		} else
		if("syncToken".equals(currentKey)) {
			// syncToken is set without any validate call.
			baseBean.setSyncToken((String)currentValue);
		} else
		if("updatedCreated".equals(currentKey)) {
			baseBean.setUpdatedCreated((java.util.List<com.dranero.fiz.api.mealplanner.RecipeExternalBean>)currentValue);
		} else
		{
			// A currentKey outside the four known names becomes a FizApiCodecException.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);

		// Returns false when the handler was built with shouldStopParsingWhenComplete set, and
		// true otherwise.
		return !shallStopParsingWhenComplete;
	}

}
