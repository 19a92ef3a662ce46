package com.dranero.tools.recur;

import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.core.codec.impl.types.DateParser;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

/**
 * Recurrent interval that manages all day events.
 *
 */
public class IntervalRecurrent3 extends AIntervalRecurrent implements Cloneable  {

	private int occurenceIdx = 0;
	private final RecurrencyDescriptor recurrencyDescriptor;
	private final RecurrenceRule rule;
	private final Calendar calendarUser;
	private final boolean isAllDay; // true if all-day event
	private final TimeZone timeZone; // Event TZ (not necessarily cal user one)
	private final DateTime originalStartDateTime;
	private final DateTime originalEndDateTime;

	/**
	 * Set the 'from' time according to startDate.
	 *
	 * @param start        date of the first occurrencce
	 * @param end    end date of the first occurrence
	 * @param calendarUser calendar ruling the recurrence.
	 * @param recurrencyDescription RRULE,{RDATE},{EXDATE}
	 */
	IntervalRecurrent3(Date start, Date end, Calendar calendarUser, RecurrencyDescriptor recurrencyDescription,
			boolean isAllDay) {
		// Copied because from and to are later moved in place with setTime at each step.
		from = start == null ? null : (Date) start.clone();
		// without an end, the occurrence lasts one day
		to = end != null ? (Date) end.clone() : new Date(from.getTime() + 86400000L);

		this.calendarUser = calendarUser;
		this.isAllDay = isAllDay;
		this.recurrencyDescriptor = recurrencyDescription;
		if (recurrencyDescriptor.getRrule() != null) {
			try {
				rule = new RecurrenceRule(recurrencyDescription.getRrule());
			} catch (InvalidRecurrenceRuleException e) {
				// Wraps the checked parse error and keeps the RRULE text in the message.
				throw new RuntimeException("cannot parse:" + recurrencyDescription.getRrule(), e);
			}
		} else {
			rule = null;
		}
		// all day events are computed in UTC, others in the user tz
		this.timeZone = isAllDay ? TimeZone.getTimeZone("UTC") : this.calendarUser.getTimeZone();
		/*
		 * rfc5545: When the UNTIL rule part is specified, then the
         "DTSTART" property MUST be specified in local time or UTC time. --> we want
         UNTIL to be same type as DTSTART
		 */
		if (rule != null && rule.getUntil() != null) {
			// UNTIL is rebuilt in the event time zone so it holds the same kind of value as
			// DTSTART.
			rule.setUntil(new DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, timeZone, rule.getUntil()));
		}

		// This leaves the caller's calendar set to the start; clones share that same calendar.
		calendarUser.setTime(from);
		DateTime tdtStart = new DateTime(timeZone, from.getTime());
		if (isAllDay) {
			tdtStart = tdtStart.toAllDay();
		}

		/*
		 * rfc5545 clean work :
		 * Under RFC5545, for a full day event the tzid of UNTIL in the RRULE is ignored if the tzid of the DTSTART is not ignored.
		 * Also we have to check if both of them are of the same sort (date || date time)
		 */
		if ((rule != null
				&& rule.getUntil() != null)) {
			// If one is a date and the other a date-time, UNTIL takes the sort of the start so they
			// are of the same sort when the iterator is built. A date-only UNTIL of a timed event
			// becomes the last second of that day, so the start keeps its time.
			if (tdtStart.isAllDay() != rule.getUntil().isAllDay()) {
				DateTime until = rule.getUntil();
				rule.setUntil(tdtStart.isAllDay() ? until.toAllDay()
						: new DateTime(timeZone, until.getYear(), until.getMonth(), until.getDayOfMonth(), 23, 59, 59)); // change rrule for check bellow
			}
		}

		this.originalStartDateTime = tdtStart;
		this.originalEndDateTime = new DateTime(timeZone, to.getTime());
		initLooperToOriginalStart();
	}

	private void initLooperToOriginalStart() {
		if (rule == null) {
			return;
		}
		from.setTime(originalStartDateTime.getTimestamp());
		to.setTime(originalEndDateTime.getTimestamp());
		// The iterator yields the start itself as its first instance. Consuming it here keeps the
		// looper one step ahead, so index 0 is the original interval and next() returns index 1.
		looper = rule.iterator(originalStartDateTime);
		occurenceIdx = 0;
		if (looper.hasNext()) {
			looper.nextMillis(); // swith with first occurence
		}
	}



	RecurrenceRuleIterator looper;

	@Override
	public int getOccurenceIndex() {
		return occurenceIdx;
	}

	@Override
	public boolean next() {
		// Without an RRULE there is a single occurrence, index 0.
		if (rule == null) {
			return false;
		}
		if (looper.hasNext()) {
			long startMillis = looper.nextMillis();
			occurenceIdx++;
			from.setTime(startMillis);
			// Every occurrence keeps the original length: a 10:00 to 11:30 event repeated at 14:00
			// on another day ends at 15:30.
			to.setTime(startMillis + originalEndDateTime.getTimestamp() - originalStartDateTime.getTimestamp());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean moveToOccurence(int occurenceIdx) {
		if (rule == null) {
			return false;
		}
		// This always restarts from the first occurrence, so the cost grows with the index. If the
		// rule runs out early, from and to hold the last reached occurrence and false is returned.
		initLooperToOriginalStart();
		long startMillis = originalStartDateTime.getTimestamp();
		while (looper.hasNext() && this.occurenceIdx < occurenceIdx) {
			startMillis = looper.nextMillis();
			this.occurenceIdx++;
		}
		from.setTime(startMillis);
		to.setTime(startMillis + originalEndDateTime.getTimestamp() - originalStartDateTime.getTimestamp());

		return (this.occurenceIdx == occurenceIdx);
	}

	@Override
	public boolean firstToEndAfter(Date noAttendanceAfter) {
		if (rule == null) {
			return endAfter(noAttendanceAfter);
		}
		initLooperToOriginalStart();
		if (!looper.hasNext()) {
			return to.after(noAttendanceAfter);
		}
		final long duration = originalEndDateTime.getTimestamp() - originalStartDateTime.getTimestamp();

		long noAttendanceAfterTS = noAttendanceAfter.getTime();
		long startMillis = from.getTime();
		long toTS = startMillis + duration;
		// An occurrence ending exactly at the bound does not count, matching the strict after()
		// test below.
		while (looper.hasNext() && toTS <= noAttendanceAfterTS) {
			startMillis = looper.nextMillis();
			toTS = startMillis + duration;
			occurenceIdx++;
		}
		from.setTime(startMillis);
		to.setTime(toTS);
		return to.after(noAttendanceAfter);

	}

	@Override
	public boolean firstToStartBefore(Date noAttendanceBefore) {
		return firstToStartBefore(noAttendanceBefore, true);
	}

    @Override
    public boolean firstToStartBeforeOrEquals(Date noAttendanceBefore) {
        return firstToStartBefore(noAttendanceBefore, false);
    }

    public boolean firstToStartBefore(Date noAttendanceBefore, boolean strict) {
		if (rule == null) {
			return startBefore(noAttendanceBefore);
		}

		initLooperToOriginalStart();
		final long duration = originalEndDateTime.getTimestamp() - originalStartDateTime.getTimestamp();

		long noAttendanceBeforeTS = noAttendanceBefore.getTime();
		long startMillis = from.getTime();
		long toTS = startMillis + duration;
		// Peeking stops the looper before it consumes the first occurrence past the bound. If even
		// the first one is not before the bound, from stays at the original start and false is
		// returned.
		while (looper.hasNext() && (looper.peekMillis() < noAttendanceBeforeTS || (!strict && looper.peekMillis()==noAttendanceBeforeTS))) {
			startMillis = looper.nextMillis();
			toTS = startMillis + duration;
			occurenceIdx++;
		}
		from.setTime(startMillis);
		to.setTime(toTS);
		if (strict) {
			return from.before(noAttendanceBefore);
		} else {
			return from.before(noAttendanceBefore) || from.equals(noAttendanceBefore);
		}
	}


	@Override
	public Date getFrom() {
		// Returns a copy, so callers cannot shift the internal position.
		return new Date(from.getTime());
	}

	@Override
	public Date getTo() {
		return new Date(to.getTime());
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// The clone parses its own rule and gets its own dates, so stepping one instance does not
		// move the other.
		IntervalRecurrent3 clone = new IntervalRecurrent3(new Date(originalStartDateTime.getTimestamp()),
                new Date(originalEndDateTime.getTimestamp()), calendarUser, recurrencyDescriptor, isAllDay);
		clone.from = this.from != null ? (Date) this.from.clone() : null;
		clone.to = this.to != null ? (Date) this.to.clone() : null;
		clone.occurenceIdx = occurenceIdx;
		if (rule != null) {
			clone.moveToOccurence(occurenceIdx);
		}
		return clone;
	}

	@Override
	public String toString() {
		return "IntervalRecurrent [ from=" + DateParser.getIsoDate(from) + ", to="
				+ DateParser.getIsoDate(to) + ", occurenceIdx=" + occurenceIdx + ", calendarUserTZ="
                + calendarUser.getTimeZone().getID() + ", allDay="
				+ isAllDay + "]";
	}

	public static void main(String[] args) {
		RecurrenceRule rule;
		String rruleString="FREQ=YEARLY;BYMONTH=4;BYMONTHDAY=31";

		try {
			rule = new RecurrenceRule(rruleString);
		} catch (InvalidRecurrenceRuleException e) {
			throw new RuntimeException("cannot parse:", e);
		}
		Date start = new Date(1238436000000l);
		DateTime tdtStart = new DateTime(TimeZone.getTimeZone("EDT"), start.getTime());
		/*
		 * Under RFC5545, for a full day event the tzid of UNTIL in the RRULE is ignored, if the tzid of the DTSTART is not ignored.
		 * Also we have to check if both of them are of the same sort (date || date time)
		 */
		if (rule.getUntil() != null) {
			if (tdtStart.isAllDay() != rule.getUntil().isAllDay()) {
				tdtStart = tdtStart.toAllDay();
				rule.setUntil(rule.getUntil().toAllDay()); // change rrule for check below
			}
		}

		try {
			rule.iterator(tdtStart);

		} catch (IllegalArgumentException e) {
			throw new RuntimeException("cannot compute rule,", e);

		}



	}


}
