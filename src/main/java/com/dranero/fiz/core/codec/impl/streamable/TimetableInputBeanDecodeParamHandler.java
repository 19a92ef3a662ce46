/*
 * Decodes a streamed object into a TimetableInputBean by answering callbacks from the decoder
 * stack. startObject creates both the bean and a separate RecurrencyDescriptor.
 * startObjectProperty records the key and returns the Java type to read, or pushes a child handler
 * for sets and the nested descriptor. endObjectProperty copies currentValue into either the bean
 * or the descriptor, because recurrence keys arrive flat beside the bean's own keys. endObject
 * attaches the descriptor and passes the bean to resultConsumer, so startObject must run before
 * any property callback.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.SortedSet;

class TimetableInputBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled in the non-dynamic path; created in startObject and handed on in
	 * endObject.
	 */
	TimetableInputBean baseBeantimetableInputBean;
	
	/**
	 * Collects every recurrence-related key. It is attached to the bean only in endObject, so the
	 * setters for those keys write here and not to the bean.
	 */
	RecurrencyDescriptor baseBeantimetableInputBeanrecurrencyDescriptor;
	
	TimetableInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
		StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> topDecodeClass,
		boolean dynamicGeneric, boolean arrayGeneric, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, topDecodeClass, dynamicGeneric, arrayGeneric, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer nbObjects) throws IOException,
			FizApiCodecException {
		// In dynamic mode the base class handles the object; otherwise fresh bean and descriptor
		// instances are created for the object now starting.
		if (isDynamic) {
			super.startObject(nbObjects);
		}
		else {
			baseBeantimetableInputBean = new TimetableInputBean();
			baseBeantimetableInputBeanrecurrencyDescriptor = new RecurrencyDescriptor();
		}
		
	}

	/**
	 * Each recognised key is stored in currentKey so endObjectProperty can route the value.
	 * Returning a class tells the caller what to decode next. Returning null means a child handler
	 * was pushed to decode the value instead.
	 */
	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException,
			FizApiCodecException {
		if ("allDay".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("byDay".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("calendarFirstDayOfWeek".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		}
		if ("clientOpId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("emoji".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("endDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		}
		if ("endOccurence".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		}
		if ("exdate".equals(currentKey)) {
			this.currentKey = currentKey;
			// The child's consumer puts the decoded set into currentValue and pops the child, so
			// later events reach this handler again. endObjectProperty then finds the set under
			// the key "exdate".
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			
			// Describes SortedSet<Date>, with "E" as the element type variable, so the child
			// decodes each element as a Date.
			GenerifiedClass<?> subGenericClass = GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)});
			
			// The child is built with dynamicGeneric, arrayGeneric and
			// shallStopParsingWhenComplete all false, and it reports only through currentConsumer.
			BaseDecodeParamHandler newparamDecoder = new BaseDecodeParamHandler(this.engine, this.decoderStack, subGenericClass, false, false, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		if ("finishDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		}
		if ("firstOccurrenceOffset".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		}
		if ("metaId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		}
		if ("name".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("rdate".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			
			GenerifiedClass<?> subGenericClass = GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)});
			
			BaseDecodeParamHandler newparamDecoder = new BaseDecodeParamHandler(this.engine, this.decoderStack, subGenericClass, false, false, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		if ("recurrency".equals(currentKey)) {
			this.currentKey = currentKey;
			return RecurrencyEnum.class;
		}
		if ("recurrencyDeletedOccurence".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			
			// Same pattern as exdate and rdate, but the elements of this set are Integers, not
			// Dates.
			GenerifiedClass<?> subGenericClass = GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Integer.class, "E", null, null)});
			
			BaseDecodeParamHandler newparamDecoder = new BaseDecodeParamHandler(this.engine, this.decoderStack, subGenericClass, false, false, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		if ("recurrencyDescriptor".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			// The nested descriptor gets its own handler with arrayGeneric true. Its result lands
			// in currentValue, but endObjectProperty discards it for this key.
			RecurrencyDescriptorDecodeParamHandler newparamDecoder = new RecurrencyDescriptorDecodeParamHandler(this.engine,
				this.decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		if ("recurrencyEndDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		}
		if ("recurrencyInterval".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		}
		if ("rrule".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("showWeekends".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("startDate".equals(currentKey)) {
			this.currentKey = currentKey;
			return Date.class;
		}
		// Keys not listed above go to skipProperty, and its result is returned unchanged.
		return skipProperty();
	}

	/**
	 * Routes currentValue by currentKey. byDay, endOccurence, exdate, rdate, recurrency,
	 * recurrencyDeletedOccurence, recurrencyEndDate, recurrencyInterval and rrule go to the
	 * descriptor, and the rest go to the bean. Each cast throws ClassCastException if the decoded
	 * value has another type. An unrecognised key throws FizApiCodecException.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("allDay".equals(currentKey)) {
			baseBeantimetableInputBean.setAllDay((Boolean)currentValue);
		}
		else if ("byDay".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setByDay((String)currentValue);
		}
		else if ("calendarFirstDayOfWeek".equals(currentKey)) {
			baseBeantimetableInputBean.setCalendarFirstDayOfWeek((Integer)currentValue);
		}
		else if ("clientOpId".equals(currentKey)) {
			baseBeantimetableInputBean.setClientOpId((String)currentValue);
		}
		else if ("emoji".equals(currentKey)) {
			
			
			// The emoji string goes through StringPrimitiveCodec.validate with the argument 20
			// before it is stored. The name field uses 45.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class)
				.validate((String)currentValue, 20);
			baseBeantimetableInputBean.setEmoji((String)currentValue);
		}
		else if ("endDate".equals(currentKey)) {
			baseBeantimetableInputBean.setEndDate((Date)currentValue);
		}
		else if ("endOccurence".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setEndOccurence((Integer)currentValue);
		}
		else if ("exdate".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setExdate((SortedSet)currentValue);
		}
		else if ("finishDate".equals(currentKey)) {
			baseBeantimetableInputBean.setFinishDate((Date)currentValue);
		}
		else if ("firstOccurrenceOffset".equals(currentKey)) {
			baseBeantimetableInputBean.setFirstOccurrenceOffset((Integer)currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBeantimetableInputBean.setMetaId((MetaId)currentValue);
		}
		else if ("name".equals(currentKey)) {
			
			
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class)
				.validate((String)currentValue, 45);
			baseBeantimetableInputBean.setName((String)currentValue);
		}
		else if ("rdate".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setRdate((SortedSet)currentValue);
		}
		else if ("recurrency".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setRecurrency((RecurrencyEnum)currentValue);
		}
		else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setRecurrencyDeletedOccurence((SortedSet)currentValue);
		}
		else if ("recurrencyDescriptor".equals(currentKey)) {
			// decoded value is ignored; the descriptor is built from the flat recurrency fields
		}
		else if ("recurrencyEndDate".equals(currentKey)) {
			// recurrencyEndDate sets the descriptor's endDate, which is separate from the bean's
			// own endDate set under the key "endDate".
			baseBeantimetableInputBeanrecurrencyDescriptor.setEndDate((Date)currentValue);
		}
		else if ("recurrencyInterval".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setInterval((Integer)currentValue);
		}
		else if ("rrule".equals(currentKey)) {
			baseBeantimetableInputBeanrecurrencyDescriptor.setRrule((String)currentValue);
		}
		else if ("showWeekends".equals(currentKey)) {
			baseBeantimetableInputBean.setShowWeekends((Boolean)currentValue);
		}
		else if ("startDate".equals(currentKey)) {
			baseBeantimetableInputBean.setStartDate((Date)currentValue);
		}
		else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// In the non-dynamic path the descriptor was created in startObject, so the bean receives
		// one even when no recurrence key appeared.
		baseBeantimetableInputBean.setRecurrencyDescriptor(baseBeantimetableInputBeanrecurrencyDescriptor);
		currentValue = baseBeantimetableInputBean;		
		resultConsumer.accept(currentValue);
		// Returns false when the caller asked to stop parsing once this object is complete, and
		// true otherwise.
		return !shallStopParsingWhenComplete;
	}

}
