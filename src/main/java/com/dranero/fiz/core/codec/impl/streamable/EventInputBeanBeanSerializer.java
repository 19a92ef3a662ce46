/*
 * Writes an EventInputBean into a ByteBuffer and reads it back, field by field, for the streamable
 * codec. A leading presence byte marks a null bean. Flat values (booleans, MetaIds, strings,
 * dates) go through the primitive codecs inherited from ABeanSerializer. Nested sets, lists,
 * arrays and beans are handed to mainSerializer with a GenerifiedClass that names their element
 * type. deserialize must consume fields in exactly the order serialize writes them, because
 * nothing in the buffer labels a field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Bean serializer registered under the class id returned by getFizClassId and driven by the shared
 * mainSerializer given at construction.
 */
class EventInputBeanBeanSerializer extends ABeanSerializer<EventInputBean> {

    EventInputBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    /**
     * Writes the presence byte and then every field in a fixed sequence; any reordering or
     * insertion here must be mirrored in deserialize or all later fields are read misaligned.
     */
    @Override
    public void serialize(GenerifiedClass<? extends EventInputBean> gc, EventInputBean object, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        // A null bean costs exactly one byte (0) and writes no fields, so deserialize returns null
        // after reading that byte.
        if(object == null) {
            byteBuffer.put((byte)0);
            return;
        }
        byteBuffer.put((byte)1);

        Boolean allDay  = object.getAllDay();
        // A null Boolean is passed straight to the codec, so how a missing value is encoded is
        // left to primitiveBooleanCodec.
        primitiveBooleanCodec.setToBuffer(byteBuffer, allDay);

        Set<? extends IAttendee> attendee  = object.getAttendee();
        // The element type is described as IAttendee bound to the type variable "E", so
        // mainSerializer can pick the element serializer for each set member.
        mainSerializer.serialize(GenerifiedClass.get(Set.class, null ,null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class,"E", null, null)}), attendee, byteBuffer, false);

        MetaId calendarId  = object.getCalendarId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, calendarId);

        String clientOpId  = object.getClientOpId();
        primitiveStringCodec.setToBuffer(byteBuffer, clientOpId);

        String color  = object.getColor();
        primitiveStringCodec.setToBuffer(byteBuffer, color);

        MetaId colorId  = object.getColorId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, colorId);

        String description  = object.getDescription();
        primitiveStringCodec.setToBuffer(byteBuffer, description);

        Date endDate  = object.getEndDate();
        primitiveDateCodec.setToBuffer(byteBuffer, endDate);

        MetaId eventId  = object.getEventId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, eventId);

        Boolean toAll  = object.isToAll();
        primitiveBooleanCodec.setToBuffer(byteBuffer, toAll);

        MetaId metaId  = object.getMetaId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, metaId);

        FizFile[] picture  = object.getPicture();
        // Arrays, nested beans and lists below are all delegated to mainSerializer, which handles
        // their own null and length encoding.
        mainSerializer.serialize(GenerifiedClass.get(FizFile[].class), picture, byteBuffer, false);

        MetaId placeId  = object.getPlaceId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, placeId);

        Boolean private2  = object.getPrivate();
        primitiveBooleanCodec.setToBuffer(byteBuffer, private2);

        RecurrencyDescriptor recurrencyDescriptor  = object.getRecurrencyDescriptor();
        mainSerializer.serialize(GenerifiedClass.get(RecurrencyDescriptor.class), recurrencyDescriptor, byteBuffer, false);

        IReminder reminder  = object.getReminder();
        mainSerializer.serialize(GenerifiedClass.get(IReminder.class), reminder, byteBuffer, false);

        List<? extends IReminder> reminderList  = object.getReminderList();
        mainSerializer.serialize(GenerifiedClass.get(List.class, null ,null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class,"E", null, null)}), reminderList, byteBuffer, false);

        Date startDate  = object.getStartDate();
        primitiveDateCodec.setToBuffer(byteBuffer, startDate);

        String text  = object.getText();
        primitiveStringCodec.setToBuffer(byteBuffer, text);

        EventTypeEnum eventType  = object.getEventType();
        // The enum travels as a string: String.valueOf gives null-safe toString output, and null
        // stays null. deserialize rebuilds it with Enum.valueOf, so the string must equal the
        // constant's name.
        String eventTypeTmpData=null;
        if(eventType!= null){
            eventTypeTmpData= String.valueOf( eventType );
        }
        primitiveStringCodec.setToBuffer(byteBuffer, eventTypeTmpData);

        String where  = object.getWhere();
        primitiveStringCodec.setToBuffer(byteBuffer, where);

    }

    /**
     * Reads the presence byte, then fills a new bean through its setters in the same field order
     * serialize used.
     */
    @Override
    public EventInputBean deserialize(GenerifiedClass<? extends EventInputBean> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        byte isNotNull = byteBuffer.get();
        // Only a 0 byte means null; any other value is treated as a present bean.
        if(isNotNull == 0) {
            return null;
        }

        EventInputBean result = new EventInputBean();

        Boolean allDay =primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setAllDay(allDay);

        // The GenerifiedClass must match the one used when writing, or the set elements are
        // decoded with the wrong serializer.
        Set<IAttendee> attendee = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null ,null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class,"E", null, null)}), byteBuffer, false);
        result.setAttendee(attendee);

        MetaId calendarId =primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setCalendarId(calendarId);

        String clientOpId =primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setClientOpId(clientOpId);

        String color =primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setColor(color);

        MetaId colorId =primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setColorId(colorId);

        String description =primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setDescription(description);

        Date endDate =primitiveDateCodec.getFromBuffer(byteBuffer);
        result.setEndDate(endDate);

        MetaId eventId =primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setEventId(eventId);

        Boolean toAll =primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setToAll(toAll);

        MetaId metaId =primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setMetaId(metaId);

        FizFile[] picture = mainSerializer.deserialize(GenerifiedClass.get(FizFile[].class), byteBuffer, false);
        result.setPicture(picture);

        MetaId placeId =primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setPlaceId(placeId);

        Boolean private2 =primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setPrivate(private2);

        RecurrencyDescriptor recurrencyDescriptor = mainSerializer.deserialize(GenerifiedClass.get(RecurrencyDescriptor.class), byteBuffer, false);
        result.setRecurrencyDescriptor(recurrencyDescriptor);

        IReminder reminder = mainSerializer.deserialize(GenerifiedClass.get(IReminder.class), byteBuffer, false);
        result.setReminder(reminder);

        List<IReminder> reminderList = mainSerializer.deserialize(GenerifiedClass.get(List.class, null ,null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class,"E", null, null)}), byteBuffer, false);
        result.setReminderList(reminderList);

        Date startDate =primitiveDateCodec.getFromBuffer(byteBuffer);
        result.setStartDate(startDate);

        String text =primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setText(text);

        String eventTypeTmpData =primitiveStringCodec.getFromBuffer(byteBuffer);
        EventTypeEnum eventType =null;
        // Enum.valueOf throws IllegalArgumentException when the string is not a constant name of
        // EventTypeEnum, and that aborts the whole bean decode.
        if(eventTypeTmpData!= null){
            eventType=Enum.valueOf(EventTypeEnum.class, eventTypeTmpData);
        }
        result.setEventType(eventType);

        String where =primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setWhere(where);

        return result;
    }
	
    /**
     * Returns the constant id that identifies this bean type to the codec.
     */
    @Override
    public Integer getFizClassId() {
        return 1660334400;
    }

}
