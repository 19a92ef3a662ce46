/*
 * Decodes an ItemTrackerSyncBean from streamed parse events, one property at a time. startObject
 * creates the bean, unless the handler is dynamic, in which case the base class handles the start.
 * startObjectProperty records the key. For scalar fields it returns the class the value should
 * decode to. For the two list fields it pushes a child handler onto the decoder stack, and that
 * child reports the finished list back through a consumer. endObjectProperty copies currentValue
 * into the setter that matches currentKey, and endObject hands the finished bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class ItemTrackerSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled. In the non-dynamic path it is created in startObject, and it must
	 * exist before any endObjectProperty call.
	 */
	ItemTrackerSyncBean baseBean;

	ItemTrackerSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isArrayDecoding,
			boolean isArrayFirstLevelDecoding, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, generifiedClass, isArrayDecoding, isArrayFirstLevelDecoding, resultConsumer, shallStopParsingWhenComplete);
	}

	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		// In dynamic mode the object start is left to the base class, and baseBean is not created
		// here.
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new ItemTrackerSyncBean();
		}
	}

	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("date".equals(key)) {
			this.currentKey = key;
			// For a scalar field the returned class tells the caller what type the next primitive
			// value should decode to. That value is later read from currentValue in
			// endObjectProperty.
			return java.util.Date.class;
		} else if ("deletedIds".equals(key)) {
			this.currentKey = key;
			// The consumer stores the decoded list as this handler's currentValue, then pops the
			// child off the decoder stack. Events after the list therefore return to this handler,
			// which then stores the list in endObjectProperty.
			IConsumer<Object> internalCurrentValueHandler = new IConsumer<Object>() {
				@Override
				public void accept(Object result) {
					currentValue = result;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), false, false, internalCurrentValueHandler, false);
			decoderStack.push(decodeParamHandler);
			// Null means no primitive type is expected here, because the pushed child handler
			// takes over the nested list.
			return null;
		} else if ("isSync".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		} else if ("syncToken".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("updatedCreated".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> internalCurrentValueHandler = new IConsumer<Object>() {
				@Override
				public void accept(Object result) {
					currentValue = result;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IItemTracker.class, "E", null, null) }), false, false, internalCurrentValueHandler, false);
			decoderStack.push(decodeParamHandler);
			return null;
		}

		// Keys not listed above are passed to the base class's skipProperty.
		return skipProperty();
	}

	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("date".equals(currentKey)) {
			baseBean.setDate((java.util.Date) this.currentValue);
		} else if ("deletedIds".equals(currentKey)) {
			baseBean.setDeletedIds((List<com.dranero.fiz.api.common.MetaId>) this.currentValue);
		} else if ("isSync".equals(currentKey)) {
			baseBean.setIsSync((Boolean) this.currentValue);
		} else if ("syncToken".equals(currentKey)) {
			baseBean.setSyncToken((String) this.currentValue);
		} else if ("updatedCreated".equals(currentKey)) {
			baseBean.setUpdatedCreated((List<com.dranero.fiz.api.itemtracker.IItemTracker>) this.currentValue);
		} else {
			// Reached when currentKey matches none of the five bean fields.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = baseBean;
		resultConsumer.accept(this.currentValue);
		// When shallStopParsingWhenComplete is set, this returns false, which tells the parser to
		// stop after this bean. Otherwise it returns true and parsing continues.
		return !shallStopParsingWhenComplete;
	}

}
