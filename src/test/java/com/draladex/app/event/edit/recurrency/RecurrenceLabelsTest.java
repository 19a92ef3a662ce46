/*
 * Checks, under Robolectric, how repeat-list positions map to recurrences and how custom
 * recurrence labels are assembled. The expected strings are built from the same string, plural and
 * array resources the code under test reads, so only the composition is pinned down, not the
 * wording. Weekday names in the expectations are English literals, so setUp forces the default
 * locale to US, and tearDown puts the saved locale back for later tests.
 */
package com.draladex.app.event.edit.recurrency;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.draladex.R;
import com.dranero.fiz.api.task.RecurrencyEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * How the repetition of an event reads: the choices of the repeat list and the
 * custom rules, every n days/weeks/months, on given weekdays or on the n-th weekday of the month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecurrenceLabelsTest {

	private Context mContext;
	private Locale mLocale;

	@Before
	public void setUp() {
		mContext = RuntimeEnvironment.getApplication();
		// Saved so tearDown can restore whatever default was active before this test.
		mLocale = Locale.getDefault();
		// The expectations below spell weekdays as "Mon, Wed" and "Friday", which only match when
		// the labels are produced in the US locale.
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() {
		Locale.setDefault(mLocale);
	}

	/**
	 * Expected label with no day part: the each-string, one space, then the quantity string for
	 * the interval, with the interval used both to pick the plural form and as its format
	 * argument.
	 */
	private String each(int plurals, int interval) {
		return mContext.getString(R.string.custom_recurrence_each) + " " + mContext.getResources().getQuantityString(plurals, interval, interval);
	}

	@Test
	public void eachChoiceOfTheRepeatListStandsForItsRecurrence() {
		Resources resources = mContext.getResources();
		int choices = resources.getTextArray(R.array.recurrency_strings).length;
		for (int i = 0; i < choices; i++) {
			// Round trip for every entry of the repeat array: index to recurrence and back must
			// return the same index, so the array and the mapping stay in step.
			assertEquals(i, RecurrencyAdapter.indexFromRecurrency(resources, RecurrencyAdapter.recurrencyFromIndex(resources, i)));
		}
		assertEquals(RecurrencyEnum.NONE, RecurrencyAdapter.recurrencyFromIndex(resources, 0));
		// An out-of-range position such as -1 still yields NONE rather than failing.
		assertEquals(RecurrencyEnum.NONE, RecurrencyAdapter.recurrencyFromIndex(resources, -1));
		// A null recurrence selects the first entry.
		assertEquals(0, RecurrencyAdapter.indexFromRecurrency(resources, null));
	}

	@Test
	public void customRulesReadTheirIntervalAndDays() {
		// DAILY every 3 days with no day rule gives only the each-label; the day of month 15 does
		// not appear.
		assertEquals(each(R.plurals.custom_recurrence_days, 3),
				CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.DAILY, 3, null, null, 15));
		// WEEKLY every 2 weeks on "MO,WE" fills the on-days format with the each-string, the
		// plural for 2 weeks and the short weekday names joined by ", ".
		assertEquals(String.format(mContext.getString(R.string.custom_recurrence_selected_value_on_days),
						mContext.getString(R.string.custom_recurrence_each),
						mContext.getResources().getQuantityString(R.plurals.custom_recurrence_weeks, 2, 2), "Mon, Wed"),
				CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.WEEKLY, 2, "MO,WE", null, 15));
		// MONTHLY with neither a day rule nor a second rule falls back to the day of month, so 15
		// fills the on-day format.
		assertEquals(String.format(mContext.getString(R.string.custom_recurrence_selected_value_on_day),
						mContext.getString(R.string.custom_recurrence_each),
						mContext.getResources().getQuantityString(R.plurals.custom_recurrence_months, 1, 1), 15),
				CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.MONTHLY, 1, null, null, 15));
	}

	@Test
	public void minusOneIsTheLastWeekdayOfTheMonth() {
		// The fifth ordinal entry is the one expected for the offset -1.
		String last = mContext.getResources().getTextArray(R.array.custom_recurrence_ordinal_strings)[4].toString();
		// The month/weekday format is lowercased before the ordinal and the full weekday name are
		// filled in.
		String lastFriday = String.format(mContext.getString(R.string.custom_recurrence_month_dayweek).toLowerCase(), last, "Friday");

		// For "-1FR" the label is the monthly each-label, a space, then the lowercased
		// ordinal-and-weekday phrase.
		assertEquals(each(R.plurals.custom_recurrence_months, 1) + " " + lastFriday,
				CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.MONTHLY, 1, "-1FR", null, 15));
	}

	@Test
	public void noRuleWithoutRecurrenceOrInterval() {
		String none = mContext.getString(R.string.no_recurrence_text);
		// NONE gives the no-recurrence text even though an interval of 1 is given.
		assertEquals(none, CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.NONE, 1, null, null, 15));
		// A null interval gives the no-recurrence text even for WEEKLY.
		assertEquals(none, CustomRecurrenceBean.composeCustomLabel(mContext, RecurrencyEnum.WEEKLY, null, null, null, 15));
	}
}
