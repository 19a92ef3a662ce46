/*
 * Writes an EventBean to a ByteBuffer in a fixed binary layout and reads it back. serialize first
 * writes a presence byte, then every property in a set order with no names or lengths. Simple
 * values go through the primitive codecs. Collections, maps, arrays and nested beans go to
 * mainSerializer with a GenerifiedClass that describes their generic type. Enums are stored as
 * strings. deserialize reads the same sequence to rebuild the bean, so the two methods must stay
 * in step, field by field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Stateless apart from the codecs and mainSerializer inherited from ABeanSerializer.
 */
class EventBeanBeanSerializer extends ABeanSerializer<EventBean> {

	EventBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends EventBean> gc, EventBean obj, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Null is encoded as a single 0 byte with nothing after it, and a present object starts
		// with 1. deserialize tests this byte before reading anything else.
		if (obj == null) {
			buffer.put((byte) 0);
			return; 
		} else {
			buffer.put((byte) 1);           
		}
		// Properties follow their names in alphabetical order, from accountId to where. Nothing
		// marks where a field starts, so adding, removing or reordering a field here without the
		// same change in deserialize shifts every later read.
		java.lang.Long accountId = (java.lang.Long) obj.getAccountId();
		primitiveLongCodec.setToBuffer(buffer, accountId);
		java.lang.Boolean allDay = (java.lang.Boolean) obj.getAllDay();
		primitiveBooleanCodec.setToBuffer(buffer, allDay);
		java.util.Set<java.lang.Long> attendeeIds = (java.util.Set<java.lang.Long>) obj.getAttendeeIds();
		// Collection types are described with GenerifiedClass. The nested descriptor gives the
		// element type under the parameter name "E", here Set<Long>.
		mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(Long.class, "E", null, null)), attendeeIds, buffer, false);
		java.util.Set<? extends com.dranero.fiz.api.event.IAttendee> attendees = (java.util.Set<? extends com.dranero.fiz.api.event.IAttendee>) obj.getAttendees();
		mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAttendee.class, "E", null, null)), attendees, buffer, false);
		java.lang.Boolean bestMoment = (java.lang.Boolean) obj.getBestMoment();
		primitiveBooleanCodec.setToBuffer(buffer, bestMoment);
		MetaId calendarId = (com.dranero.fiz.api.common.MetaId) obj.getCalendarId();
		primitiveMetaIdCodec.setToBuffer(buffer, calendarId); 
		java.lang.String clientOpId = (java.lang.String) obj.getClientOpId();
		primitiveStringCodec.setToBuffer(buffer, clientOpId); 
		java.lang.String color = (java.lang.String) obj.getColor();
		primitiveStringCodec.setToBuffer(buffer, color); 
		com.dranero.fiz.color.ColorBean colorInfo = (com.dranero.fiz.color.ColorBean) obj.getColorInfo();
		// Nested beans use a plain class descriptor, and mainSerializer writes whatever encoding
		// that type needs.
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.color.ColorBean.class), colorInfo, buffer, false);
		java.util.SortedSet<? extends com.dranero.fiz.api.common.IComment> comments = (java.util.SortedSet<? extends com.dranero.fiz.api.common.IComment>) obj.getComments();
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), comments, buffer, false);
		java.lang.String description = (java.lang.String) obj.getDescription();
		primitiveStringCodec.setToBuffer(buffer, description); 
		java.lang.Boolean editable = (java.lang.Boolean) obj.getEditable();
		primitiveBooleanCodec.setToBuffer(buffer, editable);
		java.util.Date endDate = (java.util.Date) obj.getEndDate();
		primitiveDateCodec.setToBuffer(buffer, endDate); 
		MetaId eventId = (com.dranero.fiz.api.common.MetaId) obj.getEventId();
		primitiveMetaIdCodec.setToBuffer(buffer, eventId); 
		MetaId eventMasterId = (com.dranero.fiz.api.common.MetaId) obj.getEventMasterId();
		primitiveMetaIdCodec.setToBuffer(buffer, eventMasterId); 
		com.dranero.fiz.api.event.EventTypeEnum eventType = (com.dranero.fiz.api.event.EventTypeEnum) obj.getEventType();
		// The enum is written as its String.valueOf form, and null stays null. The read side
		// converts it back with Enum.valueOf, so the string must match a constant name exactly.
		java.lang.String eventType_String =  eventType == null ? null : String.valueOf(eventType);
		primitiveStringCodec.setToBuffer(buffer, eventType_String);
		MetaId familyId = (com.dranero.fiz.api.common.MetaId) obj.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, familyId);
		com.dranero.fiz.api.common.UserActionEnum lastAction = (com.dranero.fiz.api.common.UserActionEnum) obj.getLastAction();
		java.lang.String lastAction_String =  lastAction == null ? null : String.valueOf(lastAction);
		primitiveStringCodec.setToBuffer(buffer, lastAction_String);
		java.lang.Long lastActionAuthor = (java.lang.Long) obj.getLastActionAuthor();
		primitiveLongCodec.setToBuffer(buffer, lastActionAuthor);
		java.util.Date lastActionDate = (java.util.Date) obj.getLastActionDate();
		primitiveDateCodec.setToBuffer(buffer, lastActionDate);
		java.util.List<? extends com.dranero.fiz.api.media.IMedia> medias = (java.util.List<? extends com.dranero.fiz.api.media.IMedia>) obj.getMedias();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), medias, buffer, false);
		MetaId metaId = (com.dranero.fiz.api.common.MetaId) obj.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId); 
		java.util.Date modifDate = (java.util.Date) obj.getModifDate();
		primitiveDateCodec.setToBuffer(buffer, modifDate); 
		java.util.Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>> moodMap = (java.util.Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>>) obj.getMoodMap();
		// The map descriptor nests two levels: "K" is Long and "V" is Set, whose own "E" is
		// MoodEnum, which gives Map<Long, Set<MoodEnum>>.
		mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), moodMap, buffer, false);
		// Boolean properties with is-style getters are handled like the other Boolean fields.
		java.lang.Boolean moodStarShortcut = (java.lang.Boolean) obj.isMoodStarShortcut();
		primitiveBooleanCodec.setToBuffer(buffer, moodStarShortcut);
		java.lang.Integer occurenceIndex = (java.lang.Integer) obj.getOccurenceIndex();
		primitiveIntegerCodec.setToBuffer(buffer, occurenceIndex);
		java.net.URI pictureURI = (java.net.URI) obj.getPictureURI();
		primitiveURICodec.setToBuffer(buffer, pictureURI); 
		java.net.URI[] pictureURIs = (java.net.URI[]) obj.getPictureURIs();
		// The array is described by its array class alone, with no element descriptor.
		mainSerializer.serialize(GenerifiedClass.get(java.net.URI[].class), pictureURIs, buffer, false);
		MetaId placeId = (com.dranero.fiz.api.common.MetaId) obj.getPlaceId();
		primitiveMetaIdCodec.setToBuffer(buffer, placeId); 
		// The underscore is needed because private is a reserved word.
		java.lang.Boolean _private = (java.lang.Boolean) obj.isPrivate();
		primitiveBooleanCodec.setToBuffer(buffer, _private);
		com.dranero.fiz.api.event.RecurrencyDescriptor recurrencyDescriptor = (com.dranero.fiz.api.event.RecurrencyDescriptor) obj.getRecurrencyDescriptor();
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.event.RecurrencyDescriptor.class), recurrencyDescriptor, buffer, false);
		java.lang.String refPersonId = (java.lang.String) obj.getRefPersonId();
		primitiveStringCodec.setToBuffer(buffer, refPersonId); 
		java.lang.String refPersonName = (java.lang.String) obj.getRefPersonName();
		primitiveStringCodec.setToBuffer(buffer, refPersonName); 
		com.dranero.fiz.api.event.IReminder reminder = (com.dranero.fiz.api.event.IReminder) obj.getReminder();
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.event.IReminder.class), reminder, buffer, false);
		java.util.List<? extends com.dranero.fiz.api.event.IReminder> reminderList = (java.util.List<? extends com.dranero.fiz.api.event.IReminder>) obj.getReminderList();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IReminder.class, "E", null, null)), reminderList, buffer, false);
		java.util.Date startDate = (java.util.Date) obj.getStartDate();
		primitiveDateCodec.setToBuffer(buffer, startDate); 
		java.lang.String text = (java.lang.String) obj.getText();
		primitiveStringCodec.setToBuffer(buffer, text); 
		java.lang.Boolean toAll = (java.lang.Boolean) obj.isToAll();
		primitiveBooleanCodec.setToBuffer(buffer, toAll);
		java.lang.String where = (java.lang.String) obj.getWhere();
		// The last field written; any bytes that follow belong to whatever the caller writes next.
		primitiveStringCodec.setToBuffer(buffer, where); 
	}

	/**
	 * Mirrors serialize. It reads one presence byte; 0 returns null after consuming only that
	 * byte, and any other value goes on to read every field.
	 */
	@Override
	public EventBean deserialize(GenerifiedClass<? extends EventBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// fill the object via the buffer for all attributes 
		if(buffer.get() == 0) {
			return null;
		}
		// A fresh bean filled through setters, in the same alphabetical order serialize used.
		EventBean baseObj = new EventBean();
		baseObj.setAccountId(primitiveLongCodec.getFromBuffer(buffer));
		baseObj.setAllDay(primitiveBooleanCodec.getFromBuffer(buffer));
		// mainSerializer.deserialize takes a descriptor built the same way as in serialize, here
		// with fully qualified class names. It must describe the same type, or the bytes are read
		// as a different structure.
		baseObj.setAttendeeIds(mainSerializer.deserialize(GenerifiedClass.get(java.util.Set.class, null, null, GenerifiedClass.get(java.lang.Long.class, "E", null, null)),buffer, false));
		baseObj.setAttendees(mainSerializer.deserialize(GenerifiedClass.get(java.util.Set.class, null, null, GenerifiedClass.get(com.dranero.fiz.api.event.IAttendee.class, "E", null, null)),buffer, false));
		baseObj.setBestMoment(primitiveBooleanCodec.getFromBuffer(buffer));
		baseObj.setCalendarId(primitiveMetaIdCodec.getFromBuffer(buffer));
		baseObj.setClientOpId(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setColor(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setColorInfo(mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.color.ColorBean.class),buffer, false));
		baseObj.setComments(mainSerializer.deserialize(GenerifiedClass.get(java.util.SortedSet.class, null, null, GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)),buffer, false));
		baseObj.setDescription(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setEditable(primitiveBooleanCodec.getFromBuffer(buffer));
		baseObj.setEndDate(primitiveDateCodec.getFromBuffer(buffer));
		baseObj.setEventId(primitiveMetaIdCodec.getFromBuffer(buffer));
		baseObj.setEventMasterId(primitiveMetaIdCodec.getFromBuffer(buffer));
		java.lang.String eventType_String = (java.lang.String) primitiveStringCodec.getFromBuffer(buffer);
		// A null string gives a null enum. A string that is not a constant name makes Enum.valueOf
		// throw IllegalArgumentException, and the rest of the object is not read.
		baseObj.setEventType(eventType_String == null ? null : (com.dranero.fiz.api.event.EventTypeEnum.valueOf(com.dranero.fiz.api.event.EventTypeEnum.class, eventType_String)) );
		baseObj.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buffer));
		java.lang.String lastAction_String = (java.lang.String) primitiveStringCodec.getFromBuffer(buffer);
		// Same string-to-enum conversion as eventType, applied to UserActionEnum.
		baseObj.setLastAction(lastAction_String == null ? null : (com.dranero.fiz.api.common.UserActionEnum.valueOf(com.dranero.fiz.api.common.UserActionEnum.class, lastAction_String)) );
		baseObj.setLastActionAuthor(primitiveLongCodec.getFromBuffer(buffer));
		baseObj.setLastActionDate(primitiveDateCodec.getFromBuffer(buffer));
		baseObj.setMedias(mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)),buffer, false));
		baseObj.setMetaId(primitiveMetaIdCodec.getFromBuffer(buffer));
		baseObj.setModifDate(primitiveDateCodec.getFromBuffer(buffer));
		// The descriptor must match the nested Map<Long, Set<MoodEnum>> shape written by
		// serialize.
		baseObj.setMoodMap(mainSerializer.deserialize(GenerifiedClass.get(java.util.Map.class, null, null, GenerifiedClass.get(java.lang.Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null, GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null))),buffer, false));
		baseObj.setMoodStarShortcut(primitiveBooleanCodec.getFromBuffer(buffer));
		baseObj.setOccurenceIndex(primitiveIntegerCodec.getFromBuffer(buffer));
		baseObj.setPictureURI(primitiveURICodec.getFromBuffer(buffer));
		// Read with the same array-class descriptor used in serialize.
		baseObj.setPictureURIs(mainSerializer.deserialize(GenerifiedClass.get(java.net.URI[].class),buffer, false));
		baseObj.setPlaceId(primitiveMetaIdCodec.getFromBuffer(buffer));
		baseObj.setPrivate(primitiveBooleanCodec.getFromBuffer(buffer));
		baseObj.setRecurrencyDescriptor(mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.event.RecurrencyDescriptor.class),buffer, false));
		baseObj.setRefPersonId(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setRefPersonName(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setReminder(mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.event.IReminder.class),buffer, false));
		baseObj.setReminderList(mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, GenerifiedClass.get(com.dranero.fiz.api.event.IReminder.class, "E", null, null)),buffer, false));
		baseObj.setStartDate(primitiveDateCodec.getFromBuffer(buffer));
		baseObj.setText(primitiveStringCodec.getFromBuffer(buffer));
		baseObj.setToAll(primitiveBooleanCodec.getFromBuffer(buffer));
		// After this read the buffer position is just past this object's bytes, ready for the next
		// value.
		baseObj.setWhere(primitiveStringCodec.getFromBuffer(buffer));
		return baseObj;
	}

	@Override
	public Integer getFizClassId() {
		// A constant that does not depend on gc or on any instance.
		return 1260217713;
	}

}
