/*
 * Declares the remote event and calendar operations under the API name evt. Each method carries an
 * @ApiMethod name and each parameter an @Encodable name, and those strings, not the Java names,
 * label the call and its arguments. Events are created and changed through an inlined
 * EventInputBean, and read by id, interval, place or sync token. Calendars, iCal links and
 * timetables are handled by the remaining calls. deleteoption and updateoption return lists of
 * RecurrencyActionOptionEnum, the same type that delete and update accept as their option.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@ApiInterface(name = "evt")
public interface IEventApi {
    @ApiMethod(name = "create")
    IEvent create(@Encodable(isInlined = true) EventInputBean eventInputBean) throws FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException;

    @ApiMethod(name = "update")
    IEvent update(@Encodable(isNullable = true, value = "option") RecurrencyActionOptionEnum option,
            @Encodable(isInlined = true) EventInputBean eventInputBean) throws FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException;

    @ApiMethod(name = "comment")
    IComment comment(@Encodable("eventId") MetaId metaId,
            @Encodable(value = "text", maxUTF8length = 5000) String pComment,
            @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId);

    @ApiMethod(name = "deleteoption")
    List<RecurrencyActionOptionEnum> deleteOption(@Encodable("eventId") MetaId metaId);

    @ApiMethod(name = "delete")
    boolean delete(@Encodable(isNullable = true, value = "option") RecurrencyActionOptionEnum option,
            @Encodable("eventId") MetaId... metaId);

    @ApiMethod(name = "updateoption")
    List<RecurrencyActionOptionEnum> updateOption(@Encodable(isInlined = true) EventInputBean eventInputBean);

    @ApiMethod(name = "get")
    IEvent get(@Encodable("eventId") MetaId metaId);

    @ApiMethod(name = "listinterval")
    List<? extends IEvent> listInterval(@Encodable(isNullable = true, value = "from") Date pMinStartDate,
            @Encodable(isNullable = true, value = "to") Date pMaxStartDate,
            @Encodable(isNullable = true, value = "accountId") List<Long> pAccountId,
            @Encodable(isNullable = true, value = "attendeeId") List<Long> pAttendeeIds);

    @ApiMethod(name = "listinterval2")
    List<? extends IEvent> listInterval2(
            @Encodable(isNullable = true, value = "from") Date pMinStartDate,
            @Encodable(isNullable = true, value = "to") Date pMaxStartDate,
            @Encodable(isNullable = true, value = "accountId") List<Long> pAccountId,
            @Encodable(isNullable = true, value = "attendeeId") List<Long> pAttendeeIds,
            @Encodable(isNullable = true, value = "calendarId") Collection<MetaId> calendarIds
    );

    @ApiMethod(name = "sync")
    EventSyncBean listforSync(
            @Encodable(isNullable = true, value = "syncToken") String syncToken,
            @Encodable(isNullable = true, value = "date") Date date,
            @Encodable(isNullable = true, value = "calendarId") MetaId calendarIds,
            @Encodable(isNullable = true, value = "attendeeIds") Boolean attendeeIds
    );

    @ApiMethod(name = "navigate")
    List<? extends IEvent> navigate(
            @Encodable(isNullable = true, value = "eventId") MetaId pEventId,
            @Encodable(value = "offset") int pOffset,
            @Encodable(isNullable = true, value = "accountId") List<Long> pAccountId);

    @ApiMethod(name = "getbyplace")
    List<? extends IEvent> getByPlace(@Encodable("placeId") MetaId placeId,
            @Encodable(isNullable = true, value = "from") Date pMinStartDate,
            @Encodable(isNullable = true, value = "to") Date pMaxStartDate) throws AFizApiUnattendedException;

    @ApiMethod(name = "getbirthday")
    IEvent getBirthDay(@Encodable("contactId") MetaId contactId);

    @ApiMethod(name = "icalurl")
    URI icalurl();

    @ApiMethod(name = "icalvisibleurl")
    URI icalvisibleurl(@Encodable(isNullable = true, value = "refresh") Boolean refresh);

    @ApiMethod(name = "icalvisibleurldelete")
    boolean icalvisibleurldelete();

    @ApiMethod(name = "callist")
    CalendarGroupBean calList(@Encodable(value = "withtask", isNullable = true) Boolean withTask,
            @Encodable(value = "withmeal", isNullable = true) Boolean withMeal,
            @Encodable(value = "withfolder", isNullable = true) Boolean withFolder);

    @ApiMethod(name = "caldelete")
    boolean calDelete(
            @Encodable("metaId") MetaId calendarMetaId);

    @ApiMethod(name = "calupdate")
    boolean calupdate(
            @Encodable(isInlined = true, value = "calendarBean") CalendarBean calendar);

    @ApiMethod(name = "calactivate")
    @Deprecated
    boolean calActivate(
            @Encodable("metaId") MetaId calendarMetaId,
            @Encodable(isNullable = true, value = "activate") Boolean doActivate,
            @Encodable(isNullable = true, value = "shared") Boolean doShare,
            @Encodable(isNullable = true, value = "color") String color,
            @Encodable(isNullable = true, value = "name") String name
    );

    @ApiMethod(name = "timetableput")
    TimetableBean timetablePut(@Encodable(isInlined = true, value = "timetable") TimetableInputBean timeTableBean) throws FizApiInvalidParameterException, FizApiDistinctOccurenceIntersectException;

    @ApiMethod(name = "timetableCopySlice")
    boolean timetableCopySlice(@Encodable("timetableId") MetaId timeTableId, @Encodable("srcSliceNb") int srcSlice, @Encodable("destSliceNb") int destSliceNb) throws FizMediaQuotaExceededException;

    @ApiMethod(name = "timetableResetSlice")
    boolean timetableResetSlice(@Encodable("timetableId") MetaId timeTableId, @Encodable("sliceNb") int sliceNb) throws FizMediaQuotaExceededException;
}
