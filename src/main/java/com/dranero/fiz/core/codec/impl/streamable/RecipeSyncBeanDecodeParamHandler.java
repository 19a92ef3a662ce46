/*
 * Builds a RecipeSyncBean from a stream of parse events. startObject creates the bean, and
 * startObjectProperty records the key. For a scalar field it returns the class to read; for a list
 * field it pushes a nested list decoder onto the shared decoder stack. endObjectProperty copies
 * currentValue into the setter picked by the saved key, and endObject passes the finished bean to
 * the result consumer. currentKey and currentValue are shared between the start and end of each
 * property, so every startObjectProperty must be matched by its endObjectProperty before the next
 * key begins.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

/**
 * Handler to convert a RecipeSyncBean
 */
class RecipeSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/** The bean that is currently converted */
	RecipeSyncBean baseBean;

	RecipeSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine pEngine, StackAndStreamableCommandDelegate pParsingDelegate, GenerifiedClass<?> pClazz, boolean pIsDynamic, boolean pCanReturnNull, IConsumer<Object> pResultConsumer, boolean pShallStopParsingWhenComplete) {
		super(pEngine, pParsingDelegate, pClazz, pIsDynamic, pCanReturnNull, pResultConsumer, pShallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer pObjectId) throws IOException, FizApiCodecException {
		if (isDynamic) { //if we are in the dynamic case we can reuse the generic implementation
			super.startObject(pObjectId);
		} else {
			// A new bean is created for each object, so fields set on an earlier object do not
			// leak into this one.
			baseBean = new RecipeSyncBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String pKey) throws IOException, FizApiCodecException {
		//For each key we analyse our decoding plan
		if ("deletedIds".equals(pKey)) {
			currentKey = pKey;
			// The callback stores the decoded list in currentValue and then pops the sub-handler.
			// This hands control back to this handler before endObjectProperty reads currentValue.
			IConsumer<Object> subRes = new IConsumer<Object>() {

				@Override
				public void accept(Object pV) {
					currentValue = pV;
					decoderStack.pop();
				}
			};

			// The sub-handler decodes a List whose type parameter "E" is MetaId. It is built as
			// non-dynamic, with null return disallowed and without stopping parsing when complete.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, (String) null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), false, false, subRes, false);
			decoderStack.push(subHandler);
			// No scalar type is returned here because the pushed sub-handler decodes the value
			// instead.
			return null;
		}
		if ("isSync".equals(pKey)) {
			currentKey = pKey;
			// For scalar fields only the key is recorded, and the expected value class is returned
			// to the caller.
			return Boolean.class;
		}
		if ("syncToken".equals(pKey)) {
			currentKey = pKey;
			return String.class;
		}
		if ("updatedCreated".equals(pKey)) {
			currentKey = pKey;
			IConsumer<Object> subRes = new IConsumer<Object>() {

				@Override
				public void accept(Object pV) {
					currentValue = pV;
					decoderStack.pop();
				}
			};

			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, (String) null, null, GenerifiedClass.get(RecipeBean.class, "E", null, null)), false, false, subRes, false);
			decoderStack.push(subHandler);
			return null;
		}
		// Any key not listed above falls through to skipProperty, and its result is returned
		// unchanged.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty. The Boolean and String casts throw
		// ClassCastException on a mismatched value, while the List casts are unchecked.
		if ("deletedIds".equals(currentKey)) {
			baseBean.setDeletedIds((List<MetaId>) currentValue);
		} else if ("isSync".equals(currentKey)) {
			baseBean.setIsSync((Boolean) currentValue);
		} else if ("syncToken".equals(currentKey)) {
			baseBean.setSyncToken((String) currentValue);
		} else if ("updatedCreated".equals(currentKey)) {
			baseBean.setUpdatedCreated((List<RecipeBean>) currentValue);
		} else {
			// Any key other than the four handled ones aborts decoding with an exception naming
			// that key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		//at the last point we come back to the handler above us
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when this handler was built to stop parsing once its object is
		// complete.
		return !shallStopParsingWhenComplete;
	}
}
