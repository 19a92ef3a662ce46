/*
 * Decodes a streamed object into a DishSyncBean, one property at a time, for the streamable
 * engine. startObject creates the bean, or hands off to the base handler when the handler is
 * dynamic. startObjectProperty records the current key. For the two list properties it pushes a
 * nested handler onto the shared decoder stack; that handler puts the finished list in
 * currentValue and pops itself. endObjectProperty then copies currentValue into the setter chosen
 * by currentKey. endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

/**
 * class handler. Used in the streamable engine.
 * @see AbstractStreamableGeneratedEngine
 *
 */
class DishSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled. It is created in startObject on the non-dynamic path and written to by
	 * endObjectProperty, so startObject must run before any property ends.
	 */
	DishSyncBean baseBean;

	DishSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isTopLevel, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isTopLevel, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override 
	public void startObject(Integer value) throws IOException, FizApiCodecException {
		// Dynamic handlers use the base class logic, and no DishSyncBean is created here.
		if (isDynamic) {
			super.startObject(value);
		} else {
			baseBean = new DishSyncBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// A list property pushes a handler typed List<MetaId> and returns null, so the caller gets
		// no scalar type. The handler's consumer stores the decoded list and pops the handler,
		// which gives control back to this one.
		if("deletedIds".equals(key)) {
			currentKey = key; 
			IConsumer<Object> consumer = new IConsumer<Object>() {

				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)) , false, false, consumer, false);
			decoderStack.push(handler);
		} else if("isSync".equals(key)) {
			currentKey = key; 
			// Scalar properties push nothing and return the expected value class instead.
			return Boolean.class;
		} else if("syncToken".equals(key)) {
			currentKey = key; 
			return String.class;
		} else if("updatedCreated".equals(key)) {
			currentKey = key; 
			IConsumer<Object> consumer = new IConsumer<Object>() {

				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)) , false, false, consumer, false);
			decoderStack.push(handler);
		} else {
			// Unrecognised keys are passed to skipProperty, whose result is returned as is;
			// currentKey is left unchanged.
			return skipProperty();
		} 

		// Reached only by the two list branches after their handler has been pushed.
		return null;
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// The unchecked casts depend on the types declared in startObjectProperty for the same
		// key. A key not matched here throws FizApiCodecException.
		if("deletedIds".equals(currentKey)) {
			baseBean.setDeletedIds((java.util.List<com.dranero.fiz.api.common.MetaId>) currentValue);
		} else if("isSync".equals(currentKey)) {
			baseBean.setIsSync((java.lang.Boolean) currentValue);
		} else if("syncToken".equals(currentKey)) {
			baseBean.setSyncToken((java.lang.String) currentValue);
		} else if("updatedCreated".equals(currentKey)) {
			baseBean.setUpdatedCreated((java.util.List<com.dranero.fiz.api.mealplanner.DishBean>) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Returns false when the handler was built to stop once complete. For example,
		// shallStopParsingWhenComplete = true gives false.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}




}
