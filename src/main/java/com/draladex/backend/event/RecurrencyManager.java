package com.draladex.backend.event;

import com.dranero.tools.recur.IHasRecurrency;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

/**
 * Singleton that expands an item's RRULE into concrete occurrences. The item's start date is the
 * first instance, and its start-to-end gap is the length given to every occurrence.
 */
public class RecurrencyManager {

	private static final RecurrencyManager instance = new RecurrencyManager();

	public static RecurrencyManager get() {
		return instance;
	}

	private RecurrencyManager() {
		// disallow outside instantiation
	}

	/**
	 * Returns the occurrences that overlap [startDate, endDate]. Each index counts from 0 along
	 * the rule's full sequence, so skipped and excluded instances still use up an index. Without
	 * an rrule the item itself is returned once with a null index, or nothing if it lies outside
	 * the window.
	 */
	public List<RecurrencyOccurrence> collectOccurrence(IHasRecurrency hasRecurrency, Date startDate, Date endDate, Calendar calendar) {
		if (hasRecurrency.getRecurrencyDescriptor().getRrule() != null) {
			// check if we even have a chance of including event
			final Date eventStartDate = hasRecurrency.getStartDate();
			// An event that starts after the window cannot produce an occurrence inside it, so the
			// rule is never parsed.
			if (eventStartDate.after(endDate)) {
				return Collections.emptyList();
			}

			// parse the rule
			RecurrenceRule rule;
			try {
				rule = new RecurrenceRule(hasRecurrency.getRecurrencyDescriptor().getRrule());
			} catch (InvalidRecurrenceRuleException e) {
				throw new RuntimeException("cannot parse:" + hasRecurrency.getRecurrencyDescriptor().getRrule(), e);
			}

			// we use UTC only if allday is set to true.
			TimeZone tz;
			// All-day items are expanded in UTC so each day maps to the same instant whatever the
			// caller's zone. Timed items follow the caller's calendar zone.
			if (hasRecurrency.getAllDay()) {
				tz = TimeZone.getTimeZone("UTC");
			} else {
				tz = calendar.getTimeZone();
			}

			// UNTIL is re-anchored in the chosen zone so that the last instance is judged in the
			// same zone as the start.
			if (rule.getUntil() != null) {
				rule.setUntil(new DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, tz, rule.getUntil()));
			}

			DateTime eventStartDT = new DateTime(tz, hasRecurrency.getStartDate().getTime());

			// align the all-day state of the start and the until date.
			if (rule.getUntil() != null
					&& eventStartDT.isAllDay() != rule.getUntil().isAllDay()) {
				// When start and UNTIL disagree on all-day state, UNTIL takes the state of the start
				// before the iterator is built from them. A date-only UNTIL of a timed item becomes
				// the last second of that day, so the occurrences keep their time.
				rule.setUntil(untilOfSameKind(eventStartDT, rule.getUntil(), tz));
			}

			RecurrenceRuleIterator rit;
			try {
				rit = rule.iterator(eventStartDT);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException("cannot compute rule:" + hasRecurrency.getMetaId() + " " + hasRecurrency.getRecurrencyDescriptor().getRrule() + " with startDate=" + eventStartDT + " hasRecurrency=" + hasRecurrency, e);
			}
			List<RecurrencyOccurrence> occurrences = new ArrayList<RecurrencyOccurrence>();
			int i = 0;
			long dateTimeStamp;
			final long duration;
			// Without an end date each occurrence is a zero-length instant. Example: start 10:00
			// and end 11:30 give a duration of 5,400,000 ms.
			if (hasRecurrency.getEndDate() == null) {
				duration = 0l;
			} else {
				duration = hasRecurrency.getEndDate().getTime() - hasRecurrency.getStartDate().getTime();
			}

			// A rule that yields no instance returns a new mutable list, while the other empty
			// paths return the immutable Collections.emptyList().
			if (!rit.hasNext()) {
				return new ArrayList<RecurrencyOccurrence>();
			} else {
				dateTimeStamp = rit.nextMillis();
			}

			long endTimeStamp = dateTimeStamp + duration;
			// Skips instances that end at or before the window start, and i keeps the index of the
			// current one. Example: a daily rule from the 1st, a 1 h duration and a window from
			// the 4th at 00:00 skip the 1st to the 3rd, leaving i = 3.
			while (rit.hasNext() && endTimeStamp <= startDate.getTime()) {
				dateTimeStamp = rit.nextMillis();
				endTimeStamp = dateTimeStamp + duration;
				i++;
			}
			// The instance where skipping stopped is kept only if it overlaps the window. It fails
			// this test when the rule ran out before reaching the window.
			if (endTimeStamp >= startDate.getTime() && dateTimeStamp <= endDate.getTime()) {
				// the current rit includes the start date
				Date theStartDate = new Date(dateTimeStamp);
				Date theEndDate = new Date(theStartDate.getTime() + duration);
				occurrences.add(new RecurrencyOccurrence(hasRecurrency, theStartDate, theEndDate, hasRecurrency.getAllDay(), i));
			}

			// The loop reads one instance past endDate. That instance still advances i but is
			// dropped by the bound check below.
			while (rit.hasNext() && dateTimeStamp <= endDate.getTime()) {
				dateTimeStamp = rit.nextMillis();
				Date theStartDate = new Date(dateTimeStamp);
				i++;

				Date theEndDate = new Date(dateTimeStamp + duration);
				RecurrencyOccurrence occurence = new RecurrencyOccurrence(hasRecurrency, theStartDate, theEndDate, hasRecurrency.getAllDay(), i);
				// within bounds
				if (dateTimeStamp <= endDate.getTime()) {
					occurrences.add(occurence);
				}
			}

			// Exclusions match exact start instants to the millisecond. Filtered occurrences keep
			// their original index.
			Set<Date> excludedDates = hasRecurrency.getRecurrencyDescriptor().getExdate();
			List<RecurrencyOccurrence> filteredOcc = new ArrayList<RecurrencyOccurrence>();
			for (RecurrencyOccurrence occ : occurrences) {
				// exclude?
				if (excludedDates == null || !excludedDates.contains(occ.getStartDate())) {
					filteredOcc.add(occ);
				}
			}
			return filteredOcc;
		} else {
			// occurence based on startDate and endDate
			if ((hasRecurrency.getEndDate() != null && startDate.after(hasRecurrency.getEndDate())) || endDate.before(hasRecurrency.getStartDate())) {
				// The single occurrence is outside the window. A null end date leaves the item
				// open on the right, so only its start is compared.
				return Collections.emptyList();
			} else {
				return Collections.singletonList(new RecurrencyOccurrence(hasRecurrency, hasRecurrency.getStartDate(), hasRecurrency.getEndDate(), hasRecurrency.getAllDay(), null));
			}
		}
	}

	/**
	 * Returns the occurrence at 0-based index idx. The end date must be non-null because the
	 * duration is taken from it.
	 */
	public RecurrencyOccurrence getOccurrence(IHasRecurrency hasRecurrency, int idx, Calendar calendar) {
		RecurrenceRule rule;
		try {
			rule = new RecurrenceRule(hasRecurrency.getRecurrencyDescriptor().getRrule());
		} catch (InvalidRecurrenceRuleException e) {
			throw new RuntimeException("cannot parse:" + hasRecurrency.getRecurrencyDescriptor().getRrule(), e);
		}

		TimeZone tz;
		if (hasRecurrency.getAllDay()) {
			// we use UTC only if allday is set to true.
			tz = TimeZone.getTimeZone("UTC");
		} else {
			tz = calendar.getTimeZone();
		}

		if (rule.getUntil() != null) {
			rule.setUntil(new DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, tz, rule.getUntil()));
		}

		Date theStartDate = hasRecurrency.getStartDate();
		DateTime eventStartDt = new DateTime(tz, theStartDate.getTime());

		// align the all-day state of the start and the until date.
		if (rule.getUntil() != null &&
				eventStartDt.isAllDay() != rule.getUntil().isAllDay()) {
			rule.setUntil(untilOfSameKind(eventStartDt, rule.getUntil(), tz));
		}

		RecurrenceRuleIterator it = rule.iterator(eventStartDt);
		int i = 0;
		long ts = 0; // will be set in just a moment
		// Reads idx + 1 instances. Example: idx 2 reads three, leaving ts on the third.
		while (it.hasNext() && i <= idx) {
			ts = it.nextMillis();
			i++;
		}
		Date startDate = new Date(ts);
		Date endDate = new Date(startDate.getTime() + hasRecurrency.getEndDate().getTime() - hasRecurrency.getStartDate().getTime());
		return new RecurrencyOccurrence(hasRecurrency, startDate, endDate, hasRecurrency.getAllDay(), idx);
	}

	/**
	 * Returns the first non-excluded occurrence that starts strictly after date, or null. With an
	 * rrule, the end date must be non-null.
	 */
	public RecurrencyOccurrence getFirstOccurenceToStartAfter(IHasRecurrency hasRecurrency, Date date, Calendar calendar) {
		if (hasRecurrency.getRecurrencyDescriptor().getRrule() != null) {
			RecurrenceRule rule;
			try {
				rule = new RecurrenceRule(hasRecurrency.getRecurrencyDescriptor().getRrule());
			} catch (InvalidRecurrenceRuleException e) {
				throw new RuntimeException("cannot parse:" + hasRecurrency.getRecurrencyDescriptor().getRrule(), e);
			}

			TimeZone tz;
			if (hasRecurrency.getAllDay()) {
				// we use UTC only if allday is set to true.
				tz = TimeZone.getTimeZone("UTC");
			} else {
				tz = calendar.getTimeZone();
			}

			if (rule.getUntil() != null) {
				rule.setUntil(new DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, tz, rule.getUntil()));
			}

			DateTime firstStartDate = new DateTime(tz, hasRecurrency.getStartDate().getTime());
			// All-day items are forced to an all-day start here even when the rule has no UNTIL.
			if (hasRecurrency.getAllDay()) {
				firstStartDate = firstStartDate.toAllDay();
			}

			// align the all-day state of the start and the until date.
			if (rule.getUntil() != null
					&& firstStartDate.isAllDay() != rule.getUntil().isAllDay()) {
				rule.setUntil(untilOfSameKind(firstStartDate, rule.getUntil(), tz));
			}
			DateTime lastEndDate = new DateTime(tz, hasRecurrency.getEndDate().getTime());
			int i = 0;
			RecurrenceRuleIterator rit = rule.iterator(firstStartDate);
			long ts = 0;
			if (rit.hasNext()) {
				ts = rit.nextMillis();
			}
			long startDateTs = firstStartDate.getTimestamp();
			long endDateTs = lastEndDate.getTimestamp();
			// The value read above only moves the iterator past index 0. ts is reset to the series
			// start so the start itself is tested first, and the next read is index 1.
			ts = firstStartDate.getTimestamp();
			// we travel to the date before hand.
			while (rit.hasNext() && (ts <= date.getTime() || (hasRecurrency.getRecurrencyDescriptor().getExdate() != null && hasRecurrency.getRecurrencyDescriptor().getExdate().contains(new Date((ts)))))) {
				// Excluded instants are skipped but still counted in i, so the index stays aligned
				// with the rule's sequence.
				do {
					ts = rit.nextMillis();
					i++;
					// travel forward to date :-(
				} while (rit.hasNext() && hasRecurrency.getRecurrencyDescriptor().getExdate() != null && hasRecurrency.getRecurrencyDescriptor().getExdate().contains(new Date((ts))));

			}

			// Null when the series ended at or before date, or when the last instance read is
			// excluded.
			if (ts <= date.getTime() || (hasRecurrency.getRecurrencyDescriptor().getExdate() != null && hasRecurrency.getRecurrencyDescriptor().getExdate().contains(new Date((ts))))) {
				// did not find a date that is fine (it is before or equal to date asked or this date is excluded)
				return null;
			} else {
				// there is a date after date asked
				Date foundDate = new Date(ts);
				int indexOfOccurence = i;
				Date endDate = new Date(foundDate.getTime() + hasRecurrency.getEndDate().getTime() - hasRecurrency.getStartDate().getTime());
				return new RecurrencyOccurrence(hasRecurrency, foundDate, endDate, hasRecurrency.getAllDay(), indexOfOccurence);
			}

		} else {
			// occurence based on startDate and endDate
			if (hasRecurrency.getStartDate() == null) {
				// A non-repeating item without a start date never has an occurrence. Otherwise it
				// counts only if it starts strictly after date.
				return null;
			} else
				if (hasRecurrency.getStartDate().after(date)) {
					return new RecurrencyOccurrence(hasRecurrency, hasRecurrency.getStartDate(), hasRecurrency.getEndDate(), hasRecurrency.getAllDay(), null);
				} else {
					return null;
				}
		}
	}

	/**
	 * The UNTIL of the rule in the all-day state of the start: a date-only UNTIL of a timed item
	 * becomes the last second of that day in tz, so the occurrences keep their time.
	 */
	private static DateTime untilOfSameKind(DateTime start, DateTime until, TimeZone tz) {
		return start.isAllDay() ? until.toAllDay()
				: new DateTime(tz, until.getYear(), until.getMonth(), until.getDayOfMonth(), 23, 59, 59);
	}
}
