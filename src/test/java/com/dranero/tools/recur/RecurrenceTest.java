/*
 * Exercises the recurrence tools on one-hour events in the Europe/Paris time zone. The tests step
 * an AIntervalRecurrent through a weekly and a daily rule, compute the range of live occurrence
 * indexes with EventTool, and validate BYDAY values against the event's start day. Dates are
 * formatted back in Paris time, so each expected string reads as local wall-clock time.
 */
package com.dranero.tools.recur;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.impl.types.DateParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Occurrences of recurring events and the rules that check a recurrence (tools.recur).
 */
public class RecurrenceTest {

	private static final TimeZone PARIS = TimeZone.getTimeZone("Europe/Paris");

	private static String local(Date date) {
		// Locale.US fixes the English day names. In the pattern, HH:mm starts at index 15, so
		// substring(15) keeps only the end time.
		SimpleDateFormat format = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm", Locale.US);
		format.setTimeZone(PARIS);
		return format.format(date);
	}

	@Test
	public void aWeeklyRuleGivesItsOccurrencesInTheUsersTimeZone() throws Exception {
		// Monday 22 March 2021, 10:00 to 11:00 in Paris; summer time starts on the 28th
		IHasDate event = new HasDateSimpleBean("2021-03-22T10:00:00+01:00", "2021-03-22T11:00:00+01:00", false);
		RecurrencyDescriptor rule = new RecurrencyDescriptor("FREQ=WEEKLY;BYDAY=MO,WE;COUNT=5", null);
		// The calendar is in Paris time, so occurrences are laid out in local days and keep 10:00
		// across the summer-time change.
		AIntervalRecurrent interval = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(event, rule, Calendar.getInstance(PARIS));

		List<String> occurrences = new ArrayList<>();
		// The interval already sits on the first occurrence, so a do-while records it before
		// next() moves on; next() returns false once the rule is spent.
		do {
			occurrences.add(local(interval.getFrom()) + "-" + local(interval.getTo()).substring(15));
		} while (interval.next());

		// The occurrences after the change keep 10:00 local time although the offset moves from
		// +01:00 to +02:00, and COUNT=5 stops the series after five.
		assertEquals(Arrays.asList("Mon 2021-03-22 10:00-11:00", "Wed 2021-03-24 10:00-11:00", "Mon 2021-03-29 10:00-11:00",
				"Wed 2021-03-31 10:00-11:00", "Mon 2021-04-05 10:00-11:00"), occurrences);
		// The index is zero-based, so the fifth occurrence has index 4; after that, a further
		// next() still returns false.
		assertEquals(4, interval.getOccurenceIndex());
		assertFalse(interval.next());
	}

	@Test
	public void aTimedEventWhoseRuleEndsOnADateKeepsItsTime() throws Exception {
		IHasDate event = new HasDateSimpleBean("2021-03-22T10:00:00+01:00", "2021-03-22T11:00:00+01:00", false);
		RecurrencyDescriptor rule = new RecurrencyDescriptor("FREQ=DAILY;UNTIL=20210324", null);
		AIntervalRecurrent interval = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(event, rule, Calendar.getInstance(PARIS));

		List<String> occurrences = new ArrayList<>();
		do {
			occurrences.add(local(interval.getFrom()) + "-" + local(interval.getTo()).substring(15));
		} while (interval.next());

		// the day of UNTIL is the last one
		assertEquals(Arrays.asList("Mon 2021-03-22 10:00-11:00", "Tue 2021-03-23 10:00-11:00", "Wed 2021-03-24 10:00-11:00"), occurrences);
	}

	@Test
	public void theOccurrenceRangeSkipsDeletedOccurrencesAtBothEnds() throws Exception {
		IHasDate event = new HasDateSimpleBean("2021-03-01T10:00:00+01:00", "2021-03-01T11:00:00+01:00", false);
		RecurrencyDescriptor rule = new RecurrencyDescriptor("FREQ=DAILY", null);
		// Index 0 is the first occurrence, on the event's own day; with it deleted, the range is
		// expected to start at 1.
		rule.setRecurrencyDeletedOccurence(new TreeSet<>(Arrays.asList(0, 4)));
		// the occurrence of 5 March (index 4) is the last one to start before the end
		rule.setEndDate(DateParser.parseFromIso("2021-03-05T12:00:00+01:00"));

		assertArrayEquals(new int[] { 1, 4 }, new EventTool().getOccurencesRange(event, rule, PARIS));
	}

	@Test
	public void theDaysOfARecurrenceMustContainTheStartDay() throws Exception {
		// A single tool validates every rule below, each with its own descriptor.
		EventTool tool = new EventTool();
		// Monday 29 March 2021 is the last Monday of its month, not the first
		IHasDate event = new HasDateSimpleBean("2021-03-29T10:00:00+02:00", "2021-03-29T11:00:00+02:00", false);

		RecurrencyDescriptor lastMonday = new RecurrencyDescriptor(RecurrencyEnum.MONTHLY);
		// -1MO counts from the end of the month and 5MO from its start. The start day is both the
		// last and the fifth Monday, so both rules pass.
		lastMonday.setByDay("-1MO");
		tool.validateAndNormalizeRecurrency(event, lastMonday, PARIS);
		RecurrencyDescriptor fifthMonday = new RecurrencyDescriptor(RecurrencyEnum.MONTHLY);
		fifthMonday.setByDay("5MO");
		tool.validateAndNormalizeRecurrency(event, fifthMonday, PARIS);

		// Each pair must be refused: 1MO names a different Monday of the month, TU,WE leaves out
		// the start day, and XX is no day code.
		for (String[] invalid : new String[][] { { "MONTHLY", "1MO" }, { "WEEKLY", "TU,WE" }, { "WEEKLY", "XX" } }) {
			RecurrencyDescriptor rule = new RecurrencyDescriptor(RecurrencyEnum.valueOf(invalid[0]));
			rule.setByDay(invalid[1]);
			try {
				tool.validateAndNormalizeRecurrency(event, rule, PARIS);
				// Reached only if the rule is accepted; the AssertionError from fail is not a
				// FizApiInvalidParameterException, so the catch below lets it through.
				fail(invalid[0] + " " + invalid[1]);
			} catch (FizApiInvalidParameterException expected) {
			}
		}

		// one weekly day can only be the start day, so it is dropped
		RecurrencyDescriptor monday = new RecurrencyDescriptor(RecurrencyEnum.WEEKLY);
		monday.setByDay("MO");
		tool.validateAndNormalizeRecurrency(event, monday, PARIS);
		// Validation rewrites the descriptor in place, leaving an empty BYDAY.
		assertEquals("", monday.getByDay());
	}
}
