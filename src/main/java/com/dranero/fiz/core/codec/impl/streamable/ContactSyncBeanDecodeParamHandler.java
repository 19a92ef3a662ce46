/*
 * Decodes a streamed ContactSyncBean through the same start and end events as the ContactBean
 * handler. startObject creates the bean. startObjectProperty records the key and either returns
 * the scalar type for date, isSync or syncToken, or pushes a nested list handler for deletedIds or
 * updatedCreated. endObjectProperty copies currentValue into the bean, and endObject passes the
 * bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class ContactSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled. It is created only when the handler is not dynamic.
	 */
	ContactSyncBean baseBean;

	ContactSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> clazz, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, clazz, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * Dynamic mode defers to the base class. Otherwise each object start begins a new
	 * ContactSyncBean.
	 */
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		}
		else {
			baseBean = new ContactSyncBean();
		}
	}

	public Class<?> startObjectProperty(final String key) throws IOException, FizApiCodecException {
		if ("date".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("deletedIds".equals(key)) {
			currentKey = key;
			// The nested list handler reports its result here, which sets currentValue and pops
			// that handler, returning control to this one.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// For example, deletedIds gets a handler for a List whose element type E is MetaId.
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}
		else if ("isSync".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("syncToken".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("updatedCreated".equals(key)) {
			currentKey = key;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IContact.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}

		// Keys other than the listed ones are passed to skipProperty.
		return skipProperty();
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("date".equals(currentKey)) {
			baseBean.setDate((Date) currentValue);
		}
		else if ("deletedIds".equals(currentKey)) {
			baseBean.setDeletedIds((List<MetaId>) currentValue);
		}
		else if ("isSync".equals(currentKey)) {
			baseBean.setIsSync((Boolean) currentValue);
		}
		else if ("syncToken".equals(currentKey)) {
			baseBean.setSyncToken((String) currentValue);
		}
		else if ("updatedCreated".equals(currentKey)) {
			baseBean.setUpdatedCreated((List<IContact>) currentValue);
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
		// Returns false when the handler was built to stop parsing once its object completes.
		return (!shallStopParsingWhenComplete);
	}
}
