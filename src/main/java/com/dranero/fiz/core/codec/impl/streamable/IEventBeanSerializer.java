/*
 * Turns an IEvent into bytes and back for a ByteBuffer, rebuilding it as an EventBean on read.
 * serialize writes a presence byte and then every event property in one fixed order. deserialize
 * reads them back in exactly that order. Plain values such as Long, Boolean, String, Date, MetaId,
 * Integer and URI go through the inherited primitive codecs. Collections, maps and nested beans go
 * to the shared main serializer, together with a GenerifiedClass that describes their generic
 * element types. The two methods share no state other than the buffer's position, so their field
 * sequences must stay in lockstep.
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
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Serialization code for interface IEvent with implementation EventBean.
 * 
 */
class IEventBeanSerializer extends ABeanSerializer<IEvent> {
    /**
     * Constructs an IEventBeanSerializer to (de)serialize objects using the given
     * main serializer.
     * 
     * @param serializer
     *            the main serializer to be used to (de)serialize supported data
     *            types
     */
    IEventBeanSerializer(AGeneratedSerializer serializer) {
        // The base class keeps this main serializer, which serialize and deserialize reach as
        // mainSerializer. The primitive*Codec helpers they call are also inherited rather than
        // declared here.
        super(serializer);
    }

    /*
     * Writes a presence byte followed by each field of the event, in a fixed order.
     */
    @Override
    public void serialize(GenerifiedClass<? extends IEvent> gc, IEvent tobeEncoded, ByteBuffer bb)
            throws IOException, FizApiCodecException {
        // A null event is written as the single byte 0 with no fields after it, which deserialize
        // turns back into null.
        if (tobeEncoded == null) {
            bb.put((byte) 0);
            return;
        }
        // The byte 1 marks a present event. No field names or tags follow, only values in
        // sequence, so inserting, removing or reordering any write shifts every later read in
        // deserialize.
        bb.put((byte) 1);

        Long accountId = tobeEncoded.getAccountId();
        // The boxed value is handed to the codec as is, so whether a null is kept depends on that
        // codec.
        primitiveLongCodec.setToBuffer(bb, accountId);

        Boolean allDay = tobeEncoded.getAllDay();
        primitiveBooleanCodec.setToBuffer(bb, allDay);

        Set<Long> attendeeIds = tobeEncoded.getAttendeeIds();
        // The element type is described with the type variable name "E", and nested descriptors
        // use the same shape. The false argument is passed on every mainSerializer call here and
        // must match the flag used by the matching deserialize call.
        mainSerializer.serialize(
                GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(Long.class, "E", null, null)),
                attendeeIds, bb, false);

        Set<? extends IAttendee> attendees = tobeEncoded.getAttendees();
        mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null,
                GenerifiedClass.get(IAttendee.class, "E", null, null)), attendees, bb, false);

        Boolean bestMoment = tobeEncoded.getBestMoment();
        primitiveBooleanCodec.setToBuffer(bb, bestMoment);

        MetaId calendarId = tobeEncoded.getCalendarId();
        primitiveMetaIdCodec.setToBuffer(bb, calendarId);

        String clientOpId = tobeEncoded.getClientOpId();
        primitiveStringCodec.setToBuffer(bb, clientOpId);

        String color = tobeEncoded.getColor();
        primitiveStringCodec.setToBuffer(bb, color);

        ColorBean colorInfo = tobeEncoded.getColorInfo();
        // Single nested beans use a GenerifiedClass with no type parameters, unlike the collection
        // fields.
        mainSerializer.serialize(GenerifiedClass.get(ColorBean.class), colorInfo, bb, false);

        // The getter returns a raw SortedSet, but the descriptor still declares IComment elements
        // so the main serializer knows how to write each entry.
        SortedSet comments = tobeEncoded.getComments();
        mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null,
                GenerifiedClass.get(IComment.class, "E", null, null)), comments, bb, false);

        String description = tobeEncoded.getDescription();
        primitiveStringCodec.setToBuffer(bb, description);

        Boolean editable = tobeEncoded.getEditable();
        primitiveBooleanCodec.setToBuffer(bb, editable);

        Date endDate = tobeEncoded.getEndDate();
        primitiveDateCodec.setToBuffer(bb, endDate);

        MetaId eventId = tobeEncoded.getEventId();
        primitiveMetaIdCodec.setToBuffer(bb, eventId);

        MetaId eventMasterId = tobeEncoded.getEventMasterId();
        primitiveMetaIdCodec.setToBuffer(bb, eventMasterId);

        EventTypeEnum eventType = tobeEncoded.getEventType();
        // Enums travel as strings. String.valueOf calls toString, which returns the constant's
        // name unless the enum overrides it. On read, Enum.valueOf matches by name, so a constant
        // X is written as "X" and restored from "X". A null enum is written as a null string.
        String eventTypeName = (eventType == null ? null : String.valueOf(eventType));
        primitiveStringCodec.setToBuffer(bb, eventTypeName);

        MetaId familyId = tobeEncoded.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(bb, familyId);

        UserActionEnum lastAction = tobeEncoded.getLastAction();
        String lastActionName = (lastAction == null ? null : String.valueOf(lastAction));
        primitiveStringCodec.setToBuffer(bb, lastActionName);

        Long lastActionAuthor = tobeEncoded.getLastActionAuthor();
        primitiveLongCodec.setToBuffer(bb, lastActionAuthor);

        Date lastActionDate = tobeEncoded.getLastActionDate();
        primitiveDateCodec.setToBuffer(bb, lastActionDate);

        List medias = tobeEncoded.getMedias();
        mainSerializer.serialize(
                GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)),
                medias, bb, false);

        MetaId metaId = tobeEncoded.getMetaId();
        primitiveMetaIdCodec.setToBuffer(bb, metaId);

        Date modifDate = tobeEncoded.getModifDate();
        primitiveDateCodec.setToBuffer(bb, modifDate);

        Map moodMap = tobeEncoded.getMoodMap();
        // The map descriptor nests three levels: keys are Long ("K"), values are Set ("V"), and
        // each set holds MoodEnum ("E"). The same nested descriptor must be rebuilt on read.
        mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null,
                GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null,
                        GenerifiedClass.get(MoodEnum.class, "E", null, null))), moodMap, bb, false);

        Boolean moodStarShortcut = tobeEncoded.isMoodStarShortcut();
        primitiveBooleanCodec.setToBuffer(bb, moodStarShortcut);

        Integer occurenceIndex = tobeEncoded.getOccurenceIndex();
        primitiveIntegerCodec.setToBuffer(bb, occurenceIndex);

        URI pictureURI = tobeEncoded.getPictureURI();
        primitiveURICodec.setToBuffer(bb, pictureURI);

        MetaId placeId = tobeEncoded.getPlaceId();
        primitiveMetaIdCodec.setToBuffer(bb, placeId);

        // The boolean flags here and at toAll come from is-style getters but are still written as
        // boxed Boolean values through the same codec.
        Boolean privateFlag = tobeEncoded.isPrivate();
        primitiveBooleanCodec.setToBuffer(bb, privateFlag);

        RecurrencyDescriptor recurrencyDescriptor = tobeEncoded.getRecurrencyDescriptor();
        mainSerializer.serialize(GenerifiedClass.get(RecurrencyDescriptor.class), recurrencyDescriptor, bb, false);

        String refPersonId = tobeEncoded.getRefPersonId();
        primitiveStringCodec.setToBuffer(bb, refPersonId);

        String refPersonName = tobeEncoded.getRefPersonName();
        primitiveStringCodec.setToBuffer(bb, refPersonName);

        IReminder reminder = tobeEncoded.getReminder();
        mainSerializer.serialize(GenerifiedClass.get(IReminder.class), reminder, bb, false);

        List<? extends IReminder> reminderList = tobeEncoded.getReminderList();
        mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
                GenerifiedClass.get(IReminder.class, "E", null, null)), reminderList, bb, false);

        Date startDate = tobeEncoded.getStartDate();
        primitiveDateCodec.setToBuffer(bb, startDate);

        String text = tobeEncoded.getText();
        primitiveStringCodec.setToBuffer(bb, text);

        Boolean toAllFlag = tobeEncoded.isToAll();
        primitiveBooleanCodec.setToBuffer(bb, toAllFlag);

        String where = tobeEncoded.getWhere();
        primitiveStringCodec.setToBuffer(bb, where);

    }

    /*
     * Reads the presence byte, then each field in the order written by serialize.
     */
    @Override
    public IEvent deserialize(GenerifiedClass<? extends IEvent> gc, ByteBuffer bb) throws IOException,
            FizApiCodecException {
        // Only the byte 0 yields null; any other value is taken as a present event and field
        // reading begins.
        byte nullBytes = bb.get();
        if (nullBytes == (byte) 0) {
            return null;
        }
        // An EventBean is always built, whatever subtype the gc argument names, and it is filled
        // through its IEvent setters.
        IEvent tbr = new EventBean();

        // Each read consumes exactly the bytes the matching write produced. This line must read
        // accountId first, just as serialize wrote it first.
        tbr.setAccountId(primitiveLongCodec.getFromBuffer(bb));

        tbr.setAllDay(primitiveBooleanCodec.getFromBuffer(bb));

        // The descriptor is rebuilt to match the one used when writing, so the main serializer
        // decodes the set with Long elements.
        tbr.setAttendeeIds(mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null,
                GenerifiedClass.get(Long.class, "E", null, null)), bb, false));

        tbr.setAttendees(mainSerializer.deserialize(GenerifiedClass.get(Set.class, null,
                null, GenerifiedClass.get(IAttendee.class, "E", null, null)), bb, false));

        tbr.setBestMoment(primitiveBooleanCodec.getFromBuffer(bb));

        tbr.setCalendarId(primitiveMetaIdCodec.getFromBuffer(bb));

        tbr.setClientOpId(primitiveStringCodec.getFromBuffer(bb));

        tbr.setColor(primitiveStringCodec.getFromBuffer(bb));

        tbr.setColorInfo(mainSerializer.deserialize(GenerifiedClass.get(ColorBean.class), bb, false));

        tbr.setComments(mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class,
                null, null, GenerifiedClass.get(IComment.class, "E", null, null)), bb, false));

        tbr.setDescription(primitiveStringCodec.getFromBuffer(bb));

        tbr.setEditable(primitiveBooleanCodec.getFromBuffer(bb));

        tbr.setEndDate(primitiveDateCodec.getFromBuffer(bb));

        tbr.setEventId(primitiveMetaIdCodec.getFromBuffer(bb));

        tbr.setEventMasterId(primitiveMetaIdCodec.getFromBuffer(bb));

        String eventTypeString = primitiveStringCodec.getFromBuffer(bb);
        // The string is turned back into a constant only when present. A name that matches no
        // EventTypeEnum constant makes Enum.valueOf throw IllegalArgumentException.
        tbr.setEventType(eventTypeString == null ? null : Enum.valueOf(EventTypeEnum.class, eventTypeString));

        tbr.setFamilyId(primitiveMetaIdCodec.getFromBuffer(bb));

        String lastActionString = primitiveStringCodec.getFromBuffer(bb);
        // Same name-based decoding as eventType, here against UserActionEnum.
        tbr.setLastAction(lastActionString == null ? null : Enum.valueOf(UserActionEnum.class, lastActionString));

        tbr.setLastActionAuthor(primitiveLongCodec.getFromBuffer(bb));

        tbr.setLastActionDate(primitiveDateCodec.getFromBuffer(bb));

        tbr.setMedias(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null,
                GenerifiedClass.get(IMedia.class, "E", null, null)), bb, false));

        tbr.setMetaId(primitiveMetaIdCodec.getFromBuffer(bb));

        tbr.setModifDate(primitiveDateCodec.getFromBuffer(bb));

        // Mirrors the write side: Long keys mapped to sets of MoodEnum, with the same "K", "V" and
        // "E" labels.
        tbr.setMoodMap(mainSerializer.deserialize(GenerifiedClass.get(Map.class,
                null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null,
                        GenerifiedClass.get(MoodEnum.class, "E", null, null))), bb, false));

        tbr.setMoodStarShortcut(primitiveBooleanCodec.getFromBuffer(bb));

        tbr.setOccurenceIndex(primitiveIntegerCodec.getFromBuffer(bb));

        tbr.setPictureURI(primitiveURICodec.getFromBuffer(bb));

        tbr.setPlaceId(primitiveMetaIdCodec.getFromBuffer(bb));

        // The Boolean from the codec is unboxed before being passed to setPrivate.
        tbr.setPrivate(primitiveBooleanCodec.getFromBuffer(bb).booleanValue());

        tbr.setRecurrencyDescriptor(mainSerializer.deserialize(
                GenerifiedClass.get(RecurrencyDescriptor.class), bb, false));

        tbr.setRefPersonId(primitiveStringCodec.getFromBuffer(bb));

        tbr.setRefPersonName(primitiveStringCodec.getFromBuffer(bb));

        // The single reminder is read before the reminder list, matching the write order.
        tbr.setReminder(mainSerializer.deserialize(GenerifiedClass.get(IReminder.class), bb, false));

        tbr.setReminderList(mainSerializer.deserialize(GenerifiedClass.get(List.class,
                null, null, GenerifiedClass.get(IReminder.class, "E", null, null)), bb, false));

        tbr.setStartDate(primitiveDateCodec.getFromBuffer(bb));

        tbr.setText(primitiveStringCodec.getFromBuffer(bb));

        // As with the private flag, the decoded Boolean is unboxed for setToAll.
        tbr.setToAll(primitiveBooleanCodec.getFromBuffer(bb).booleanValue());

        tbr.setWhere(primitiveStringCodec.getFromBuffer(bb));

        // At this point the buffer sits just past the last field, where the next value in the
        // stream starts.
        return tbr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getFizClassId() {
        // Returns a fixed constant that identifies this serializer's class, the same on every
        // call.
        return -2137700399;
    }
}
