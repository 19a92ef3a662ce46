/*
 * Turns cached calendar data into events and expands recurring events into dated occurrences
 * inside a time window. It can split occurrences that span several days into one piece per local
 * day, group them by day, or lay them out as a day-by-day list with empty days between events.
 * getAllEventsForCalendars gathers events from activated calendars, and task calendars add their
 * tasks as events, all into one cache result. getEvents filters the events by attendee and asks
 * RecurrencyManager for occurrences. It then stores them in a TreeSet ordered by the shared static
 * comparator. The per-day methods build on that sorted set. As the reminder provider, the same
 * singleton also loads reminder candidates per family and shows notifications.
 */
package com.draladex.backend.event;

import android.content.Context;

import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
import com.draladex.backend.cache.impl2.fwimpl.CacheImpl2FactoryBridge;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.CalendarUtilsKt;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.Multimap;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IHasReminder;
import com.dranero.fiz.api.task.TaskBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import static com.draladex.util.EventUtil.getEndDateWithLocalTZForAllDayEvents;
import static com.draladex.util.EventUtil.getStartDateWithLocalTZForAllDayEvents;
import static java.util.Comparator.comparing;
import static java.util.concurrent.TimeUnit.DAYS;

public class EventManager implements IHasReminderProvider {

    /**
     * Single shared instance; the private constructor keeps callers from creating others.
     */
    private static final EventManager INSTANCE = new EventManager();
    /**
     * Orders occurrences by local start time, then by event id. Each TreeSet in getEvents relies
     * on this ordering, so two occurrences of the same event with the same start value compare
     * equal and only the first one added is kept.
     */
    private static final Comparator<EventOccurrence> EVENT_COMPARATOR = comparing((EventOccurrence eo) -> {
        // The start value is computed once per occurrence and stored with setLocalStartDateCache,
        // so later comparisons reuse it.
        Long eventStartTime = eo.getLocalStartDateCache();
        if (eventStartTime == null) {
            // All-day starts go through getCalendarTranslatingTimeZoneFromGmt so they sort by
            // local day. Timed events sort on their raw epoch millis.
            eventStartTime =
                    Boolean.TRUE.equals(eo.getAllDay()) ? DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(eo.getStartDate()) : eo
                            .getStartDate().getTime();
            eo.setLocalStartDateCache(eventStartTime);
        }
        return eventStartTime;

    }).thenComparing(EventOccurrence::getEventId);

    private EventManager() {
    }

    public static EventManager get() {
        return INSTANCE;
    }

    /**
     * Returns the result wrapper at once, but it only gets its value when cacheRequest later
     * reports a non-null result. Each activated calendar feeds its events into one shared set. A
     * task calendar instead turns each task that has a due date into an EventWithTask. The caller
     * must still run cacheRequest for the entry to be filled.
     */
    public CacheResult<List<IEvent>> getAllEventsForCalendars(CacheRequest cacheRequest, CacheControl cacheControl,
            @Nullable String familyScope, CalendarGroupBean calendarGroupBean) {
        Collection<CalendarBean> calendars = CalendarUtilsKt.getActivatedCalendarsAndSubCalendars(calendarGroupBean);

        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        Cache<?> cache = CacheImpl2FactoryBridge.getCache();
        // A null scope falls back to the scope currently selected in MultiFamilyManager.
        if (familyScope == null)
            familyScope = MultiFamilyManager.get().getFamilyScope();
        // The key is built only from fixed strings, so it is the same whatever calendars or family
        // scope are passed.
        ICacheKey key = cache.getCacheKeyFactory().newKey("EVENT", "b", "c", "d");
        CacheResult2MutableWrapper<List<IEvent>> resultToReturn = cache.newCacheResult(key);

        // Shared by every observer callback below; being a HashSet, it drops events that are equal
        // under IEvent's equals.
        Collection<IEvent> events = new HashSet<>();
        for (CalendarBean calendar : calendars) {
            if (calendar.isActivated()) {
                if (calendar.getMetaId().getType() == MetaIdTypeEnum.calendarTask) {
                    dataAccess.getTaskList(cacheRequest, cacheControl, familyScope).asLiveDataForWrapped().observeImmediately(tasks -> {
                        for (TaskBean task : tasks.getVal()) {
                            // Tasks without a due date have no time to place on the calendar, so
                            // they are skipped.
                            if (task.getDueDate() != null) {
                                EventWithTask event = new EventWithTask();
                                event.setTaskBean(task);
                                event.setTaskBeanCalculated(new TaskBeanCalculated(task));

                                event.setAccountId(task.getAccountId());
                                event.setMetaId(task.getMetaId());
                                event.setEventId(task.getMetaId());
                                event.setText(task.getText());

                                event.setStartDate(task.getDueDate());
                                // Tasks get a 30-minute slot that must not cross midnight. For
                                // example, a task due at 23:45 would end at 00:15 the next day.
                                // Because that spans a day boundary, the end is clamped to
                                // 23:59:59 on the due day.
                                long durationMinInMs = TimeUnit.MINUTES.toMillis(30);
                                Date endDate = new Date(task.getDueDate().getTime() + durationMinInMs);
                                if (DateTimeUtil.getNbDaysBetween(task.getDueDate(), endDate) > 0) {
                                    Calendar endCal = Calendar.getInstance();
                                    endCal.setTime(task.getDueDate());
                                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                                    endCal.set(Calendar.MINUTE, 59);
                                    endCal.set(Calendar.SECOND, 59);
                                    endDate = endCal.getTime();
                                }
                                event.setEndDate(endDate);
                                event.setAllDay(false);
                                event.setCalendarId(calendar.getMetaId());
                                event.setAttendees(new HashSet<>());
                                event.setAttendeeIds(new HashSet<>());
                                event.setComments(task.getComments());
                                // The task's meta id serves as meta id, event id and master id.
                                // Occurrence lookups and comparator ties therefore key off the
                                // task.
                                event.setEventMasterId(task.getMetaId());
                                // Task-backed entries are marked external and not editable, with
                                // no attendees or pictures.
                                event.setEventType(EventTypeEnum.EXTERNAL);
                                event.setRecurrencyDescriptor(task.getRecurrencyDescriptor());
                                event.setPictureURI(null);
                                event.setPictureURIs(null);
                                event.setModifDate(task.getModifDate());
                                event.setEditable(false);
                                event.setMoodMap(task.getMoodMap());
                                event.setBestMoment(task.getBestMoment());
                                event.setMoodStarShortcut(false);
                                event.setFamilyId(task.getFamilyId());
                                event.setLastAction(task.getLastAction());
                                event.setLastActionAuthor(task.getLastActionAuthor());
                                event.setLastActionDate(task.getLastActionDate());
                                events.add(event);
                            }
                        }
                    });
                } else
                    dataAccess.getEventList(cacheRequest, cacheControl, familyScope, calendar.getMetaId()).asLiveDataForWrapped()
                            .observeImmediately(liveCacheDataForCalendar -> {
                                // The cast requires every element of the calendar's event list to
                                // be an EventBean.
                                for (IEvent event : liveCacheDataForCalendar.getVal())
                                    events.add((EventBean) event);
                            });
            }
        }
        // When the request completes with a non-null result, the events gathered so far are copied
        // into a fresh list. That list is wrapped in a cache entry stamped with the current time.
        // On a null result the wrapper stays unset.
        cacheRequest.onResult(d -> {
            if (d != null) {
                ICacheEntry<List<IEvent>> cacheElement = new CacheEntry<>(new ArrayList<>(events), key, System.currentTimeMillis(),
                        1000, "", WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
                resultToReturn.setWrapped(cacheElement);
            }
        });
        return resultToReturn;
    }

    /**
     * A null attendee id keeps every event. Otherwise an event is kept when it is addressed to
     * everyone or lists the attendee among its attendee ids. The result is a set, so duplicate
     * events in the input collapse.
     */
    public Set<IEvent> filterAttendees(List<IEvent> events, @Nullable Long filterAttendeeId) {
        Set<IEvent> eventsForAttendee = new HashSet<>();

        if (filterAttendeeId == null) {
            eventsForAttendee.addAll(events);
        } else {
            for (IEvent er : events) {
                if (er.isToAll()) {
                    eventsForAttendee.add(er);
                } else {
                    for (Long attendeeId : er.getAttendeeIds()) {
                        // Long.equals compares values, which is required here because boxed Longs
                        // outside the small cached range are distinct objects.
                        if (attendeeId.equals(filterAttendeeId)) {
                            // the current attendee is in the attendee list
                            eventsForAttendee.add(er);
                            // One match is enough; the remaining attendees need not be scanned.
                            break;
                        }
                    }
                }
            }
        }
        return eventsForAttendee;
    }

    /**
     * Convenience method to get all the event occurrences between fromDate and toDate, with multi-day occurrences split into days.
     */
    private Collection<EventOccurrence> getEvents(List<IEvent> eventRecurrencys, Long filterAttendeeId, Date fromDate, Date toDate,
            String familyScope) {
        // familyScope is not used on this path; occurrences are always split into days.
        return getEvents(eventRecurrencys, filterAttendeeId, fromDate, toDate, true);
    }


    /**
     * Exposes the same comparator the sorted sets use, so callers can order occurrences the same
     * way.
     */
    public Comparator<EventOccurrence> getEventComparator() {
        return EVENT_COMPARATOR;
    }

    /**
     * Expands each attendee-filtered event into its occurrences within the window. Single-day
     * occurrences are added as they are. Multi-day ones are split into per-day pieces when
     * splitEventInDays is true, or else kept whole and flagged multi-day. Iterating the returned
     * TreeSet yields occurrences in local start order.
     */
    public Collection<EventOccurrence> getEvents(List<IEvent> eventRecurrencys, Long filterAttendeeId, Date fromDate, Date toDate,
            Boolean splitEventInDays) {
        Collection<EventOccurrence> ret;

        // One Calendar instance is reused for every event's recurrence expansion.
        Calendar calendar = Calendar.getInstance();

        ret = new TreeSet<>(EVENT_COMPARATOR);

        Set<IEvent> eventsForAttendee = filterAttendees(eventRecurrencys, filterAttendeeId);

        System.currentTimeMillis();
        for (IEvent er : eventsForAttendee) {

            Collection<EventOccurrence> collectOccurrence = collectOccurrence(er, fromDate, toDate, calendar);

            for (EventOccurrence occurence : collectOccurrence) {
                // An end exactly at midnight is treated as the end of the previous day by stepping
                // back one second. For example, Mon 10:00 to Tue 00:00 becomes Mon 23:59:59, so
                // the occurrence counts as single-day.
                Calendar occurenceEndCalendar = Calendar.getInstance();
                occurenceEndCalendar.setTime(getEndDateWithLocalTZForAllDayEvents(occurence));
                if (occurenceEndCalendar.get(Calendar.HOUR_OF_DAY) == 0
                        && occurenceEndCalendar.get(Calendar.MINUTE) == 0
                        && occurenceEndCalendar.get(Calendar.SECOND) == 0) {
                    occurenceEndCalendar.add((Calendar.SECOND), -1);
                }

                // Start and adjusted end are compared in local time, with all-day dates translated
                // first.
                if (DateTimeUtil.isSameDay(getStartDateWithLocalTZForAllDayEvents(occurence).getTime(),
                        occurenceEndCalendar.getTime().getTime(), false)) {

                    occurence.setMultiDay(false);
                    ret.add(occurence);

                } else if (splitEventInDays) {
                    // Only pieces that fall fully inside the window come back, so this may add
                    // fewer pieces than the event spans.
                    List<EventOccurrence> splitEventInOccurenceOfDays = splitEvent(occurence, fromDate, toDate);
                    ret.addAll(splitEventInOccurenceOfDays);
                } else {
                    // The multi-day occurrence is added as a single entry and flagged, so callers
                    // can tell it spans days.
                    occurence.setMultiDay(true);
                    ret.add(occurence);
                }
            }

        }
        return ret;
    }

    private List<EventOccurrence> collectOccurrence(IEvent event, Date fromDate, Date toDate, Calendar calendar) {
        // Each RecurrencyOccurrence is rewrapped as an EventOccurrence that keeps a reference to
        // its source event and occurrence index.
        return RecurrencyManager.get().collectOccurrence(event, fromDate, toDate, calendar).stream()
                .map(x -> new EventOccurrence(event, x.getStartDate(), x.getEndDate(), x.getAllDay(), x.getOccurenceIndex()))
                .collect(Collectors.toList());
    }

    private EventOccurrence getEventOccurence(IEvent eb, int occurenceInstance, Calendar calendar) {
        // Fetches the single occurrence at the given index, reusing the caller's Calendar.
        RecurrencyOccurrence recurrencyOccurrence = RecurrencyManager.get().getOccurrence(eb, occurenceInstance, calendar);
        return new EventOccurrence(eb, recurrencyOccurrence.getStartDate(), recurrencyOccurrence.getEndDate(), recurrencyOccurrence.getAllDay(),
                recurrencyOccurrence.getOccurenceIndex());
    }

    /**
     * Produces one piece per local day from the occurrence's start day to its last day. The first
     * piece keeps the original start time and the last keeps the original end. Middle days run
     * 00:00:00 to 23:59:59 and are marked all-day. Every piece also records the full span of the
     * original occurrence.
     */
    private List<EventOccurrence> splitEvent(EventOccurrence occurence, Date fromDate, Date toDate) {

        ArrayList<EventOccurrence> out = new ArrayList<>(1);

        Calendar lastDayCal = Calendar.getInstance();
        lastDayCal.setTime(getEndDateWithLocalTZForAllDayEvents(occurence));
        // The same midnight rule as in getEvents sets the last day. For example, Mon 15:00 to Wed
        // 00:00 gives a last day of Tue, so lastDayIndex is 1 and two pieces are made. The last
        // piece still ends at the unadjusted Wed 00:00.
        if (lastDayCal.get(Calendar.HOUR_OF_DAY) == 0
                && lastDayCal.get(Calendar.MINUTE) == 0
                && lastDayCal.get(Calendar.SECOND) == 0) {
            lastDayCal.add(Calendar.SECOND, -1);
        }
        int lastDayIndex = DateTimeUtil.getNbDaysBetween(getStartDateWithLocalTZForAllDayEvents(occurence),
                lastDayCal.getTime());

        // for each day in this event -> 24 hours of this day...
        for (int i = 0; i < lastDayIndex + 1; i++) {
            Calendar beginDate = Calendar.getInstance();
            // Each piece starts from the occurrence's local start shifted by i days. The first day
            // keeps its start time of day.
            beginDate.setTime(getStartDateWithLocalTZForAllDayEvents(occurence));
            beginDate.add(Calendar.DAY_OF_MONTH, i);
            // The end starts as a copy of the begin so the same date is kept before the time
            // fields are changed.
            Calendar endDate = (Calendar) beginDate.clone();

            // Occurrence days inbetween start & end day that are considered as complete all day (if event starts at 3PM & orig event ends at
            // 5PM, occurrence not complete for first day)
            if (i != 0) {
                beginDate.set(Calendar.HOUR_OF_DAY, 0);
                beginDate.set(Calendar.MINUTE, 0);
                beginDate.set(Calendar.SECOND, 0);
            }
            // Only the last piece takes the true end; earlier pieces run to the last second of
            // their day.
            if (i == lastDayIndex) {
                endDate = Calendar.getInstance();
                endDate.setTime(getEndDateWithLocalTZForAllDayEvents(occurence));
            } else {
                // we modify endDate only if the event is not on an ending multi day event because we need to be sure we handle the event
                // until the last second
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
            }

            // Days strictly between the first and last are full days, so they become all-day. The
            // first and last pieces keep the occurrence's own flag.
            boolean isAllDay = occurence.getAllDay();
            if (i != 0 && i != lastDayIndex)
                isAllDay = true;

            Date beginDateInDate = beginDate.getTime();
            Date endDateInDate = endDate.getTime();
            // A piece is kept only if it lies entirely inside the window. A piece that starts
            // before fromDate, such as the first-day piece of an event that began the day before,
            // is dropped even if it overlaps.
            if (!beginDateInDate.before(fromDate) && !endDateInDate.after(toDate)) {
                if (isAllDay) {
                    // All-day pieces are converted back to GMT form, with the flag choosing
                    // start-of-range or end-of-range translation. This mirrors how all-day dates
                    // are handled elsewhere in this class.
                    beginDateInDate = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(beginDateInDate, true));
                    endDateInDate = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(endDateInDate, false));
                }

                EventOccurrence eventOccurrencePerDay = new EventOccurrence(occurence.getOriginalEvent(), beginDateInDate, endDateInDate,
                        isAllDay, occurence.getOccurenceIndex());
                // Marks the first and last pieces so the display can tell where the span begins
                // and ends.
                if (i == 0)
                    eventOccurrencePerDay.setMultiDayStart(true);
                else if (i == lastDayIndex)
                    eventOccurrencePerDay.setMultiDayEnd(true);

                // The whole span is stored on each piece, in GMT form when the original is
                // all-day, matching the piece dates above.
                if (occurence.getAllDay()) {
                    eventOccurrencePerDay.setEndDateOccurenceWhenMultiDay(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(occurence.getEndDate(), false)));
                    eventOccurrencePerDay.setStartDateOccurenceWhenMultiDay(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(occurence.getStartDate(), true)));
                } else {
                    eventOccurrencePerDay.setEndDateOccurenceWhenMultiDay(occurence.getEndDate());
                    eventOccurrencePerDay.setStartDateOccurenceWhenMultiDay(occurence.getStartDate());
                }

                eventOccurrencePerDay.setMultiDay(true);
                out.add(eventOccurrencePerDay);
            }
        }

        return out;
    }

    /**
     * Get the event occurrence to handle in each Day
     *
     * @return Multimap which group ArrayList of EventOccurrence to handle in each day
     */
    public Multimap<Day, EventOccurrence> getEventsByDay(List<IEvent> eventRecurrencys, Long filterAttendeeId, Date fromDate, Date toDate, String familyScope) {
        // Goes through the private overload, so multi-day occurrences are always split. Each piece
        // is then filed under the local day it starts on, and pieces are added in comparator
        // order.
        Collection<EventOccurrence> events = getEvents(eventRecurrencys, filterAttendeeId, fromDate, toDate, familyScope);
        Multimap<Day, EventOccurrence> eventsByDayMap = new Multimap<>();

        for (EventOccurrence eo : events) {
            Day currDay = new Day(getStartDateWithLocalTZForAllDayEvents(eo));
            eventsByDayMap.put(currDay, eo);
        }

        return eventsByDayMap;
    }

    public Multimap<Day, EventOccurrence> getEventsByDay(List<IEvent> eventRecurrencys, Long filterAttendeeId, Date fromDate, Date toDate) {
        // Uses the family scope currently selected in MultiFamilyManager.
        return getEventsByDay(eventRecurrencys, filterAttendeeId, fromDate, toDate, MultiFamilyManager.get().getFamilyScope());
    }

    /**
     * Get the DayEvent, which might be an Event or an empty day (with no Event) from in fromDay to toDay from the startDate. If you want to have the same Day as the
     * from DayEvent you should add +1 day on the from.
     *
     * @param familyScope @return list of DayEvent Each Event is splitted per days. For example: [1/1/19 - Event1] [1/2/19 - Event1] [1/3/19 - Event2] [2/3/19 - null]
     * FromDate = 1/1/19 and ToDate=2/3/19 The limit allow us to limit the result size
     */
    public List<DayEvent> getDayEventsBetween(List<IEvent> eventRecurrencys, Long filterAttendeeId, Day fromDay, Day toDay, Integer limit, String familyScope) {
        // Walks the sorted occurrences alongside the calendar from fromDay, with fromCal tracking
        // the next day not yet emitted. Days with no occurrence get an empty DayEvent, and each
        // occurrence gets its own entry. Several occurrences on one day produce several
        // consecutive entries.
        Collection<EventOccurrence> eventOccurrences = getEvents(eventRecurrencys, filterAttendeeId, fromDay.toDate(), toDay.toDate(), familyScope);
        List<DayEvent> eventByDayList = new ArrayList<>(eventOccurrences.size() * 2);
        Calendar fromCal = fromDay.toCalendar();

        // isOk ends the loop; nbEvent counts only entries that carry an occurrence, which is what
        // limit is checked against.
        boolean isOk = true;
        Iterator<EventOccurrence> it = eventOccurrences.iterator();
        EventOccurrence eventOccurrence;
        MutableDay currentDay = new MutableDay();
        MutableDay dayToEvent = new MutableDay();
        int nbEvent = 0;
        while (isOk) {

            if (it.hasNext()) {
                eventOccurrence = it.next();
                // The target day is the local start day of the next occurrence.
                currentDay.setFromTime(getStartDateWithLocalTZForAllDayEvents(eventOccurrence));
            } else {
                // We don't have any Event left so we set the day to the last day = the toDay
                eventOccurrence = null;
                // With no occurrences left, the target becomes toDay so the remaining days are
                // padded out.
                currentDay.setFromDay(toDay);
            }

            // We add an empty DayEvent for each day between 2 events and we end with an event only on the currentDay
            dayToEvent.setFromCal(fromCal);
            // Emits empty days until the target day is reached. For example, with fromCal at 1/2
            // and the next occurrence on 1/4, empty entries for 1/2 and 1/3 are added before 1/4's
            // occurrence.
            while (dayToEvent.before(currentDay)) {
                eventByDayList.add(new DayEvent(dayToEvent.toDay()));
                fromCal.add(Calendar.DATE, 1);
                dayToEvent.setFromCal(fromCal);
            }

            if (eventOccurrence != null) {
                eventByDayList.add(new DayEvent(currentDay.toDay(), eventOccurrence));
                nbEvent++;
                // Moves to the day after the occurrence. A following occurrence on the same day
                // then adds no empty days, because that next day is not before it.
                fromCal = currentDay.toCalendar();
                fromCal.add(Calendar.DAY_OF_YEAR, 1);
            }

            // If we don't have any events left and we are on the last day we stop.
            if (!it.hasNext() && currentDay.equals(toDay)) {
                isOk = false;
            }
            // We stop because we have reached the limit
            else if (limit != null && nbEvent >= limit) {
                isOk = false;
            }
        }
        return eventByDayList;
    }

    public List<DayEvent> getDayEventsBetween(List<IEvent> eventRecurrencys, Long filterAttendeeId, Day fromDay, Day toDay, Integer limit) {
        return getDayEventsBetween(eventRecurrencys, filterAttendeeId, fromDay, toDay, limit, MultiFamilyManager.get().getFamilyScope());
    }

    /**
     * Retrieve the {@link EventOccurrence} for the specified {@link MetaId} event occurrence id.
     *
     * @param eb            {@link IEvent} on which the {@link EventOccurrence} will be retrieved
     * @param occurrenceId occurrence id whose meta content is the occurrence index
     * @return the {@link EventOccurrence} at that occurrence index for the given {@link IEvent}
     */
    public EventOccurrence getOccurrenceEvent(IEvent eb, MetaId occurrenceId) {
        Calendar calendar = Calendar.getInstance();

        // Check 0: EventId MetaType is event
        if (occurrenceId.getType() != MetaIdTypeEnum.event && occurrenceId.getType() != MetaIdTypeEnum.icalEvent &&
                occurrenceId.getType() != MetaIdTypeEnum.googleEvent && occurrenceId.getType() != MetaIdTypeEnum.oulookEvent)
            throw new AssertionError("wrong " + occurrenceId);
        // Check 1: master id is equal
        MetaId masterId = new MetaId(occurrenceId.getType(), occurrenceId.getOwnerId(), occurrenceId.getObjectId());
        if (!eb.getMetaId().equals(masterId))
            throw new AssertionError("master id different master=" + eb.getMetaId() + " and " + masterId);
        // Check 2: instance id is valid
        if (occurrenceId.getMetaContent() == null)
            throw new AssertionError("null occurrence id in " + occurrenceId);

        // The meta content carries the occurrence index, narrowed with intValue before the lookup.
        return getEventOccurence(eb, occurrenceId.getMetaContent().intValue(), calendar);
    }

    @Override
    public MetaIdTypeEnum getReminderType() {
        // Marks this provider as the one serving event reminders.
        return MetaIdTypeEnum.event;
    }

    @Override
    public Collection<IHasReminder> getReminders(Collection<String> familyIds, boolean refresh, Long accountId) {
        List<IHasReminder> result = new ArrayList<>();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        List<CacheResultList<IEvent, List<IEvent>>> calendars = new ArrayList<>();
        for (String familyId : familyIds) {
            MetaId ownerId = MetaId.parse(familyId, false);
            // The calendar id is built from the owner id parsed out of the family id.
            MetaId calId = new MetaId(MetaIdTypeEnum.calendar, ownerId.getOwnerId());
            calendars.add(dataAccess.getEventList(cacheRequest, refresh ? CacheControl.CACHE_AND_NETWORK_IF_STALE : CacheControl.CACHE,
                    familyId, calId));
        }
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "cannot retrieve calendars");
            return null;
        }
        // Combine data
        for (CacheResultList<IEvent, List<IEvent>> calendar : calendars) {
            // Results with no current value are skipped rather than failing the whole call.
            if (calendar != null && calendar.getCurrent() != null) {
                result.addAll(calendar.getCurrent().stream().filter(c -> c.isToAll() || c.getAttendeeIds().contains(accountId) || c.getAccountId().equals(accountId)).collect((Collectors.toList())));
            }
        }
        return result;
    }

    @Override
    public void displayNotification(Context context, Collection<RecurrencyOccurrence> occurrences) {
        NotificationManager notificationManager = new NotificationManager(context);
        // Each notification is tried separately; a failure is logged and the loop continues with
        // the next occurrence.
        for (RecurrencyOccurrence occurrence : occurrences) {
            try {
                notificationManager.displayEventReminderNotification(occurrence);
            } catch (Exception e) {
                Log.e(e, "Could not compute notification");
            }
        }
    }

    @Override
    public List<RecurrencyOccurrence> collectReminderOccurrence(IHasReminder event, Date
            fromDate, Date toDate, Calendar calendar) {
        // if it's an all day event widen the search range to account for timezone shift
        if (Boolean.TRUE.equals(event.getAllDay())) {
            fromDate = new Date(fromDate.getTime() - DAYS.toMillis(3));
            toDate = new Date(toDate.getTime() + DAYS.toMillis(3));
        }
        return RecurrencyManager.get().collectOccurrence(event, fromDate, toDate, calendar);
    }

    @Override
    public RecurrencyOccurrence getFirstOccurenceToStartAfter(IHasReminder event, Date
            currentTime, Calendar calendar) {
        // Delegates directly to RecurrencyManager with the caller's Calendar.
        return RecurrencyManager.get().getFirstOccurenceToStartAfter(event, currentTime, calendar);
    }

    @Override
    public RecurrencyOccurrence getOccurrenceAfterOccurenceId(IHasReminder event, int
            occurenceId,
            Calendar calendar) {
        // Occurrence indices are consecutive here, so the next occurrence is the given index plus
        // one. For example, after occurrence 4 this returns occurrence 5.
        return RecurrencyManager.get().getOccurrence(event, occurenceId + 1, calendar);

    }
}
