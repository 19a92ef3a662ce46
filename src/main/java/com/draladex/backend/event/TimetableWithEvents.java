/*
 * Builds a day-by-day and week-by-week view of one timetable period, pairing each calendar day of
 * the period with a day of the recurrence's current occurrence. The constructor does all the work.
 * It groups the given events by day between the timetable's start and end dates, and asks the
 * recurrence tool where the occurrence nearest to now begins. It then walks the period and the
 * occurrence days in step, wrapping each day's sorted event occurrences in a TimetableDay and
 * collecting every seven of them into a TimetableWeek. The resulting collections are unmodifiable,
 * and the toString methods produce a multi-line debug dump.
 */
package com.draladex.backend.event;

import com.draladex.util.DateTimeUtil;
import com.draladex.util.Multimap;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.tools.recur.AIntervalRecurrent;
import com.dranero.tools.recur.RecurToolFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class TimetableWithEvents {

    /**
     * Indexed by TimetableDay.indexInWeek, which counts days from the period's first day, so index
     * 0 yields SUN whatever weekday the period actually starts on.
     */
    private final static String[] DAYCODES = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

    public final TimetableBean             timetable; // timetable data
    public final List<IEvent>              events; // matching event data

    /**
     * First and last calendar day of the timetable period, both included in dayList.
     */
    public final Day                       referenceStartDay;
    public final Day                       referenceEndDay;
    /**
     * Day on which the recurrence interval chosen in the constructor starts; day n of the period
     * is paired with this day plus n days.
     */
    public final Day                       occurrenceStartDay;
    public final int                       occurrenceIndex;

    public final SortedSet<TimetableDay>   dayList; // simple ordered list
    public final SortedMap<Integer, TimetableWeek> weekList; // weekIndex, week

    public TimetableWithEvents(TimetableBean pTimetable, List<IEvent> pEvents) {
        Date now = new Date();
        timetable = pTimetable;
        events = pEvents;

        // get day access by reference day  (=timetable period date)
        EventManager eMgr = EventManager.get();
        // Both period limits are converted from GMT to local milliseconds by DateTimeUtil before
        // they become Dates, and the Day values and the event lookup below use those converted
        // limits.
        long timetableLimitStartMs = DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(pTimetable.getStartDate());
        long timetableLimitEndMs = DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(pTimetable.getEndDate());
        Date timetableLimitStart = new Date(timetableLimitStartMs);
        Date timetableLimitEnd = new Date(timetableLimitEndMs);
        Multimap<Day, EventOccurrence> daymap = eMgr.getEventsByDay(pEvents, null, timetableLimitStart, timetableLimitEnd);

        referenceStartDay = new Day(timetableLimitStart);
        referenceEndDay = new Day(timetableLimitEnd);
        // The last day must be strictly after the first, so a period that starts and ends on the
        // same day is rejected with an exception.
        if (!referenceEndDay.after(referenceStartDay)) {
            throw new FizRuntimeException("timetable lastDay (" + referenceStartDay + ") not after firstDay " + referenceEndDay);
        }
        // when the Occurrence (current recurring event) first occurred
        Calendar fakeNow = Calendar.getInstance();
        // fakeNow holds the current time when the first interval is requested;
        // firstToStartBefore(now) then moves the interval according to the same moment.
        AIntervalRecurrent firstInterval = RecurToolFactory.getEventTool().getFirstInterval(pTimetable, pTimetable.getRecurrencyDescriptor(), fakeNow);
        // move the pointer if in the past
        firstInterval.firstToStartBefore(now);
        // The interval start also passes through the GMT-to-local conversion, so
        // occurrenceStartDay uses the same local days as the reference days.
        occurrenceStartDay = new Day(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(firstInterval.getFrom())));
        occurrenceIndex = firstInterval.getOccurenceIndex();

        SortedSet<TimetableDay> rDayList = new TreeSet<TimetableDay>();
        SortedMap<Integer, TimetableWeek> rWeekList = new TreeMap<Integer, TimetableWeek>();

        int rWeekIndex = 0;
        int rDayIndex = 0; // incrementing index for days
        int rDayInWeek = 0; // incrementing offset day in week

        Collection<TimetableDay> rDaysInWeek = new ArrayList<TimetableDay>();
        Day refDay = referenceStartDay; // start storing days from here
        Day occurrenceDay = occurrenceStartDay;

        // read all days, sorted
        while (referenceEndDay.after(refDay) || referenceEndDay.equals(refDay)) {
            // A day without events has no entry in daymap and gets an empty set, so every day of
            // the period is still produced.
            Set<EventOccurrence> dayEventOccurrenceSet = daymap.get(refDay);
            if (dayEventOccurrenceSet == null) {
                dayEventOccurrenceSet = Collections.emptySet();
            }
            // sort events of the day
            SortedSet<EventOccurrence> sortedEventsOfDay = new TreeSet<EventOccurrence>(eMgr.getEventComparator());
            sortedEventsOfDay.addAll(dayEventOccurrenceSet);

            TimetableDay tDay = new TimetableDay(sortedEventsOfDay, occurrenceDay, refDay, rDayIndex, rWeekIndex, rDayInWeek);

            rDayList.add(tDay);
            // rDaysInWeek collects days until seven are present. For a 10-day period, days 7 to 9
            // appear in dayList but are never placed in a TimetableWeek, so weekList holds only
            // week 0.
            rDaysInWeek.add(tDay);

            rDayIndex++;
            rDayInWeek++;
            if (rDayInWeek == 7) {
                // TimetableWeek copies the days into its own map, which is why rDaysInWeek can be
                // cleared and reused for the next week.
                TimetableWeek tWeek = new TimetableWeek(rWeekIndex, rDaysInWeek);
                rWeekList.put(rWeekIndex, tWeek);
                rDaysInWeek.clear();
                rWeekIndex++;
                rDayInWeek = 0;
            }

            refDay = refDay.nextDay();
            // Both pointers advance one day per pass, so the offset between a reference day and
            // its occurrence day stays fixed.
            occurrenceDay = occurrenceDay.nextDay();
        }

        // Exposed as unmodifiable views. dayList is ordered by occurrenceDay through
        // TimetableDay.compareTo.
        dayList = Collections.unmodifiableSortedSet(rDayList);
        weekList = Collections.unmodifiableSortedMap(rWeekList);
    }

    @Override
    public String toString() {
        return "TimetableWithEvents{" + ", timetable=" + timetable + ", referenceStartDay=" + referenceStartDay + ", referenceEndDay=" + referenceEndDay
                + ", occurrenceStartDay=" + occurrenceStartDay + ", occurrenceIndex=" + occurrenceIndex + ", weekList=\n\r" + weekList + "} \n\r";
    }

    private String getDayWeekCode(int pDayIndex) {
        // Only 0 to 6 are accepted. The constructor resets indexInWeek at 7, so its values always
        // fall in that range.
        if (pDayIndex < 0 || pDayIndex > 6) {
            throw new FizRuntimeException("dayindex in week invalid:" + pDayIndex);
        }
        return DAYCODES[pDayIndex];
    }

    /**
     * A day of the timetable, holding the event occurrences of that day
     * sorted with the event comparator.
     */
    public class TimetableDay implements Comparable<TimetableDay> {
        public final SortedSet<EventOccurrence> events;
        public final Day                        referenceDay;
        public final Day                        occurrenceDay;
        /**
         * index counts days from the start of the period, weekIndex counts completed groups of
         * seven, and indexInWeek is the position 0 to 6 inside that group.
         */
        public final int                        index;
        public final int                        weekIndex;
        public final int                        indexInWeek;

        public TimetableDay(SortedSet<EventOccurrence> pEventsOfDay, Day pOccDay, Day pRefDay, int pIndex, int pWeekIndex, int pDayInWeek) {
            events = Collections.unmodifiableSortedSet(pEventsOfDay);
            referenceDay = pRefDay;
            occurrenceDay = pOccDay;
            index = pIndex;
            weekIndex = pWeekIndex;
            indexInWeek = pDayInWeek;
        }

        /**
         * Compares by occurrenceDay alone, so two days with the same occurrence day would be
         * collapsed in a sorted set. A null argument ranks after this day.
         */
        @Override
        public int compareTo(TimetableDay pO) {
            if (pO == null) {
                return -1;
            }
            return occurrenceDay.compareTo(pO.occurrenceDay);
        }

        @Override
        public String toString() {
            StringBuilder ret = new StringBuilder(
                    "TimetableDay{" + ", refDay=" + referenceDay + ", occDay=" + occurrenceDay + ", idx=" + index + ", inWeek=" + indexInWeek
                            + "=" + getDayWeekCode(indexInWeek) + (occurrenceDay.isToday() ? " TODAY" : "") + ", week=" + weekIndex + " "
            );
            ret.append("\n\r");
            for (EventOccurrence ev : events) {
                ret.append(
                        "     "+ev.getText()+": "+DateTimeUtil.formatDateNoYear(ev.getStartDate())+":"+DateTimeUtil.formatTimeDebug(ev.getStartDate())+"->"+DateTimeUtil.formatTimeDebug(ev.getEndDate())+" \n\r"
                );
            }
            return ret.toString();
        }
    }

    /**
     * Seven consecutive TimetableDays of the period, keyed by their indexInWeek.
     */
    public class TimetableWeek {

        public final int                        weekIndex;
        public final SortedMap<Integer, TimetableDay>  daysByIndexInWeek;

        public TimetableWeek(int pWeekIndex, Collection<TimetableDay> pDaysInWeek) {
            weekIndex = pWeekIndex;
            SortedMap<Integer, TimetableDay> daysByDayInWeek = new TreeMap<Integer, TimetableDay>();
            for (TimetableDay d : pDaysInWeek) {
                // Map.put returns the previous value for that key, so a non-null result means two
                // days share an indexInWeek and the week is rejected.
                if (daysByDayInWeek.put(d.indexInWeek, d) != null) {
                    throw new FizRuntimeException("duplicate day in week:" + d);
                }
            }
            daysByIndexInWeek = Collections.unmodifiableSortedMap(daysByDayInWeek);
        }

        @Override
        public String toString() {
            StringBuilder ret = new StringBuilder("===========WEEK=" + weekIndex + "===========\n\r");
            for (TimetableDay day : daysByIndexInWeek.values()) {
                ret.append(day.toString());
            }
            ret.append("--------------------------------------\n\r");
            return ret.toString();
        }
    }
}
