package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Generated Streamable Codec Engine
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine
{
	

	//----------------------------------------------------------------------------------------------------------------------------------------------------
	// encode/decode Business Beans
	//----------------------------------------------------------------------------------------------------------------------------------------------------

	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, IEvent inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		// Writes the IEvent properties in alphabetical order of name. A required property that is
		// null throws before anything is written for it. Properties already written stay in the
		// handler, so a failure leaves partial output behind.
		if (inputObject.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		outputHandler.startObjectProperty("accountId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getAccountId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// allDay is required here but optional in TimetableBean and TimetableInputBean.
		if (inputObject.getAllDay() == null) throw new FizApiCodecException("property allDay is null");
		outputHandler.startObjectProperty("allDay");
		encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// Only null is tested, so an empty set is still written as a property.
		if (inputObject.getAttendeeIds() != null )
		{
			outputHandler.startObjectProperty("attendeeIds");
			// The element type is passed under the type variable name "E", so the set's elements
			// are encoded as Long.
			encodeOneParam (GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), inputObject.getAttendeeIds(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// attendees is required while attendeeIds is optional, so an event with no attendees must
		// carry an empty set, not null.
		if (inputObject.getAttendees() == null) throw new FizApiCodecException("property attendees is null");
		outputHandler.startObjectProperty("attendees");
		encodeOneParam (GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class, "E", null, null)}), inputObject.getAttendees(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// Properties guarded by isServer() are written only when the codec runs as server. On any
		// other configuration they are dropped even when set.
		if (codecConfiguration.isServer() && inputObject.getBestMoment() != null )
		{
			outputHandler.startObjectProperty("bestMoment");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getBestMoment(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarId() == null) throw new FizApiCodecException("property calendarId is null");
		outputHandler.startObjectProperty("calendarId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getCalendarId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getColor() != null )
		{
			outputHandler.startObjectProperty("color");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getColor(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getColorInfo() != null )
		{
			outputHandler.startObjectProperty("colorInfo");
			encodeOneParam (GenerifiedClass.get(ColorBean.class), inputObject.getColorInfo(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// comments is declared as a SortedSet, so elements are written in the set's own iteration
		// order.
		if (codecConfiguration.isServer() && inputObject.getComments() != null )
		{
			outputHandler.startObjectProperty("comments");
			encodeOneParam (GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), inputObject.getComments(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getDescription() != null )
		{
			outputHandler.startObjectProperty("description");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getDescription(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEditable() != null )
		{
			outputHandler.startObjectProperty("editable");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getEditable(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// eventId, eventMasterId and familyId are all required MetaId values. Any one of them
		// being null aborts the whole event.
		if (inputObject.getEventId() == null) throw new FizApiCodecException("property eventId is null");
		outputHandler.startObjectProperty("eventId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getEventId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getEventMasterId() == null) throw new FizApiCodecException("property eventMasterId is null");
		outputHandler.startObjectProperty("eventMasterId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getEventMasterId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getEventType() != null )
		{
			outputHandler.startObjectProperty("eventType");
			encodeOneParam (GenerifiedClass.get(EventTypeEnum.class), inputObject.getEventType(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// familyId is encoded as MetaId for events but as Long in TimetableBean.
		if (inputObject.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		outputHandler.startObjectProperty("familyId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getFamilyId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The three lastAction properties are checked one by one, so a server may send any subset
		// of them.
		if (codecConfiguration.isServer() && inputObject.getLastAction() != null )
		{
			outputHandler.startObjectProperty("lastAction");
			encodeOneParam (GenerifiedClass.get(UserActionEnum.class), inputObject.getLastAction(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getLastActionAuthor() != null )
		{
			outputHandler.startObjectProperty("lastActionAuthor");
			encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getLastActionAuthor(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getLastActionDate() != null )
		{
			outputHandler.startObjectProperty("lastActionDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getLastActionDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getMedias() != null )
		{
			outputHandler.startObjectProperty("medias");
			encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), inputObject.getMedias(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getModifDate() == null) throw new FizApiCodecException("property modifDate is null");
		outputHandler.startObjectProperty("modifDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getModifDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The type is described as Map<Long, Set<MoodEnum>>, with "K" and "V" naming the key and
		// value types and "E" the nested set's element.
		if (codecConfiguration.isServer() && inputObject.getMoodMap() != null )
		{
			outputHandler.startObjectProperty("moodMap");
			encodeOneParam (GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), inputObject.getMoodMap(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// This getter is named isMoodStarShortcut but returns a nullable Boolean, hence the null
		// check.
		if (codecConfiguration.isServer() && inputObject.isMoodStarShortcut() != null )
		{
			outputHandler.startObjectProperty("moodStarShortcut");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.isMoodStarShortcut(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getOccurenceIndex() != null )
		{
			outputHandler.startObjectProperty("occurenceIndex");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getOccurenceIndex(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getPictureURI() != null )
		{
			outputHandler.startObjectProperty("pictureURI");
			encodeOneParam (GenerifiedClass.get(URI.class), inputObject.getPictureURI(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getPlaceId() != null )
		{
			outputHandler.startObjectProperty("placeId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getPlaceId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// isPrivate() gives a primitive boolean and is described as boolean.class, so it is always
		// written, false included.
		outputHandler.startObjectProperty("private");
		encodeOneParam (GenerifiedClass.get(boolean.class), inputObject.isPrivate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// This is the only required property of IEvent written without
		// startObjectProperty/endObjectProperty around it. The fifth argument of encodeOneParam is
		// true only for recurrencyDescriptor.
		if (inputObject.getRecurrencyDescriptor() == null) throw new FizApiCodecException("property recurrencyDescriptor is null");
		encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);

		if (inputObject.getRefPersonId() != null )
		{
			outputHandler.startObjectProperty("refPersonId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getRefPersonId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getRefPersonName() != null )
		{
			outputHandler.startObjectProperty("refPersonName");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getRefPersonName(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// reminder is optional, but reminderList below is required and may be empty.
		if (inputObject.getReminder() != null )
		{
			outputHandler.startObjectProperty("reminder");
			encodeOneParam (GenerifiedClass.get(IReminder.class), inputObject.getReminder(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Only null is rejected, so an empty list passes and is written.
		if (inputObject.getReminderList() == null) throw new FizApiCodecException("property reminderList is null");
		outputHandler.startObjectProperty("reminderList");
		encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class, "E", null, null)}), inputObject.getReminderList(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getStartDate() == null) throw new FizApiCodecException("property startDate is null");
		outputHandler.startObjectProperty("startDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getText() != null )
		{
			outputHandler.startObjectProperty("text");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getText(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// toAll is primitive, like private, and is written on every call.
		outputHandler.startObjectProperty("toAll");
		encodeOneParam (GenerifiedClass.get(boolean.class), inputObject.isToAll(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getWhere() != null )
		{
			outputHandler.startObjectProperty("where");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getWhere(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes TimetableBean properties in alphabetical order of name. Only accountId, creationDate,
	 * familyId and metaId are required. A null in one of them throws after the earlier properties
	 * are already written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, TimetableBean inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		outputHandler.startObjectProperty("accountId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getAccountId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getAllDay() != null )
		{
			outputHandler.startObjectProperty("allDay");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarFirstDayOfWeek() != null )
		{
			outputHandler.startObjectProperty("calendarFirstDayOfWeek");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getCalendarFirstDayOfWeek(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCreationDate() == null) throw new FizApiCodecException("property creationDate is null");
		outputHandler.startObjectProperty("creationDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getCreationDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The last argument is 20 here instead of the usual -1. It matches the emoji entry of
		// TimetableInputBean, so keep the two in step.
		if (inputObject.getEmoji() != null )
		{
			outputHandler.startObjectProperty("emoji");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getEmoji(), outputHandler, false,false,20);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// familyId is a Long for timetables, unlike the MetaId used by IEvent.
		if (inputObject.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		outputHandler.startObjectProperty("familyId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getFamilyId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getFinishDate() != null )
		{
			outputHandler.startObjectProperty("finishDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getFinishDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFirstOccurrenceOffset() != null )
		{
			outputHandler.startObjectProperty("firstOccurrenceOffset");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getFirstOccurrenceOffset(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// metaId is required here but optional in TimetableInputBean.
		if (inputObject.getMetaId() == null) throw new FizApiCodecException("property metaId is null");
		outputHandler.startObjectProperty("metaId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getName() != null )
		{
			outputHandler.startObjectProperty("name");
			// The last argument is 45, the same as for name in TimetableInputBean.
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getName(), outputHandler, false,false,45);
			outputHandler.endObjectProperty();
		}

		// Unlike IEvent, a timetable may lack recurrencyDescriptor. When present it is still
		// written with no property name of its own and the fifth argument set to true.
		if (inputObject.getRecurrencyDescriptor() != null )
		{
			encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);
		}

		// rights is a server-only property and is the one property TimetableBean has that
		// TimetableInputBean lacks besides the four required ones.
		if (codecConfiguration.isServer() && inputObject.getRights() != null )
		{
			outputHandler.startObjectProperty("rights");
			encodeOneParam (GenerifiedClass.get(FizRightBean.class), inputObject.getRights(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getShowWeekends() != null )
		{
			outputHandler.startObjectProperty("showWeekends");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getShowWeekends(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getStartDate() != null )
		{
			outputHandler.startObjectProperty("startDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes TimetableInputBean properties in alphabetical order of name. Every property is
	 * optional, so this method never throws FizApiCodecException itself. A bean with all
	 * properties null produces no properties at all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, TimetableInputBean inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getAllDay() != null )
		{
			outputHandler.startObjectProperty("allDay");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarFirstDayOfWeek() != null )
		{
			outputHandler.startObjectProperty("calendarFirstDayOfWeek");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getCalendarFirstDayOfWeek(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Emoji length argument 20 must stay equal to the one used for TimetableBean.
		if (inputObject.getEmoji() != null )
		{
			outputHandler.startObjectProperty("emoji");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getEmoji(), outputHandler, false,false,20);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFinishDate() != null )
		{
			outputHandler.startObjectProperty("finishDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getFinishDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFirstOccurrenceOffset() != null )
		{
			outputHandler.startObjectProperty("firstOccurrenceOffset");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getFirstOccurrenceOffset(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// metaId is optional on input, while TimetableBean requires it.
		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Name argument 45 must stay equal to the one used for TimetableBean.
		if (inputObject.getName() != null )
		{
			outputHandler.startObjectProperty("name");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getName(), outputHandler, false,false,45);
			outputHandler.endObjectProperty();
		}

		// recurrencyDescriptor is written the same way as in TimetableBean, without a property
		// name and with the fifth argument true.
		if (inputObject.getRecurrencyDescriptor() != null )
		{
			encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);
		}

		if (inputObject.getShowWeekends() != null )
		{
			outputHandler.startObjectProperty("showWeekends");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getShowWeekends(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getStartDate() != null )
		{
			outputHandler.startObjectProperty("startDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes IIMMessage properties in alphabetical order of name. creationDate, fromId, text,
	 * threadId and type are required. A null in one of them throws after the earlier properties
	 * are already written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, IIMMessage inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getCreationDate() == null) throw new FizApiCodecException("property creationDate is null");
		outputHandler.startObjectProperty("creationDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getCreationDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getExternalId() != null )
		{
			outputHandler.startObjectProperty("externalId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getExternalId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFromId() == null) throw new FizApiCodecException("property fromId is null");
		outputHandler.startObjectProperty("fromId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getFromId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// medias is server-only, as for IEvent.
		if (codecConfiguration.isServer() && inputObject.getMedias() != null )
		{
			outputHandler.startObjectProperty("medias");
			encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), inputObject.getMedias(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// text is required for messages, while IEvent.text is optional.
		if (inputObject.getText() == null) throw new FizApiCodecException("property text is null");
		outputHandler.startObjectProperty("text");
		encodeOneParam (GenerifiedClass.get(String.class), inputObject.getText(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getThreadId() == null) throw new FizApiCodecException("property threadId is null");
		outputHandler.startObjectProperty("threadId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getThreadId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// type is the last property written, so a null type is detected only after all the other
		// properties have gone to the handler.
		if (inputObject.getType() == null) throw new FizApiCodecException("property type is null");
		outputHandler.startObjectProperty("type");
		encodeOneParam (GenerifiedClass.get(IMMessageTypeEnum.class), inputObject.getType(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

	}

}
