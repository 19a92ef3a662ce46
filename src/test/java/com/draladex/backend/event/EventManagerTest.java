/*
 * Checks how the event manager expands a calendar into occurrences. Weekly rules with excluded
 * dates are expanded, and multi-day events are cut into one slice per day or kept whole. The
 * agenda gives one row per occurrence and a bare row for each empty day. Lookups of a single
 * occurrence and attendee filtering are also covered. The default time zone is pinned to
 * Europe/Paris for each test and restored afterwards, so dates and day boundaries do not depend on
 * the host.
 */
package com.draladex.backend.event;

import android.app.Application;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The calendar's occurrences: recurring events expanded over days, multi-day events cut per day,
 * the agenda with its empty days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventManagerTest {

    /**
     * Holds the host's default zone so tearDown can restore it for later tests.
     */
    private TimeZone mDefault;

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        // The date helper below uses the default zone, so every expected instant and midnight is
        // computed in Paris time.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    /**
     * Builds a local date in the default zone, with month taken as a zero-based Calendar constant.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, so two calls with the same arguments
        // give equal Dates.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    /**
     * Builds a one-hour-or-longer timed event in family 12 that is shown to all members. A null
     * rule gives a non-recurring descriptor, and any rule text gives a WEEKLY descriptor carrying
     * that text.
     */
    private static EventBean event(long id, Date start, Date end, String rrule) {
        EventBean event = new EventBean();
        event.setMetaId(new MetaId(MetaIdTypeEnum.event, 12L, id));
        event.setStartDate(start);
        event.setEndDate(end);
        event.setAllDay(false);
        event.setToAll(true);
        RecurrencyDescriptor recurrency = new RecurrencyDescriptor(rrule == null ? RecurrencyEnum.NONE : RecurrencyEnum.WEEKLY);
        recurrency.setRrule(rrule);
        event.setRecurrencyDescriptor(recurrency);
        return event;
    }

    @Test
    public void theAgendaListsEachOccurrenceOnItsDayAndTheEmptyDaysBetween() {
        // Mondays at 10:00, from January 1st 2024, but not on the 8th
        EventBean weekly = event(1, at(2024, Calendar.JANUARY, 1, 10, 0), at(2024, Calendar.JANUARY, 1, 11, 0), "FREQ=WEEKLY");
        // The excluded instant must match the occurrence start exactly, including 10:00, to remove
        // the January 8 occurrence.
        weekly.getRecurrencyDescriptor().setExdate(new TreeSet<>(Collections.singleton(at(2024, Calendar.JANUARY, 8, 10, 0))));
        EventBean single = event(2, at(2024, Calendar.JANUARY, 3, 18, 0), at(2024, Calendar.JANUARY, 3, 19, 0), null);
        List<IEvent> events = new ArrayList<>();
        events.add(weekly);
        events.add(single);

        // Trace for this range: occurrences fall on Jan 1 (#0), Jan 8 (#1, excluded) and Jan 15
        // (#2), and the single event falls on Jan 3. The expected rows stop at the 15th, so the
        // day given as the end is not listed.
        List<DayEvent> agenda = EventManager.get().getDayEventsBetween(events, null,
                new Day(2024, Calendar.JANUARY, 1), new Day(2024, Calendar.JANUARY, 16), null, "family/12");

        List<String> rows = new ArrayList<>();
        for (DayEvent row : agenda) {
            // Each row is the day of month, followed by ":objectId#occurrenceIndex" when it holds
            // an event. A non-recurring event prints a null index.
            rows.add(row.day.getDay() + (row.event == null ? "" : ":" + row.event.getEventId().getObjectId() + "#" + row.event.getOccurenceIndex()));
        }
        // the second Monday is excluded but keeps its index: the third one is #2
        assertEquals(List.of("1:1#0", "2", "3:2#null", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15:1#2"), rows);
    }

    @Test
    public void aMultiDayEventIsCutIntoOneSlicePerDay() {
        // The event runs from Mar 4 15:00 to Mar 6 17:00, so it touches three calendar days.
        EventBean trip = event(3, at(2024, Calendar.MARCH, 4, 15, 0), at(2024, Calendar.MARCH, 6, 17, 0), null);

        // The last argument true asks for per-day slices, and false below keeps the occurrence
        // whole.
        List<EventOccurrence> slices = new ArrayList<>(EventManager.get().getEvents(Collections.singletonList(trip), null,
                at(2024, Calendar.MARCH, 1, 0, 0), at(2024, Calendar.MARCH, 10, 0, 0), true));

        assertEquals(3, slices.size());
        assertEquals(at(2024, Calendar.MARCH, 4, 15, 0), slices.get(0).getStartDate());
        assertTrue(slices.get(0).isMultiDayStart());
        assertFalse(slices.get(0).getAllDay());
        // the day in between is a whole day
        assertTrue(slices.get(1).getAllDay());
        assertEquals(at(2024, Calendar.MARCH, 6, 0, 0), slices.get(2).getStartDate());
        assertEquals(at(2024, Calendar.MARCH, 6, 17, 0), slices.get(2).getEndDate());
        assertTrue(slices.get(2).isMultiDayEnd());

        // kept whole when not cut
        List<EventOccurrence> whole = new ArrayList<>(EventManager.get().getEvents(Collections.singletonList(trip), null,
                at(2024, Calendar.MARCH, 1, 0, 0), at(2024, Calendar.MARCH, 10, 0, 0), false));
        assertEquals(1, whole.size());
        assertTrue(whole.get(0).isMultiDay());
    }

    @Test
    public void aMultiDayEventEndingAtMidnightHasNoSliceOnTheDayItEnds() {
        // The end falls exactly at midnight of Mar 6, so that day gets no slice. The second slice
        // covers all of Mar 5, from 00:00 to 00:00 the next day.
        EventBean trip = event(6, at(2024, Calendar.MARCH, 4, 15, 0), at(2024, Calendar.MARCH, 6, 0, 0), null);

        List<EventOccurrence> slices = new ArrayList<>(EventManager.get().getEvents(Collections.singletonList(trip), null,
                at(2024, Calendar.MARCH, 1, 0, 0), at(2024, Calendar.MARCH, 10, 0, 0), true));

        assertEquals(2, slices.size());
        assertEquals(at(2024, Calendar.MARCH, 5, 0, 0), slices.get(1).getStartDate());
        assertEquals(at(2024, Calendar.MARCH, 6, 0, 0), slices.get(1).getEndDate());
    }

    @Test
    public void aSeriesWhoseFirstOccurrenceIsExcludedStartsWithTheNextOne() {
        // Mondays at 10:00, from January 1st 2024, but not on the 1st
        EventBean weekly = event(7, at(2024, Calendar.JANUARY, 1, 10, 0), at(2024, Calendar.JANUARY, 1, 11, 0), "FREQ=WEEKLY");
        // The excluded date here is the series' first start, Jan 1 10:00.
        weekly.getRecurrencyDescriptor().setExdate(new TreeSet<>(Collections.singleton(at(2024, Calendar.JANUARY, 1, 10, 0))));

        // Searching from Dec 25 skips the excluded Jan 1 occurrence. The next one, Jan 8, keeps
        // index 1 because exclusions still count in the numbering.
        RecurrencyOccurrence next = EventManager.get().getFirstOccurenceToStartAfter(weekly, at(2023, Calendar.DECEMBER, 25, 0, 0), Calendar.getInstance());

        assertEquals(at(2024, Calendar.JANUARY, 8, 10, 0), next.getStartDate());
        assertEquals(Integer.valueOf(1), next.getOccurenceIndex());
    }

    @Test
    public void aTimedSeriesWhoseRuleEndsOnADateKeepsItsTime() {
        // Mondays at 10:00, from January 1st 2024, up to the 15th
        EventBean weekly = event(8, at(2024, Calendar.JANUARY, 1, 10, 0), at(2024, Calendar.JANUARY, 1, 11, 0), "FREQ=WEEKLY;UNTIL=20240115");

        // UNTIL carries only a date, yet Jan 15 10:00 is still included, giving three occurrences:
        // the 1st, 8th and 15th.
        List<EventOccurrence> shown = new ArrayList<>(EventManager.get().getEvents(Collections.singletonList(weekly), null,
                at(2024, Calendar.JANUARY, 1, 0, 0), at(2024, Calendar.JANUARY, 31, 0, 0), false));
        assertEquals(3, shown.size());
        assertEquals(at(2024, Calendar.JANUARY, 15, 10, 0), shown.get(2).getStartDate());
        assertEquals(at(2024, Calendar.JANUARY, 15, 11, 0), shown.get(2).getEndDate());

        // The fourth MetaId value selects the occurrence. Here 1 resolves to the second Monday,
        // Jan 8.
        EventOccurrence second = EventManager.get().getOccurrenceEvent(weekly, new MetaId(MetaIdTypeEnum.event, 12L, 8L, 1L));
        assertEquals(at(2024, Calendar.JANUARY, 8, 10, 0), second.getStartDate());

        // Starting from 10:30 on Jan 8, the Jan 8 occurrence has already begun, so the next start
        // is Jan 15.
        RecurrencyOccurrence next = EventManager.get().getFirstOccurenceToStartAfter(weekly, at(2024, Calendar.JANUARY, 8, 10, 30), Calendar.getInstance());
        assertEquals(at(2024, Calendar.JANUARY, 15, 10, 0), next.getStartDate());
    }

    @Test
    public void anEventForSomeMembersShowsOnlyInTheirCalendar() {
        EventBean meeting = event(4, at(2024, Calendar.MAY, 2, 9, 0), at(2024, Calendar.MAY, 2, 10, 0), null);
        // With toAll off, only the listed attendee id 7 counts as invited.
        meeting.setToAll(false);
        meeting.setAttendeeIds(new java.util.HashSet<>(Collections.singleton(7L)));
        List<IEvent> events = Collections.singletonList(meeting);

        assertEquals(1, EventManager.get().filterAttendees(events, 7L).size());
        assertEquals(0, EventManager.get().filterAttendees(events, 8L).size());
        // A null member id keeps every event, so no filtering happens.
        assertEquals(1, EventManager.get().filterAttendees(events, null).size());
    }

    @Test
    public void anOccurrenceIsFoundFromItsIdAndItsEventOnly() {
        EventBean weekly = event(5, at(2024, Calendar.JANUARY, 1, 10, 0), at(2024, Calendar.JANUARY, 1, 11, 0), "FREQ=WEEKLY");

        // Index 2 of a weekly series from Jan 1 resolves to Jan 15 at 10:00 with no stored
        // exclusions.
        EventOccurrence third = EventManager.get().getOccurrenceEvent(weekly, new MetaId(MetaIdTypeEnum.event, 12L, 5L, 2L));
        assertEquals(at(2024, Calendar.JANUARY, 15, 10, 0), third.getStartDate());
        assertEquals(Integer.valueOf(2), third.getOccurenceIndex());

        try {
            // This id names object 6 while the event is object 5, and the call runs inside a catch
            // of AssertionError.
            EventManager.get().getOccurrenceEvent(weekly, new MetaId(MetaIdTypeEnum.event, 12L, 6L, 2L));
            fail("an occurrence of another event");
        } catch (AssertionError expected) {
            // the master id differs
        }
    }
}
