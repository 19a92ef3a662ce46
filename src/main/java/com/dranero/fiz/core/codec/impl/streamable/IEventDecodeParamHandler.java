/*
 * Builds an event bean from a stream of decode callbacks, one object at a time. startObject
 * creates an empty EventBean and a separate RecurrencyDescriptor. Each startObjectProperty records
 * the key and either returns the class expected for its value or pushes a nested handler onto the
 * shared decoder stack that decodes the value into currentValue. endObjectProperty then copies
 * currentValue into the bean, or into the descriptor for recurrence keys. endObject attaches the
 * descriptor and passes the finished bean to resultConsumer, so calls must run startObject, then
 * start/end pairs per property, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Works on the inherited currentKey and currentValue fields, which hold the state of exactly one
 * property between startObjectProperty and endObjectProperty.
 */
class IEventDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled for the object in progress; it is created only in startObject and handed
	 * to resultConsumer in endObject.
	 */
	IEvent				baseBean;
	/**
	 * Collects the flat recurrence keys (byDay, endOccurence, exdate, rdate, recurrency,
	 * recurrencyDeletedOccurence, recurrencyEndDate, recurrencyInterval, rrule) separately; the
	 * bean only receives it in endObject.
	 */
	RecurrencyDescriptor	baseBeanrecurrencyDescriptor;

	IEventDecodeParamHandler(
		AbstractStreamableGeneratedEngine engine,
		StackAndStreamableCommandDelegate decoderStack,
		GenerifiedClass<?> gc,
		boolean dynamic,
		boolean keepStanding,
		IConsumer<Object> resultConsumer,
		boolean stopParsingWhenComplete)
	{
		// All arguments go to the base handler unchanged; this class adds no construction logic of
		// its own.
		super(engine, decoderStack, gc, dynamic, keepStanding, resultConsumer, stopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer size)
		throws IOException,
			FizApiCodecException
	{
		// In dynamic mode the base class handles the object start and no event bean or descriptor
		// is created here.
		if (isDynamic) {
			super.startObject(size);
		}
		else {
			// New instances for every object, so values set while decoding an earlier object
			// cannot leak into this one.
			baseBean = new EventBean();
			baseBeanrecurrencyDescriptor = new RecurrencyDescriptor();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key)
		throws IOException,
			FizApiCodecException
	{
		// Scalar keys follow one pattern: remember the key and return the expected value class,
		// here Long for accountId; endObjectProperty later casts currentValue to that same type.
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("allDay".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		// Composite keys follow a second pattern: a nested handler is pushed to decode the value,
		// and null is returned in place of a value class.
		if ("attendeeIds".equals(key)) {
			currentKey = key;
			// The consumer stores the decoded collection in currentValue and pops the nested
			// handler off the stack, so the following tokens reach this handler again; without the
			// pop, the rest of the event would still go to the set handler.
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			// Describes Set<Long>: the outer class is Set and the single type argument is Long,
			// bound to the element variable E, so the base handler knows what each element decodes
			// to.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("attendees".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("bestMoment".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		// byDay is one of the recurrence keys whose value ends up in the descriptor rather than
		// directly in the bean.
		if ("byDay".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("calendarId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("color".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// colorInfo is decoded by its own bean-specific handler rather than a generic one.
		if ("colorInfo".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			ColorBeanDecodeParamHandler handler = new ColorBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(ColorBean.class), false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		// Comments decode into a SortedSet of IComment, the same container type passed to
		// setComments.
		if ("comments".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("description".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("editable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("endDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("endOccurence".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("eventId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("eventMasterId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("eventType".equals(key)) {
			currentKey = key;
			return EventTypeEnum.class;
		}
		// exdate is a SortedSet of Date that is stored on the descriptor, not the bean.
		if ("exdate".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("lastAction".equals(key)) {
			currentKey = key;
			return UserActionEnum.class;
		}
		if ("lastActionAuthor".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("lastActionDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("medias".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("modifDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		// The description nests two levels: a Map whose key type K is Long and whose value type V
		// is itself a Set with element type E of MoodEnum, so the value looks like {12 -> {mood,
		// mood}}.
		if ("moodMap".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("moodStarShortcut".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("occurenceIndex".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("pictureURI".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		if ("placeId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		// The key is the literal string private; the matching setter is setPrivate.
		if ("private".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("rdate".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		// recurrency returns the enum class; the decoded enum goes to the descriptor's
		// setRecurrency.
		if ("recurrency".equals(key)) {
			currentKey = key;
			return RecurrencyEnum.class;
		}
		if ("recurrencyDeletedOccurence".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Integer.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		// A nested descriptor object is fully decoded, but endObjectProperty drops its value.
		if ("recurrencyDescriptor".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			// Unlike every other nested handler in this class, this one is built with the fourth
			// flag set to true.
			RecurrencyDescriptorDecodeParamHandler handler = new RecurrencyDescriptorDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		// recurrencyEndDate fills the descriptor's end date, which is separate from the bean's own
		// endDate key.
		if ("recurrencyEndDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("recurrencyInterval".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("refPersonId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("refPersonName".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// reminder holds a single IReminder decoded by its own handler, while reminderList below
		// holds a List of them.
		if ("reminder".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			IReminderDecodeParamHandler handler = new IReminderDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IReminder.class), false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("reminderList".equals(key)) {
			currentKey = key;
			IConsumer valueConsumer = new IConsumer<Object>(){
				public void accept(Object obj) {
					currentValue = obj;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
				GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class, "E", null, null)}) , false, false, valueConsumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("rrule".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("startDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("text".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("toAll".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("where".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// Any other key is handed to skipProperty, and its return value is returned directly.
		return skipProperty();
	}

	/**
	 * Dispatches on the key recorded by the latest startObjectProperty and stores currentValue
	 * into the matching setter.
	 */
	@Override
	public boolean endObjectProperty()
		throws IOException,
			FizApiCodecException
	{
		// Each branch casts currentValue to the type that startObjectProperty declared or the
		// nested handler produced. A value of another type raises ClassCastException. A null value
		// casts without error and is passed on.
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		}
		else if ("allDay".equals(currentKey)) {
			baseBean.setAllDay((Boolean)currentValue);
		}
		else if ("attendeeIds".equals(currentKey)) {
			baseBean.setAttendeeIds((Set)currentValue);
		}
		else if ("attendees".equals(currentKey)) {
			baseBean.setAttendees((Set)currentValue);
		}
		else if ("bestMoment".equals(currentKey)) {
			baseBean.setBestMoment((Boolean)currentValue);
		}
		else if ("byDay".equals(currentKey)) {
			// Example: for the pair byDay and "MO", the string is set on the descriptor, and the
			// bean only sees it once endObject attaches the descriptor.
			baseBeanrecurrencyDescriptor.setByDay((String)currentValue);
		}
		else if ("calendarId".equals(currentKey)) {
			baseBean.setCalendarId((MetaId)currentValue);
		}
		else if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		}
		else if ("color".equals(currentKey)) {
			baseBean.setColor((String)currentValue);
		}
		else if ("colorInfo".equals(currentKey)) {
			baseBean.setColorInfo((ColorBean)currentValue);
		}
		else if ("comments".equals(currentKey)) {
			baseBean.setComments((SortedSet)currentValue);
		}
		else if ("description".equals(currentKey)) {
			baseBean.setDescription((String)currentValue);
		}
		else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean)currentValue);
		}
		else if ("endDate".equals(currentKey)) {
			baseBean.setEndDate((Date)currentValue);
		}
		else if ("endOccurence".equals(currentKey)) {
			// endOccurence is an Integer stored on the descriptor.
			baseBeanrecurrencyDescriptor.setEndOccurence((Integer)currentValue);
		}
		else if ("eventId".equals(currentKey)) {
			baseBean.setEventId((MetaId)currentValue);
		}
		else if ("eventMasterId".equals(currentKey)) {
			baseBean.setEventMasterId((MetaId)currentValue);
		}
		else if ("eventType".equals(currentKey)) {
			baseBean.setEventType((EventTypeEnum)currentValue);
		}
		else if ("exdate".equals(currentKey)) {
			// The raw SortedSet is stored unchecked; its element type comes from the Date
			// description given to the nested handler.
			baseBeanrecurrencyDescriptor.setExdate((SortedSet)currentValue);
		}
		else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		}
		else if ("lastAction".equals(currentKey)) {
			baseBean.setLastAction((UserActionEnum)currentValue);
		}
		else if ("lastActionAuthor".equals(currentKey)) {
			baseBean.setLastActionAuthor((Long)currentValue);
		}
		else if ("lastActionDate".equals(currentKey)) {
			baseBean.setLastActionDate((Date)currentValue);
		}
		else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List)currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		}
		else if ("modifDate".equals(currentKey)) {
			baseBean.setModifDate((Date)currentValue);
		}
		else if ("moodMap".equals(currentKey)) {
			// The map arrives with Long keys and Set values as described when the handler was
			// pushed, and is stored without further checks.
			baseBean.setMoodMap((Map)currentValue);
		}
		else if ("moodStarShortcut".equals(currentKey)) {
			baseBean.setMoodStarShortcut((Boolean)currentValue);
		}
		else if ("occurenceIndex".equals(currentKey)) {
			baseBean.setOccurenceIndex((Integer)currentValue);
		}
		else if ("pictureURI".equals(currentKey)) {
			baseBean.setPictureURI((URI)currentValue);
		}
		else if ("placeId".equals(currentKey)) {
			baseBean.setPlaceId((MetaId)currentValue);
		}
		else if ("private".equals(currentKey)) {
			baseBean.setPrivate((Boolean)currentValue);
		}
		else if ("rdate".equals(currentKey)) {
			// rdate mirrors exdate: a SortedSet of Date kept on the descriptor.
			baseBeanrecurrencyDescriptor.setRdate((SortedSet)currentValue);
		}
		else if ("recurrency".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setRecurrency((RecurrencyEnum)currentValue);
		}
		else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setRecurrencyDeletedOccurence((SortedSet)currentValue);
		}
		else if ("recurrencyDescriptor".equals(currentKey)) {
			// the decoded descriptor is ignored; the bean gets the one assembled from the flat recurrency keys
		}
		else if ("recurrencyEndDate".equals(currentKey)) {
			// recurrencyEndDate maps to setEndDate on the descriptor, not on the bean.
			baseBeanrecurrencyDescriptor.setEndDate((Date)currentValue);
		}
		else if ("recurrencyInterval".equals(currentKey)) {
			// recurrencyInterval is renamed on the way in and is set through setInterval.
			baseBeanrecurrencyDescriptor.setInterval((Integer)currentValue);
		}
		else if ("refPersonId".equals(currentKey)) {
			baseBean.setRefPersonId((String)currentValue);
		}
		else if ("refPersonName".equals(currentKey)) {
			baseBean.setRefPersonName((String)currentValue);
		}
		else if ("reminder".equals(currentKey)) {
			baseBean.setReminder((IReminder)currentValue);
		}
		else if ("reminderList".equals(currentKey)) {
			baseBean.setReminderList((List)currentValue);
		}
		else if ("rrule".equals(currentKey)) {
			// rrule is kept as the raw string on the descriptor.
			baseBeanrecurrencyDescriptor.setRrule((String)currentValue);
		}
		else if ("startDate".equals(currentKey)) {
			baseBean.setStartDate((Date)currentValue);
		}
		else if ("text".equals(currentKey)) {
			baseBean.setText((String)currentValue);
		}
		else if ("toAll".equals(currentKey)) {
			baseBean.setToAll((Boolean)currentValue);
		}
		else if ("where".equals(currentKey)) {
			baseBean.setWhere((String)currentValue);
		}
		else {
			// Reached when currentKey matches none of the keys above, so a property accepted by
			// startObjectProperty but missing here fails decoding.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// Every handled key returns true.
		return true;
	}

	@Override
	public boolean endObject()
		throws IOException,
			FizApiCodecException
	{
		// The descriptor is attached even when no recurrence key was present; in that case the
		// bean receives the instance made in startObject with no setter called on it.
		baseBean.setRecurrencyDescriptor(baseBeanrecurrencyDescriptor);
		currentValue = baseBean;
		// Hands over the finished bean. When this handler is nested inside another, the parent's
		// consumer stores the bean and pops this handler off the stack.
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built to stop parsing once the object is complete,
		// and true otherwise.
		return !shallStopParsingWhenComplete;
	}

}
