/*
 * Plain JUnit tests of getEmptyDays, which takes a day of a month and optional family settings and
 * returns the month view's grid of days. checkGrid holds the rules common to every grid: its size,
 * the weekday of its first cell, each cell's index, consecutive dates and which days are flagged
 * as this month. Each test then pins specific dates. The default locale is set to US for each test
 * and restored after it.
 */
package com.draladex.app.event.browse.month;

import com.draladex.backend.event.Day;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The month grid of the calendar: six weeks of consecutive days starting on the first day
 * of the week, the days of the shown month flagged as such.
 */
public class MonthlyCalendarDayComputerTest {

	/**
	 * Saved so tearDown can restore the JVM's locale.
	 */
	private Locale mLocale;

	@Before
	public void setUp() {
		mLocale = Locale.getDefault();
		// weeks start on Sunday
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() {
		Locale.setDefault(mLocale);
	}

	private static void assertDay(int year, int month, int day, DayMonthly dayMonthly) {
		assertEquals(new Day(year, month, day), dayMonthly.getDay());
	}

	/** The grid is 42 consecutive days, each at its own index; returns the days of the month. */
	private static List<DayMonthly> checkGrid(List<DayMonthly> days, int firstDayOfWeek) {
		// 42 cells, six rows of seven days.
		assertEquals(42, days.size());
		assertEquals(firstDayOfWeek, days.get(0).getDay().toCalendar().get(Calendar.DAY_OF_WEEK));
		List<DayMonthly> inMonth = new ArrayList<>();
		for (int i = 0; i < days.size(); i++) {
			assertEquals(i, days.get(i).getIndexOnMonthView());
			// Consecutive dates must hold across month and year ends too.
			if (i > 0) assertEquals(days.get(i - 1).getDay().addDays(1), days.get(i).getDay());
			if (days.get(i).isThisMonth()) inMonth.add(days.get(i));
		}
		return inMonth;
	}

	@Test
	public void theGridStartsOnTheSundayBeforeTheFirstAndFlagsTheMonth() {
		// With null settings the first day of the week comes from the locale, here Sunday.
		ArrayList<DayMonthly> days = MonthlyCalendarDayComputer.Companion.getEmptyDays(new Day(2024, Calendar.MARCH, 15), null);

		List<DayMonthly> march = checkGrid(days, Calendar.SUNDAY);
		// 2024 is a leap year, so the five leading cells are 25 to 29 February.
		assertDay(2024, Calendar.FEBRUARY, 25, days.get(0));
		// 1 March 2024 is a Friday
		assertDay(2024, Calendar.MARCH, 1, days.get(5));
		assertEquals(31, march.size());
		// The 31st flagged day is 31 March.
		assertDay(2024, Calendar.MARCH, 31, march.get(30));
		assertFalse(days.get(4).isThisMonth());
		// Index 36 is 5 + 31, the first cell after March, that is 1 April.
		assertFalse(days.get(36).isThisMonth());
		// Counting on from 1 April at index 36, index 41 is 6 April.
		assertDay(2024, Calendar.APRIL, 6, days.get(41));
	}

	@Test
	public void theFamilySettingsChooseTheFirstDayOfTheWeek() {
		SettingsPerFamilyBean settings = new SettingsPerFamilyBean();
		// 1 is Monday in the family settings
		settings.setCalendarFirstDayOfWeek(1);

		ArrayList<DayMonthly> days = MonthlyCalendarDayComputer.Companion.getEmptyDays(new Day(2024, Calendar.MARCH, 15), settings);

		checkGrid(days, Calendar.MONDAY);
		// Counted back to Monday, 1 March (index 4) is preceded by 26 to 29 February.
		assertDay(2024, Calendar.FEBRUARY, 26, days.get(0));
		assertDay(2024, Calendar.MARCH, 1, days.get(4));
	}

	@Test
	public void januaryStartsWithTheEndOfDecemberOfTheYearBefore() {
		ArrayList<DayMonthly> days = MonthlyCalendarDayComputer.Companion.getEmptyDays(new Day(2025, Calendar.JANUARY, 10), null);

		List<DayMonthly> january = checkGrid(days, Calendar.SUNDAY);
		assertDay(2024, Calendar.DECEMBER, 29, days.get(0));
		// 1 January 2025 is a Wednesday, so 29 to 31 December fill indices 0 to 2.
		assertDay(2025, Calendar.JANUARY, 1, days.get(3));
		assertEquals(31, january.size());
	}

	@Test
	public void aMonthStartingOnTheFirstDayOfTheWeekGetsAWholeWeekBefore() {
		// 1 September 2024 is a Sunday
		ArrayList<DayMonthly> days = MonthlyCalendarDayComputer.Companion.getEmptyDays(new Day(2024, Calendar.SEPTEMBER, 1), null);

		List<DayMonthly> september = checkGrid(days, Calendar.SUNDAY);
		// A month that starts on the first day of the week gets a whole leading week, 25 to 31
		// August, at indices 0 to 6.
		assertDay(2024, Calendar.AUGUST, 25, days.get(0));
		assertDay(2024, Calendar.SEPTEMBER, 1, days.get(7));
		assertEquals(30, september.size());
		// With 30 days starting at index 7, September fills indices 7 to 36, and 1 October follows
		// at 37.
		assertTrue(days.get(36).isThisMonth());
		assertDay(2024, Calendar.OCTOBER, 1, days.get(37));
	}
}
