/*
 * Turns a stream of property events into an EventInputBean during streamable decoding. startObject
 * creates the bean and a separate RecurrencyDescriptor. startObjectProperty records the property
 * name in currentKey and either returns the Java type of a scalar value or pushes a child handler
 * onto decoderStack for nested values. endObjectProperty then stores currentValue into the bean,
 * or into the descriptor for recurrence keys that arrive flat. endObject attaches the descriptor,
 * hands the bean to resultConsumer and tells the parser whether to continue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Calls must follow the order startObject, then startObjectProperty and endObjectProperty for each
 * property, then endObject. The two base fields are only created in startObject.
 */
class EventInputBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * The bean being built; every non-recurrence key is written into it by endObjectProperty.
	 */
	EventInputBean baseBean;
                /**
                 * Collects recurrence keys (byDay, rrule, exdate and others) sent flat alongside
                 * the event fields; it becomes the bean's recurrencyDescriptor in endObject.
                 */
                RecurrencyDescriptor baseBeanrecurrencyDescriptor;

	EventInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genereicType, boolean isWrapperdStreamble, boolean isPure, IConsumer<Object> resultConsumer, boolean parsingShallStopWhenComplete) {
		super(engine, decoderStack, genereicType, isWrapperdStreamble, isPure, resultConsumer, parsingShallStopWhenComplete);
	}

	/**
	 * When isDynamic is set, the inherited startObject handles the object and neither bean is
	 * created here.
	 */
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if(isDynamic){
			super.startObject(classId);
		}else{
            // Both objects are recreated for each object start, so values from an earlier decode
            // never leak into a new bean.
            baseBean= new EventInputBean();
            baseBeanrecurrencyDescriptor = new RecurrencyDescriptor();
		}
	}

	/**
	 * Returning a class asks the caller to decode a scalar of that type into currentValue.
	 * Returning null means a child handler was pushed and will deliver the value itself. Property
	 * names that match no branch are passed to skipProperty.
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	public Class<?> startObjectProperty(String propretyName) throws IOException, FizApiCodecException {
		
		if( "allDay".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Boolean.class;
			
		}else 
		
		if( "attendee".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			// The child handler calls this consumer when its value is complete. It sets
			// currentValue and pops the child off decoderStack, so the parent handler is back on
			// top before endObjectProperty runs.
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			// A generic handler decodes the Set of IAttendee. Its final false argument means
			// finishing the set does not stop parsing.
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null,null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class,"E", null, null)}), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "byDay".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "calendarId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return MetaId.class;
			
		}else 
		
		if( "clientOpId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "color".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "colorId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return MetaId.class;
			
		}else 
		
		if( "description".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "endDate".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Date.class;
			
		}else 
		
		if( "endOccurence".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Integer.class;
			
		}else 
		
		if( "eventId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return MetaId.class;
			
		}else 
		
		if( "exdate".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			// exdate and rdate are decoded as a SortedSet of Date, and recurrencyDeletedOccurence
			// as a SortedSet of Integer; all three end up in the descriptor.
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass[]{GenerifiedClass.get(Date.class,"E", null, null)}), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "isToAll".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Boolean.class;
			
		}else 
		
		if( "metaId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return MetaId.class;
			
		}else 
		
		if( "picture".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			// Although the bean holds a FizFile array, endObjectProperty casts the decoded picture
			// value to a Collection and converts it with toArray.
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizFile[].class), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "placeId".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return MetaId.class;
			
		}else 
		
		if( "private".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Boolean.class;
			
		}else 
		
		if( "rdate".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass[]{GenerifiedClass.get(Date.class,"E", null, null)}), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "recurrency".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return RecurrencyEnum.class;
			
		}else 
		
		if( "recurrencyDeletedOccurence".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass[]{GenerifiedClass.get(Integer.class,"E", null, null)}), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "recurrencyDescriptor".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			// This nested descriptor is decoded fully, with isPure set to true, but
			// endObjectProperty keeps none of its content.
			RecurrencyDescriptorDecodeParamHandler nextDecodeParam = new RecurrencyDescriptorDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "recurrencyEndDate".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Date.class;
			
		}else 
		
		if( "recurrencyInterval".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Integer.class;
			
		}else 
		
		if( "reminder".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			IReminderDecodeParamHandler nextDecodeParam = new IReminderDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IReminder.class), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "reminderList".equals(propretyName)){ 
			this.currentKey = propretyName;
    		
			
			IConsumer recConsumer = new IConsumer<Object>() {
				@Override
    			public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
    			}
    		};
			
			BaseDecodeParamHandler nextDecodeParam = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null,null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class,"E", null, null)}), false, false, recConsumer, false);
			decoderStack.push(nextDecodeParam);
			return null;
			
		}else 
		
		if( "rrule".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "startDate".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return Date.class;
			
		}else 
		
		if( "text".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		
		if( "type".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return EventTypeEnum.class;
			
		}else 
		
		if( "where".equals(propretyName)){ 
			this.currentKey = propretyName;
                                                return String.class;
			
		}else 
		{
			// Unknown names are skipped here rather than rejected, so endObjectProperty's
			// exception is reached only if currentKey holds an unmatched key.
			return skipProperty();
		}
	}

	/**
	 * Dispatches on currentKey as set by the matching startObjectProperty and casts currentValue
	 * to that property's type. The wire names isToAll, private and type map to setToAll,
	 * setPrivate and setEventType.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if( "allDay".equals(currentKey) ){

                        baseBean.setAllDay((Boolean)currentValue);
		}
                
		else if( "attendee".equals(currentKey) ){

                        baseBean.setAttendee((Set<IAttendee>)currentValue);
		}
                else if( "byDay".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setByDay((String)currentValue);
		}
                else if( "calendarId".equals(currentKey) ){

                        baseBean.setCalendarId((MetaId)currentValue);
		}
                else if( "clientOpId".equals(currentKey) ){

                        baseBean.setClientOpId((String)currentValue);
		}
                else if( "color".equals(currentKey) ){

                        baseBean.setColor((String)currentValue);
		}
                else if( "colorId".equals(currentKey) ){

                        baseBean.setColorId((MetaId)currentValue);
		}
                else if( "description".equals(currentKey) ){

                        // The description string and the limit 5000 are passed to the
                        // StringPrimitiveCodec from the object factory before the setter runs.
                        // text below uses a limit of 500.
                        this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 5000);

                        baseBean.setDescription((String)currentValue);
		}
                else if( "endDate".equals(currentKey) ){

                        baseBean.setEndDate((Date)currentValue);
		}
                else if( "endOccurence".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setEndOccurence((Integer)currentValue);
		}
                else if( "eventId".equals(currentKey) ){

                        baseBean.setEventId((MetaId)currentValue);
		}
                else if( "exdate".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setExdate((SortedSet<Date>)currentValue);
		}
                else if( "isToAll".equals(currentKey) ){

                        baseBean.setToAll((Boolean)currentValue);
		}
                else if( "metaId".equals(currentKey) ){

                        baseBean.setMetaId((MetaId)currentValue);
		}
                else if( "picture".equals(currentKey) ){

                        // Converting with new FizFile[0] lets toArray allocate an array of the
                        // collection's size. A null currentValue would throw a
                        // NullPointerException here.
                        baseBean.setPicture(((Collection<FizFile>)currentValue).toArray(new FizFile[0]));
		}
                else if( "placeId".equals(currentKey) ){

                        baseBean.setPlaceId((MetaId)currentValue);
		}
                else if( "private".equals(currentKey) ){

                        baseBean.setPrivate((Boolean)currentValue);
		}
                else if( "rdate".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setRdate((SortedSet<Date>)currentValue);
		}
                else if( "recurrency".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setRecurrency((RecurrencyEnum)currentValue);
		}
                else if( "recurrencyDeletedOccurence".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setRecurrencyDeletedOccurence((SortedSet<Integer>)currentValue);
		}
                else if( "recurrencyDescriptor".equals(currentKey) ){

                        // value ignored: the bean gets baseBeanrecurrencyDescriptor in endObject
		}
                else if( "recurrencyEndDate".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setEndDate((Date)currentValue);
		}
                else if( "recurrencyInterval".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setInterval((Integer)currentValue);
		}
                else if( "reminder".equals(currentKey) ){

                        baseBean.setReminder((IReminder)currentValue);
		}
                else if( "reminderList".equals(currentKey) ){

                        baseBean.setReminderList((List<IReminder>)currentValue);
		}
                else if( "rrule".equals(currentKey) ){

                        baseBeanrecurrencyDescriptor.setRrule((String)currentValue);
		}
                else if( "startDate".equals(currentKey) ){

                        baseBean.setStartDate((Date)currentValue);
		}
                else if( "text".equals(currentKey) ){

                        this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 500);

                        baseBean.setText((String)currentValue);
		}
                else if( "type".equals(currentKey) ){

                        baseBean.setEventType((EventTypeEnum)currentValue);
		}
                else if( "where".equals(currentKey) ){

                        baseBean.setWhere((String)currentValue);
		}
		else{
			// Reached only for a currentKey that none of the branches above match.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		// Always true once a known property is stored.
		return true;
	}

	/**
	 * Finishes the bean and passes it to resultConsumer as the decoded result.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
                                                // This runs even if no recurrence key arrived, so
                                                // the bean always gets a descriptor object, possibly
                                                // with every field unset.
                                                baseBean.setRecurrencyDescriptor(baseBeanrecurrencyDescriptor);
                                                                currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built with parsingShallStopWhenComplete set, so the
		// caller can stop parsing after this bean.
		return !shallStopParsingWhenComplete;
	}
}
