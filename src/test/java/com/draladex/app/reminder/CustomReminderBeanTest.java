/*
 * Robolectric tests of the label that CustomReminderBean gives a reminder and of the preset
 * spinner positions in ReminderAdapter. The expected texts are built from the app's own string,
 * plural and array resources, so the tests hold whatever the wording is. The label helper wraps
 * every case in a SNOOZE ReminderBean and varies only its unit, value, task flag and all-day flag.
 */
package com.draladex.app.reminder;

import android.app.Application;
import android.content.Context;

import com.draladex.R;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * How a reminder of an event or a task reads: how long before, the fixed choices of
 * all-day events, "at the time" and no reminder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomReminderBeanTest {

	private Context mContext;

	@Before
	public void setUp() {
		mContext = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds a SNOOZE reminder with the given unit and value and returns its label; the task and
	 * all-day flags choose which wording family applies.
	 */
	private String label(ReminderUnitEnum unit, int value, boolean isTask, boolean isAllDay) {
		ReminderBean reminder = new ReminderBean();
		reminder.setReminderType(ReminderTypeEnum.SNOOZE);
		reminder.setReminderUnit(unit);
		reminder.setReminderValue(value);
		return new CustomReminderBean(reminder, false, mContext, isTask, isAllDay).getReminderLabel();
	}

	@Test
	public void aReminderReadsHowLongBefore() {
		// The count, 2, is passed both as the plural quantity and as its format argument, and the
		// result is then placed into the selected-value template.
		assertEquals(mContext.getString(R.string.custom_reminder_selected_value,
				mContext.getResources().getQuantityString(R.plurals.custom_reminder_days, 2, 2)),
				label(ReminderUnitEnum.DAY, 2, false, false));
		assertEquals(mContext.getString(R.string.custom_reminder_selected_value,
				mContext.getResources().getQuantityString(R.plurals.custom_reminder_hours, 15, 15)),
				label(ReminderUnitEnum.HOUR, 15, false, false));
	}

	@Test
	public void allDayEventsUseTheirFixedChoices() {
		String[] allDay = mContext.getResources().getStringArray(R.array.all_day_reminder_strings);
		// 15 hours before midnight is the day before at 9:00
		assertEquals(allDay[2], label(ReminderUnitEnum.HOUR, 15, false, true));
		// A zero-minute reminder on an all-day event maps to entry 1 of the fixed choices, not to
		// the generic "at the time" text.
		assertEquals(allDay[1], label(ReminderUnitEnum.MINUTE, 0, false, true));
	}

	@Test
	public void noDelayIsAtTheTimeOfTheEventOrTask() {
		// The same zero delay reads differently for an event and a task, chosen only by the isTask
		// flag.
		assertEquals(mContext.getString(R.string.custom_event_reminder_ontime), label(ReminderUnitEnum.MINUTE, 0, false, false));
		assertEquals(mContext.getString(R.string.custom_reminder_exact), label(ReminderUnitEnum.MINUTE, 0, true, false));
	}

	@Test
	public void eachPresetReminderShowsItsOwnSpinnerPosition() {
		// Positions 0 through 8, nine in all, must round-trip: the reminder a position gives must
		// map back to that same position.
		for (int i = 0; i <= 8; i++) {
			assertEquals(i, ReminderAdapter.indexFromReminder(mContext.getResources(), ReminderAdapter.reminderFromIndex(mContext.getResources(), i)));
		}
		// a two-minute reminder is no preset
		ReminderBean twoMinutes = new ReminderBean();
		twoMinutes.setReminderType(ReminderTypeEnum.SNOOZE);
		twoMinutes.setReminderUnit(ReminderUnitEnum.MINUTE);
		twoMinutes.setReminderValue(2);
		// A reminder that matches no preset falls back to position 0, the same position preset 0
		// round-trips to.
		assertEquals(0, ReminderAdapter.indexFromReminder(mContext.getResources(), twoMinutes));
	}

	@Test
	public void noReminderWithoutOneOrWithTypeNone() {
		// A missing reminder reads as no reminder.
		assertEquals(mContext.getString(R.string.no_reminder_text),
				new CustomReminderBean(null, false, mContext, false, false).getReminderLabel());
		ReminderBean none = new ReminderBean();
		none.setReminderType(ReminderTypeEnum.NONE);
		none.setReminderUnit(ReminderUnitEnum.DAY);
		none.setReminderValue(1);
		// Type NONE wins over the one-day unit and value set on it.
		assertEquals(mContext.getString(R.string.no_reminder_text),
				new CustomReminderBean(none, false, mContext, false, false).getReminderLabel());
	}
}
