/*
 * Decodes one EventBean from a stream of object events driven by the codec engine. startObject
 * creates an empty bean and recurrency descriptor. startObjectProperty records the key and either
 * names the scalar type to read or pushes a child handler for a nested value. endObjectProperty
 * stores currentValue into the bean or the descriptor, and endObject joins the two and hands the
 * bean to resultConsumer. Child handlers share decoderStack with this one, and each child's
 * consumer writes its result into this handler's currentValue before popping itself.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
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
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Keeps the bean under construction and a separate RecurrencyDescriptor, because several flat keys
 * in the stream describe recurrence rather than the event itself.
 */
class EventBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean being filled for the current object; a fresh one replaces it on each non-dynamic
	 * startObject, and endObjectProperty's setters depend on it being there.
	 */
	EventBean baseBean;
	/**
	 * Collects the nine recurrence keys (byDay, endOccurence, exdate, rdate, recurrency,
	 * recurrencyDeletedOccurence, recurrencyEndDate, recurrencyInterval, rrule) until endObject
	 * attaches it to baseBean.
	 */
	RecurrencyDescriptor baseRecurrencyDescriptor;
	/**
	 * All settings go straight to the base handler; baseBean and baseRecurrencyDescriptor stay
	 * null until startObject runs in non-dynamic mode.
	 */
	EventBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean dynamic, boolean forceBase, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, generifiedClass, dynamic, forceBase, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer count) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the object and no EventBean or descriptor is
		// created here; in the other branch count is not used.
		if (isDynamic) {
			super.startObject(count);
		} else {
			// New instances for each object, so values from a previous decode with this handler do
			// not carry over into the next bean.
			baseBean = new EventBean();
			baseRecurrencyDescriptor = new RecurrencyDescriptor();
		}
	}

	/**
	 * Each known key is stored in currentKey so endObjectProperty can pick the matching setter. A
	 * returned class names the type the scalar value should be read as; a null return means a
	 * child handler was pushed and will produce the value itself.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			this.currentKey = key;
			return Long.class;
		}
		if ("allDay".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		if ("attendeeIds".equals(key)) {
			this.currentKey = key;
			// The consumer stores the child's result in this handler's currentValue and pops the
			// child off decoderStack, so control is back here before endObjectProperty runs. Every
			// nested key below repeats this pattern.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// Describes a Set whose element type variable "E" is bound to Long. The child is built
			// with dynamic and forceBase false and with shallStopParsingWhenComplete false.
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(Long.class, "E", null, null)), false, false, consumer, false);
			// Pushed only after its consumer exists; from here the child receives the following
			// events until that consumer pops it.
			decoderStack.push(subhandler);
			return null;
		}
		if ("attendees".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAttendee.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("bestMoment".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		// byDay is routed to baseRecurrencyDescriptor rather than the bean when endObjectProperty
		// runs.
		if ("byDay".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("calendarId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("clientOpId".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("color".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("colorInfo".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// colorInfo uses the dedicated ColorBean handler instead of the generic one, with the
			// same pop-on-accept consumer.
			ColorBeanDecodeParamHandler subhandler = new ColorBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(ColorBean.class), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("comments".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// Sorted set of IComment, matching the SortedSet that setComments receives in
			// endObjectProperty.
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("description".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("editable".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		if ("endDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		if ("endOccurence".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}
		if ("eventId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("eventMasterId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("eventType".equals(key)) {
			this.currentKey = key;
			return EventTypeEnum.class;
		}
		// exdate, like rdate further down, decodes as a SortedSet of Date and ends up on the
		// descriptor, not the bean.
		if ("exdate".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(Date.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("familyId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("lastAction".equals(key)) {
			this.currentKey = key;
			return UserActionEnum.class;
		}
		if ("lastActionAuthor".equals(key)) {
			this.currentKey = key;
			return Long.class;
		}
		if ("lastActionDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		if ("medias".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("metaId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("modifDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		if ("moodMap".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// Map with key variable "K" bound to Long and value variable "V" bound to a Set of
			// MoodEnum, so the type description nests two levels deep.
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), false, false, consumer,
					false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("moodStarShortcut".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		if ("occurenceIndex".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}
		if ("pictureURI".equals(key)) {
			this.currentKey = key;
			return URI.class;
		}
		if ("pictureURIs".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// Described as a URI array here, while endObjectProperty reads the child's result as a
			// Collection of URI and builds the array itself.
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(URI[].class), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("placeId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		if ("private".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		if ("rdate".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(Date.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("recurrency".equals(key)) {
			this.currentKey = key;
			return RecurrencyEnum.class;
		}
		if ("recurrencyDeletedOccurence".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(Integer.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("recurrencyDescriptor".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// This is the only child created with forceBase set to true.
			RecurrencyDescriptorDecodeParamHandler subhandler = new RecurrencyDescriptorDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		// Distinct from endDate: for input with endDate A and recurrencyEndDate B, A goes to the
		// bean's end date and B to the descriptor's end date.
		if ("recurrencyEndDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		if ("recurrencyInterval".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}
		if ("refPersonId".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("refPersonName".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("reminder".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// A single reminder gets its own IReminder handler, while reminderList below goes
			// through the generic handler as a List of IReminder.
			IReminderDecodeParamHandler subhandler = new IReminderDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(IReminder.class), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("reminderList".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					EventBeanDecodeParamHandler.this.currentValue = t;
					EventBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subhandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IReminder.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(subhandler);
			return null;
		}
		if ("rrule".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("startDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		if ("text".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		if ("toAll".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		if ("where".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		// Keys not listed above are handed to skipProperty and its result is returned; currentKey
		// is not updated on this path.
		return skipProperty();
	}

	/**
	 * Applies currentValue through the setter chosen by currentKey and returns true whenever a
	 * branch matched. Collection casts use raw types, which the rawtypes suppression allows; a
	 * null currentValue passes any cast and reaches the setter as null.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		} else if ("allDay".equals(currentKey)) {
			baseBean.setAllDay((Boolean)currentValue);
		} else if ("attendeeIds".equals(currentKey)) {
			baseBean.setAttendeeIds((Set)currentValue);
		} else if ("attendees".equals(currentKey)) {
			baseBean.setAttendees((Set)currentValue);
		} else if ("bestMoment".equals(currentKey)) {
			baseBean.setBestMoment((Boolean)currentValue);
		} else if ("byDay".equals(currentKey)) {
			// Recurrence keys target baseRecurrencyDescriptor, whose setters use their own names:
			// recurrencyEndDate becomes setEndDate and recurrencyInterval becomes setInterval.
			baseRecurrencyDescriptor.setByDay((String)currentValue);
		} else if ("calendarId".equals(currentKey)) {
			baseBean.setCalendarId((MetaId)currentValue);
		} else if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else if ("color".equals(currentKey)) {
			baseBean.setColor((String)currentValue);
		} else if ("colorInfo".equals(currentKey)) {
			baseBean.setColorInfo((ColorBean)currentValue);
		} else if ("comments".equals(currentKey)) {
			baseBean.setComments((SortedSet)currentValue);
		} else if ("description".equals(currentKey)) {
			baseBean.setDescription((String)currentValue);
		} else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean)currentValue);
		} else if ("endDate".equals(currentKey)) {
			baseBean.setEndDate((Date)currentValue);
		} else if ("endOccurence".equals(currentKey)) {
			baseRecurrencyDescriptor.setEndOccurence((Integer)currentValue);
		} else if ("eventId".equals(currentKey)) {
			baseBean.setEventId((MetaId)currentValue);
		} else if ("eventMasterId".equals(currentKey)) {
			baseBean.setEventMasterId((MetaId)currentValue);
		} else if ("eventType".equals(currentKey)) {
			baseBean.setEventType((EventTypeEnum)currentValue);
		} else if ("exdate".equals(currentKey)) {
			baseRecurrencyDescriptor.setExdate((SortedSet)currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		} else if ("lastAction".equals(currentKey)) {
			baseBean.setLastAction((UserActionEnum)currentValue);
		} else if ("lastActionAuthor".equals(currentKey)) {
			baseBean.setLastActionAuthor((Long)currentValue);
		} else if ("lastActionDate".equals(currentKey)) {
			baseBean.setLastActionDate((Date)currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List)currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		} else if ("modifDate".equals(currentKey)) {
			baseBean.setModifDate((Date)currentValue);
		} else if ("moodMap".equals(currentKey)) {
			baseBean.setMoodMap((Map)currentValue);
		} else if ("moodStarShortcut".equals(currentKey)) {
			baseBean.setMoodStarShortcut((Boolean)currentValue);
		} else if ("occurenceIndex".equals(currentKey)) {
			baseBean.setOccurenceIndex((Integer)currentValue);
		} else if ("pictureURI".equals(currentKey)) {
			baseBean.setPictureURI((URI)currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			// The child's result is copied into a new URI array through toArray; a value that is
			// not a Collection raises ClassCastException here.
			baseBean.setPictureURIs(((Collection<URI>)currentValue).toArray(new URI[] {}));
		} else if ("placeId".equals(currentKey)) {
			baseBean.setPlaceId((MetaId)currentValue);
		} else if ("private".equals(currentKey)) {
			baseBean.setPrivate((Boolean)currentValue);
		} else if ("rdate".equals(currentKey)) {
			baseRecurrencyDescriptor.setRdate((SortedSet)currentValue);
		} else if ("recurrency".equals(currentKey)) {
			baseRecurrencyDescriptor.setRecurrency((RecurrencyEnum)currentValue);
		} else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			baseRecurrencyDescriptor.setRecurrencyDeletedOccurence((SortedSet)currentValue);
		} else if ("recurrencyDescriptor".equals(currentKey)) {
			// the descriptor is built from the flat recurrency properties; the nested value is not applied
		} else if ("recurrencyEndDate".equals(currentKey)) {
			baseRecurrencyDescriptor.setEndDate((Date)currentValue);
		} else if ("recurrencyInterval".equals(currentKey)) {
			baseRecurrencyDescriptor.setInterval((Integer)currentValue);
		} else if ("refPersonId".equals(currentKey)) {
			baseBean.setRefPersonId((String)currentValue);
		} else if ("refPersonName".equals(currentKey)) {
			baseBean.setRefPersonName((String)currentValue);
		} else if ("reminder".equals(currentKey)) {
			baseBean.setReminder((IReminder)currentValue);
		} else if ("reminderList".equals(currentKey)) {
			baseBean.setReminderList((List)currentValue);
		} else if ("rrule".equals(currentKey)) {
			baseRecurrencyDescriptor.setRrule((String)currentValue);
		} else if ("startDate".equals(currentKey)) {
			baseBean.setStartDate((Date)currentValue);
		} else if ("text".equals(currentKey)) {
			baseBean.setText((String)currentValue);
		} else if ("toAll".equals(currentKey)) {
			baseBean.setToAll((Boolean)currentValue);
		} else if ("where".equals(currentKey)) {
			baseBean.setWhere((String)currentValue);
		} else {
			// Any currentKey that matches no branch, null included, ends here and aborts decoding
			// with FizApiCodecException.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}


	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Attached whether or not any recurrence key was read, so an event without them still
		// carries the empty descriptor made in startObject.
		baseBean.setRecurrencyDescriptor(baseRecurrencyDescriptor);
		this.currentValue = baseBean;
		// The finished bean goes to resultConsumer; when this handler was pushed as a child, in
		// the way the nested branches above push theirs, that consumer stores the bean in the
		// parent and pops this handler.
		resultConsumer.accept(currentValue);
		// Returns the negation of shallStopParsingWhenComplete: a handler built with true returns
		// false, and one built with false returns true.
		return !shallStopParsingWhenComplete;
	}
}
