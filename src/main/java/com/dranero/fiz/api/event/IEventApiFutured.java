/*
 * Mirrors the operations of IEventApi one for one, with the same method names and parameter order.
 * Each method returns a FutureResult typed with the synchronous result, and primitive results such
 * as boolean are boxed into Boolean. No @ApiMethod or @Encodable annotations appear here and no
 * throws clauses are declared, so wire names and nullability are defined on IEventApi. An
 * operation added or changed in one interface has to be matched in the other.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface IEventApiFutured {

    public FutureResult<IEvent> create(EventInputBean eventInputBean);

    public FutureResult<IEvent> update(RecurrencyActionOptionEnum option, EventInputBean eventInputBean);

    public FutureResult<IComment> comment(MetaId metaId, String pComment, String clientOpId);

    public FutureResult<List<RecurrencyActionOptionEnum>> deleteOption(MetaId metaId);

    /**
     * Varargs as in IEventApi.delete; the boolean result arrives boxed as Boolean.
     */
    public FutureResult<Boolean> delete(RecurrencyActionOptionEnum option, MetaId... metaId);

    public FutureResult<List<RecurrencyActionOptionEnum>> updateOption(EventInputBean eventInputBean);

    public FutureResult<IEvent> get(MetaId metaId);

    public FutureResult<List<? extends IEvent>> listInterval(Date pMinStartDate, Date pMaxStartDate,
            List<Long> pAccountId,
            List<Long> pAttendeeIds);

    public FutureResult<List<? extends IEvent>> listInterval2(
            Date pMinStartDate, Date pMaxStartDate,
            List<Long> pAccountId,
            List<Long> pAttendeeIds,
            Collection<MetaId> calendarIdList
    );

    public FutureResult<EventSyncBean> listforSync(
            String syncToken,
            Date date,
            MetaId calendarIds,
            Boolean attendeeIds
    );
    
    /**
     * pOffset stays a primitive int, so it cannot be null here either.
     */
    public FutureResult<List<? extends IEvent>> navigate(
            MetaId pEventId,
            int pOffset,
            List<Long> pAccountId);

    public FutureResult<List<? extends IEvent>> getByPlace(
            MetaId placeId,
            Date pMinStartDate,
            Date pMaxStartDate);

    public FutureResult<IEvent> getBirthDay(MetaId contactId);

    public FutureResult<URI> icalurl();

    public FutureResult<URI> icalvisibleurl(Boolean refresh);

    public FutureResult<Boolean> icalvisibleurldelete();

    public FutureResult<CalendarGroupBean> calList(Boolean withTask, Boolean withMeal, Boolean withFolder);

    public FutureResult<Boolean> calDelete(
            MetaId calendarId);

    public FutureResult<Boolean> calupdate(
            CalendarBean calendar);

    public FutureResult<Boolean> calActivate(
            MetaId calendarId,
            Boolean doActivate,
            Boolean doShare,
            String color,
            String name
    );

    public FutureResult<TimetableBean> timetablePut(TimetableInputBean timeTableBean);

    public FutureResult<Boolean> timetableCopySlice(MetaId timeTableId, int srcSliceNb, int destSliceNb);

    public FutureResult<Boolean> timetableResetSlice(MetaId timeTableId, int sliceNb);

}
