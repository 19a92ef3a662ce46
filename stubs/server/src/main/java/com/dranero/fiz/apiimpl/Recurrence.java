// Stand-in of the app's backend server: the work on repeating events and tasks.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.tools.recur.AIntervalRecurrent;
import com.dranero.tools.recur.IHasRecurrency;
import com.dranero.tools.recur.RecurToolFactory;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeSet;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRule.WeekdayNum;
import org.dmfs.rfc5545.Weekday;

/**
 * A repetition is its RRULE (which the app reads to lay out the occurrences, numbered from 0),
 * with the dates (exdate) and numbers of the occurrences taken out of it. The project's own
 * recurrence tools check and walk it, as the app does.
 */
final class Recurrence {

	private Recurrence() {
	}

	static boolean repeats(RecurrencyDescriptor rec) {
		return rec != null && rec.getRecurrency() != null && rec.getRecurrency() != RecurrencyEnum.NONE
				&& rec.getRecurrency() != RecurrencyEnum.SOMETHING_ELSE;
	}

	/** Checks and completes the repetition of an object about to be stored; null when it has none. */
	static RecurrencyDescriptor normalize(IHasRecurrency o, RecurrencyDescriptor rec, TimeZone timeZone)
			throws FizApiInvalidParameterException, FizApiDistinctOccurenceIntersectException {
		if (!repeats(rec)) {
			return rec == null ? null : new RecurrencyDescriptor(RecurrencyEnum.NONE);
		}
		if (FizDate.isDateEmpty(rec.getEndDate())) {
			rec.setEndDate(null);
		}
		RecurToolFactory.getEventTool().validateAndNormalizeRecurrency(o, rec, timeZone);
		if (rec.getRecurrencyDeletedOccurence() == null) {
			rec.setRecurrencyDeletedOccurence(new TreeSet<>());
		}
		if (rec.getRrule() == null) {
			rec.setRrule(rrule(rec, Boolean.TRUE.equals(o.getAllDay()), timeZone));
		}
		return rec;
	}

	/** The RRULE of a repetition that the app sent without one. */
	private static String rrule(RecurrencyDescriptor rec, boolean allDay, TimeZone timeZone) {
		RecurrenceRule rule;
		switch (rec.getRecurrency()) {
		case DAILY:
			rule = new RecurrenceRule(Freq.DAILY);
			break;
		case MONTHLY:
			rule = new RecurrenceRule(Freq.MONTHLY);
			break;
		case YEARLY:
			rule = new RecurrenceRule(Freq.YEARLY);
			break;
		case DAYWEEK:
			rule = new RecurrenceRule(Freq.WEEKLY);
			rule.setByDayPart(Arrays.asList(new WeekdayNum(0, Weekday.MO), new WeekdayNum(0, Weekday.TU),
					new WeekdayNum(0, Weekday.WE), new WeekdayNum(0, Weekday.TH), new WeekdayNum(0, Weekday.FR)));
			break;
		default:
			rule = new RecurrenceRule(Freq.WEEKLY);
		}
		rule.setInterval(rec.getInterval() != null ? rec.getInterval() : 1);
		if (rec.getEndDate() != null) {
			rule.setUntil(until(rec.getEndDate(), allDay));
		}
		return rule.toString();
	}

	private static DateTime until(Date date, boolean allDay) {
		DateTime until = new DateTime(DateTime.UTC, date.getTime());
		return allDay ? until.toAllDay() : until;
	}

	private static AIntervalRecurrent walker(IHasRecurrency o, TimeZone timeZone) {
		Calendar calendar = Calendar.getInstance(Boolean.TRUE.equals(o.getAllDay()) ? DateTime.UTC : timeZone);
		return RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(o, o.getRecurrencyDescriptor(), calendar);
	}

	/** When an occurrence starts; null if the repetition has no such occurrence. */
	static Date start(IHasRecurrency o, int index, TimeZone timeZone) {
		AIntervalRecurrent walker = walker(o, timeZone);
		if (index == 0) {
			return walker.getFrom();
		}
		return walker.moveToOccurence(index) ? walker.getFrom() : null;
	}

	/** The first occurrence that is not taken out. */
	static int first(RecurrencyDescriptor rec) {
		int index = 0;
		while (rec.getRecurrencyDeletedOccurence() != null && rec.getRecurrencyDeletedOccurence().contains(index)) {
			index++;
		}
		return index;
	}

	/** Takes one occurrence out of the repetition. */
	static void exclude(IHasRecurrency o, int index, TimeZone timeZone) {
		RecurrencyDescriptor rec = o.getRecurrencyDescriptor();
		Date start = start(o, index, timeZone);
		if (rec.getExdate() == null) {
			rec.setExdate(new TreeSet<>());
		}
		if (start != null) {
			rec.getExdate().add(start);
		}
		if (rec.getRecurrencyDeletedOccurence() == null) {
			rec.setRecurrencyDeletedOccurence(new TreeSet<>());
		}
		rec.getRecurrencyDeletedOccurence().add(index);
	}

	/** Ends the repetition before an occurrence. */
	static void endBefore(IHasRecurrency o, int index, TimeZone timeZone) {
		RecurrencyDescriptor rec = o.getRecurrencyDescriptor();
		Date start = start(o, index, timeZone);
		if (start == null) {
			return;
		}
		boolean allDay = Boolean.TRUE.equals(o.getAllDay());
		Date end = new Date(start.getTime() - (allDay ? 86400000L : 1000L));
		rec.setEndDate(end);
		rec.setEndOccurence(null);
		try {
			RecurrenceRule rule = new RecurrenceRule(rec.getRrule());
			rule.setUntil(until(end, allDay));
			rec.setRrule(rule.toString());
		} catch (InvalidRecurrenceRuleException e) {
			throw new FizApiInvalidParameterException("invalid rrule " + rec.getRrule());
		}
		rec.getRecurrencyDeletedOccurence().removeIf(i -> i >= index);
		if (rec.getExdate() != null) {
			rec.getExdate().removeIf(d -> !d.before(start));
		}
	}

	/** Whether any occurrence is left. */
	static boolean hasOccurrences(IHasRecurrency o, TimeZone timeZone) {
		RecurrencyDescriptor rec = o.getRecurrencyDescriptor();
		AIntervalRecurrent walker = walker(o, timeZone);
		int index = 0;
		do {
			if (!rec.getRecurrencyDeletedOccurence().contains(index)) {
				return rec.getEndDate() == null || !walker.getFrom().after(rec.getEndDate());
			}
			index++;
		} while (walker.next() && index < 10000);
		return false;
	}

	/** The starts of the occurrences (all of them for a single one) that begin between from and to. */
	static java.util.List<Date> starts(IHasRecurrency o, Date from, Date to, TimeZone timeZone) {
		java.util.List<Date> res = new java.util.ArrayList<>();
		RecurrencyDescriptor rec = o.getRecurrencyDescriptor();
		if (!repeats(rec) || rec.getRrule() == null) {
			if (o.getStartDate() != null && !o.getStartDate().before(from) && o.getStartDate().before(to)) {
				res.add(o.getStartDate());
			}
			return res;
		}
		AIntervalRecurrent walker = walker(o, timeZone);
		int index = 0;
		do {
			Date start = walker.getFrom();
			if (!start.before(to) || rec.getEndDate() != null && start.after(rec.getEndDate())) {
				break;
			}
			boolean out = rec.getRecurrencyDeletedOccurence() != null && rec.getRecurrencyDeletedOccurence().contains(index)
					|| rec.getExdate() != null && rec.getExdate().contains(start);
			if (!out && !start.before(from)) {
				res.add(new Date(start.getTime()));
			}
			index++;
		} while (walker.next() && index < 100000);
		return res;
	}
}
