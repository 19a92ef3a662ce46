package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;

/**
 * Writes the properties of coded beans to a streamable handler, with one overload per bean class.
 * Each property is a single encodeOneParam call framed by startObjectProperty and
 * endObjectProperty. Properties go out in alphabetical order of their wire name, so isToAll falls
 * between eventId and metaId, and type comes after text.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /* *************************************************************************
     * 
     * 
     * ENCODE METHODS
     * 
     * 
     * ************************************************************************* */
    /** 
     * Generated method for Coded class: com.dranero.fiz.api.event.EventBean
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, EventBean bean, IStreamableCommandHandler out) throws IOException, FizApiCodecException {
        // For EventBean, a null required property throws before its name is written. The
        // properties before it have already gone to out, so a caller catching the exception holds
        // a partly written object. The required ones are accountId, allDay, attendees, calendarId,
        // eventId, eventMasterId, familyId, modifDate, recurrencyDescriptor, reminderList and
        // startDate.
        if (bean.getAccountId()==null) {
            throw new FizApiCodecException("property accountId is null");
        }
        out.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class),bean.getAccountId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getAllDay()==null) {
            throw new FizApiCodecException("property allDay is null");
        }
        out.startObjectProperty("allDay");
        encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getAllDay(),out,false,false, -1);
        out.endObjectProperty();

        // An optional property that is null is skipped entirely rather than written as null, so
        // the reader finds the name absent.
        if (bean.getAttendeeIds()!=null) {
            out.startObjectProperty("attendeeIds");
            // A collection descriptor carries its element class under the type-variable name "E".
            // Here that is a Set of Long.
            encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(Long.class,"E",null,null)}),bean.getAttendeeIds(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getAttendees()==null) {
            throw new FizApiCodecException("property attendees is null");
        }
        out.startObjectProperty("attendees");
        encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IAttendee.class,"E",null,null)}),bean.getAttendees(),out,false,false, -1);
        out.endObjectProperty();

        // bestMoment and the other isServer()-guarded properties go out only when the codec is
        // configured as server. The others are comments, lastAction, lastActionAuthor,
        // lastActionDate, medias, moodMap and moodStarShortcut. A client configuration never
        // writes them, even when they are set.
        if (codecConfiguration.isServer() && bean.getBestMoment()!=null) {
            out.startObjectProperty("bestMoment");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getBestMoment(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getCalendarId()==null) {
            throw new FizApiCodecException("property calendarId is null");
        }
        out.startObjectProperty("calendarId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getCalendarId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getClientOpId()!=null) {
            out.startObjectProperty("clientOpId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getClientOpId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColor()!=null) {
            out.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getColor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColorInfo()!=null) {
            out.startObjectProperty("colorInfo");
            encodeOneParam(GenerifiedClass.get(ColorBean.class),bean.getColorInfo(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getComments()!=null) {
            out.startObjectProperty("comments");
            // The comments descriptor names SortedSet rather than Set, so the element order
            // produced by the set is kept in the output.
            encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IComment.class,"E",null,null)}),bean.getComments(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getDescription()!=null) {
            out.startObjectProperty("description");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getDescription(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEditable()!=null) {
            out.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getEditable(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEndDate()!=null) {
            out.startObjectProperty("endDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getEndDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEventId()==null) {
            throw new FizApiCodecException("property eventId is null");
        }
        out.startObjectProperty("eventId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getEventMasterId()==null) {
            throw new FizApiCodecException("property eventMasterId is null");
        }
        out.startObjectProperty("eventMasterId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventMasterId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getEventType()!=null) {
            out.startObjectProperty("eventType");
            encodeOneParam(GenerifiedClass.get(EventTypeEnum.class),bean.getEventType(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getFamilyId()==null) {
            throw new FizApiCodecException("property familyId is null");
        }
        out.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getFamilyId(),out,false,false, -1);
        out.endObjectProperty();

        if (codecConfiguration.isServer() && bean.getLastAction()!=null) {
            out.startObjectProperty("lastAction");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.UserActionEnum.class),bean.getLastAction(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getLastActionAuthor()!=null) {
            out.startObjectProperty("lastActionAuthor");
            encodeOneParam(GenerifiedClass.get(Long.class),bean.getLastActionAuthor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getLastActionDate()!=null) {
            out.startObjectProperty("lastActionDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getLastActionDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getMedias()!=null) {
            out.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),bean.getMedias(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getMetaId()!=null) {
            out.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getMetaId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getModifDate()==null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        out.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getModifDate(),out,false,false, -1);
        out.endObjectProperty();

        if (codecConfiguration.isServer() && bean.getMoodMap()!=null) {
            out.startObjectProperty("moodMap");
            // The moodMap descriptor maps Long keys ("K") to values ("V") that are themselves a
            // generified Set of MoodEnum ("E"), so it nests two levels.
            encodeOneParam(GenerifiedClass.get(java.util.Map.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(java.util.Set.class,"V",null,new GenerifiedClass<?>[]{GenerifiedClass.get(MoodEnum.class,"E",null,null)})}),bean.getMoodMap(),out,false,false, -1);
            out.endObjectProperty();
        }
        // isMoodStarShortcut returns a boxed value here, so it can be null, and null means the
        // property is not written.
        if (codecConfiguration.isServer() && bean.isMoodStarShortcut()!=null) {
            out.startObjectProperty("moodStarShortcut");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.isMoodStarShortcut(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getOccurenceIndex()!=null) {
            out.startObjectProperty("occurenceIndex");
            encodeOneParam(GenerifiedClass.get(Integer.class),bean.getOccurenceIndex(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPictureURI()!=null) {
            out.startObjectProperty("pictureURI");
            encodeOneParam(GenerifiedClass.get(URI.class),bean.getPictureURI(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPictureURIs()!=null) {
            out.startObjectProperty("pictureURIs");
            encodeOneParam(GenerifiedClass.get(URI[].class),bean.getPictureURIs(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPlaceId()!=null) {
            out.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getPlaceId(),out,false,false, -1);
            out.endObjectProperty();
        }
        // private and toAll are primitive booleans, so they are always written, as false when
        // unset. No null check applies to them.
        out.startObjectProperty("private");
        encodeOneParam(GenerifiedClass.get(boolean.class),bean.isPrivate(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getRecurrencyDescriptor()==null) {
            throw new FizApiCodecException("property recurrencyDescriptor is null");
        }
        // recurrencyDescriptor is the only property not framed by startObjectProperty and
        // endObjectProperty, and the only call passing true as the fifth argument. This method
        // gives it no property name of its own. It still sits in its alphabetical slot, between
        // private and refPersonId.
        encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class),bean.getRecurrencyDescriptor(),out,false,true, -1);
        if (bean.getRefPersonId()!=null) {
            out.startObjectProperty("refPersonId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getRefPersonId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getRefPersonName()!=null) {
            out.startObjectProperty("refPersonName");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getRefPersonName(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminder()!=null) {
            out.startObjectProperty("reminder");
            encodeOneParam(GenerifiedClass.get(IReminder.class),bean.getReminder(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminderList()==null) {
            throw new FizApiCodecException("property reminderList is null");
        }
        out.startObjectProperty("reminderList");
        encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IReminder.class,"E",null,null)}),bean.getReminderList(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getStartDate()==null) {
            throw new FizApiCodecException("property startDate is null");
        }
        out.startObjectProperty("startDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getStartDate(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getText()!=null) {
            out.startObjectProperty("text");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getText(),out,false,false, -1);
            out.endObjectProperty();
        }
        out.startObjectProperty("toAll");
        encodeOneParam(GenerifiedClass.get(boolean.class),bean.isToAll(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getWhere()!=null) {
            out.startObjectProperty("where");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getWhere(),out,false,false, -1);
            out.endObjectProperty();
        }
    }


    /** 
     * Generated method for Coded class: com.dranero.fiz.api.event.EventInputBean
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, EventInputBean bean, IStreamableCommandHandler out) throws IOException, FizApiCodecException {
        // For EventInputBean every property is optional: null skips it and nothing throws. An
        // input bean with all fields null encodes as no properties at all.
        if (bean.getAllDay()!=null) {
            out.startObjectProperty("allDay");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getAllDay(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getAttendee()!=null) {
            out.startObjectProperty("attendee");
            encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IAttendee.class,"E",null,null)}),bean.getAttendee(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getCalendarId()!=null) {
            out.startObjectProperty("calendarId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getCalendarId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getClientOpId()!=null) {
            out.startObjectProperty("clientOpId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getClientOpId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColor()!=null) {
            out.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getColor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColorId()!=null) {
            out.startObjectProperty("colorId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getColorId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getDescription()!=null) {
            out.startObjectProperty("description");
            // description passes 5000 and text passes 500 as the last argument, where every other
            // call passes -1. These values belong to these two properties and stay with them if
            // the order changes.
            encodeOneParam(GenerifiedClass.get(String.class),bean.getDescription(),out,false,false, 5000);
            out.endObjectProperty();
        }
        if (bean.getEndDate()!=null) {
            out.startObjectProperty("endDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getEndDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEventId()!=null) {
            out.startObjectProperty("eventId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventId(),out,false,false, -1);
            out.endObjectProperty();
        }
        // The wire name is "isToAll" here but "toAll" in EventBean. Names are fixed strings, not
        // taken from getters, so renaming a getter changes nothing in the output.
        if (bean.isToAll()!=null) {
            out.startObjectProperty("isToAll");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.isToAll(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getMetaId()!=null) {
            out.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getMetaId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPicture()!=null) {
            out.startObjectProperty("picture");
            encodeOneParam(GenerifiedClass.get(FizFile[].class),bean.getPicture(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPlaceId()!=null) {
            out.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getPlaceId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPrivate()!=null) {
            out.startObjectProperty("private");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getPrivate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getRecurrencyDescriptor()!=null) {
            // This is the same unframed encoding as for EventBean, but here a null descriptor is
            // simply skipped instead of throwing.
            encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class),bean.getRecurrencyDescriptor(),out,false,true, -1);
        }
        if (bean.getReminder()!=null) {
            out.startObjectProperty("reminder");
            encodeOneParam(GenerifiedClass.get(IReminder.class),bean.getReminder(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminderList()!=null) {
            out.startObjectProperty("reminderList");
            encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IReminder.class,"E",null,null)}),bean.getReminderList(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getStartDate()!=null) {
            out.startObjectProperty("startDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getStartDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getText()!=null) {
            out.startObjectProperty("text");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getText(),out,false,false, 500);
            out.endObjectProperty();
        }
        // The getter is getEventType, but the property goes out as "type". In EventBean it goes
        // out as "eventType", so the two beans disagree on this name.
        if (bean.getEventType()!=null) {
            out.startObjectProperty("type");
            encodeOneParam(GenerifiedClass.get(EventTypeEnum.class),bean.getEventType(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getWhere()!=null) {
            out.startObjectProperty("where");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getWhere(),out,false,false, -1);
            out.endObjectProperty();
        }
    }

}
