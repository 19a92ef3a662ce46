/*
 * Builds a TimetableBean incrementally from a streaming, key-based decoder driven through a shared
 * decoder stack. startObject creates a fresh bean and a fresh recurrency descriptor. Each property
 * key passes through startObjectProperty, which records the key and either returns the expected
 * value type or pushes a child handler for collections and nested beans. endObjectProperty then
 * stores the decoded value. Flat recurrency keys such as rrule or rdate are written into the
 * separate descriptor rather than the bean. endObject attaches that descriptor to the bean and
 * hands the bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.SortedSet;

/**
 * Per-object state lives in baseBean, baseBeanrecurrencyDescriptor and the inherited currentKey
 * and currentValue, so calls must follow the order startObject, then per-property start and end
 * pairs, then endObject.
 */
class TimetableBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled for the current object, replaced on each non-dynamic startObject.
	 */
	TimetableBean baseBean;
	/**
	 * Collects the flat recurrency properties; only attached to baseBean in endObject.
	 */
	RecurrencyDescriptor baseBeanrecurrencyDescriptor;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	TimetableBeanDecodeParamHandler(AbstractStreamableGeneratedEngine currentBeanEngine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedTypeParam, boolean shouldNotify, boolean shouldPop,
			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(currentBeanEngine, decoderStack, expectedTypeParam, shouldNotify, shouldPop, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new TimetableBean();
			// A descriptor is always created, so even an object with no recurrency keys ends up
			// with a non-null, empty descriptor.
			baseBeanrecurrencyDescriptor = new RecurrencyDescriptor();
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if ("allDay".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if ("byDay".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("calendarFirstDayOfWeek".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("clientOpId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("creationDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		} else if ("emoji".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("endDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		} else if ("endOccurence".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("exdate".equals(currentKey)) {
			this.currentKey = currentKey;
			// The child's consumer stores the finished set in currentValue and pops the child, so
			// control returns to this handler before endObjectProperty runs for exdate.
			IConsumer c = new IConsumer<java.lang.Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// Expected type is a SortedSet whose element parameter E is Date; rdate uses the same
			// shape, while recurrencyDeletedOccurence uses Integer elements.
			BaseDecodeParamHandler t = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Date.class, "E", null, null) }), false, false,
					c, false);
			decoderStack.push(t);
			return null;
		} else if ("familyId".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if ("finishDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		} else if ("firstOccurrenceOffset".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("metaId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if ("name".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("rdate".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer c = new IConsumer<java.lang.Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler t = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Date.class, "E", null, null) }), false, false,
					c, false);
			decoderStack.push(t);
			return null;
		} else if ("recurrency".equals(currentKey)) {
			this.currentKey = currentKey;
			return RecurrencyEnum.class;
		} else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer c = new IConsumer<java.lang.Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler t = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Integer.class, "E", null, null) }), false, false,
					c, false);
			decoderStack.push(t);
			return null;
		} else if ("recurrencyDescriptor".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer c1 = new IConsumer<java.lang.Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// Unlike the other children, this one is created with the shouldPop argument true. Its
			// decoded descriptor only reaches currentValue and is not kept, as endObjectProperty
			// shows.
			RecurrencyDescriptorDecodeParamHandler t1 = new RecurrencyDescriptorDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true, c1, false);
			decoderStack.push(t1);
			return null;
		} else if ("recurrencyEndDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		} else if ("recurrencyInterval".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("rights".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer c1 = new IConsumer<java.lang.Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// Rights is decoded as a full nested FizRightBean, and endObjectProperty sets the
			// result directly on the bean.
			FizRightBeanDecodeParamHandler t1 = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, c1, false);
			decoderStack.push(t1);
			return null;
		} else if ("rrule".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("showWeekends".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if ("startDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		}
		// Unknown keys are skipped by the base handler, and its return value is passed through
		// unchanged.
		Class<?> superResult = skipProperty();
		return superResult;
	}
	
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(this.currentKey)) {
			baseBean.setAccountId((java.lang.Long) currentValue);
		} else if ("allDay".equals(this.currentKey)) {
			baseBean.setAllDay((java.lang.Boolean) currentValue);
		} else if ("byDay".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setByDay((java.lang.String) currentValue);
		} else if ("calendarFirstDayOfWeek".equals(this.currentKey)) {
			baseBean.setCalendarFirstDayOfWeek((java.lang.Integer) currentValue);
		} else if ("clientOpId".equals(this.currentKey)) {
			baseBean.setClientOpId((java.lang.String) currentValue);
		} else if ("creationDate".equals(this.currentKey)) {
			baseBean.setCreationDate((java.util.Date) currentValue);
		} else if ("emoji".equals(this.currentKey)) {
			// The emoji string is passed to the string codec's validate with limit 20 before it is
			// stored; name uses 45.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((java.lang.String) currentValue, 20);
			baseBean.setEmoji((java.lang.String) currentValue);
		} else if ("endDate".equals(this.currentKey)) {
			baseBean.setEndDate((java.util.Date) currentValue);
		} else if ("endOccurence".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setEndOccurence((java.lang.Integer) currentValue);
		} else if ("exdate".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setExdate((java.util.SortedSet<java.util.Date>) currentValue);
		} else if ("familyId".equals(this.currentKey)) {
			baseBean.setFamilyId((java.lang.Long) currentValue);
		} else if ("finishDate".equals(this.currentKey)) {
			baseBean.setFinishDate((java.util.Date) currentValue);
		} else if ("firstOccurrenceOffset".equals(this.currentKey)) {
			baseBean.setFirstOccurrenceOffset((java.lang.Integer) currentValue);
		} else if ("metaId".equals(this.currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		} else if ("name".equals(this.currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((java.lang.String) currentValue, 45);
			baseBean.setName((java.lang.String) currentValue);
		} else if ("rdate".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setRdate((java.util.SortedSet<java.util.Date>) currentValue);
		} else if ("recurrency".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setRecurrency((com.dranero.fiz.api.task.RecurrencyEnum) currentValue);
		} else if ("recurrencyDeletedOccurence".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setRecurrencyDeletedOccurence((java.util.SortedSet<java.lang.Integer>) currentValue);
		} else if ("recurrencyDescriptor".equals(this.currentKey)) {
			// the descriptor set on the bean is assembled from the flat recurrency properties
		} else if ("recurrencyEndDate".equals(this.currentKey)) {
			// recurrencyEndDate maps onto the descriptor's endDate, which is separate from the
			// bean's own endDate.
			baseBeanrecurrencyDescriptor.setEndDate((java.util.Date) currentValue);
		} else if ("recurrencyInterval".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setInterval((java.lang.Integer) currentValue);
		} else if ("rights".equals(this.currentKey)) {
			baseBean.setRights((FizRightBean) currentValue);
		} else if ("rrule".equals(this.currentKey)) {
			baseBeanrecurrencyDescriptor.setRrule((java.lang.String) currentValue);
		} else if ("showWeekends".equals(this.currentKey)) {
			baseBean.setShowWeekends((java.lang.Boolean) currentValue);
		} else if ("startDate".equals(this.currentKey)) {
			baseBean.setStartDate((java.util.Date) currentValue);
		} else {
			// Reached only when currentKey matches none of the keys above.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// Always true on success; failures surface as the exception above.
		return true;
	}
	
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		baseBean.setRecurrencyDescriptor(baseBeanrecurrencyDescriptor);
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
	
}
