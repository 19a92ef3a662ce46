/*
 * Creates an event with a ten-minute reminder through a separate logged-in client, logs the app
 * in, and checks that the app schedules an alarm at the reminder's time. It then waits past that
 * time, sends the alarm's pending intent, runs the work the receiver queued, and expects exactly
 * one notification titled with the event's text.
 */
package com.draladex.jobs;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.draladex.DralaDexApplication;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.backend.event.ReminderJobIntentService;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reminder that fires: the app sets an alarm at the reminder of a circle's event; when it goes off, the
 * reminder shows as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReminderTest {

	@Test
	public void theEventsReminderShowsWhenItsAlarmGoesOff() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fred@example.org", "fred-pass", "Girard");
			// an event in ten minutes and 18 s, with a reminder ten minutes before it
			long reminderTime = System.currentTimeMillis() + 18000;
			// The start is reminderTime plus ten minutes, matching the reminder's 10 MINUTE
			// offset, so the alarm should land at reminderTime; e.g. now = 1 000 000 ms gives
			// reminderTime 1 018 000 and a start of 1 618 000.
			createEvent("fred@example.org", "fred-pass", "Dentist", new Date(reminderTime + TimeUnit.MINUTES.toMillis(10)));
			app.logIn("fred@example.org", "fred-pass");
			app.waitFor(DashboardActivity.class);

			Context context = DralaDexApplication.getApplication();
			AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Polls, since the app schedules the alarm some time after the dashboard shows.
			app.waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, "the reminder's alarm");
			ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
			// Compared in whole seconds, so sub-second differences pass; e.g. 1 018 000 and 1 018
			// 450 both give 1018.
			assertEquals(reminderTime / 1000, alarm.getTriggerAtMs() / 1000);
			// Waits on the real clock, about 18 s, so the reminder is due when the alarm is
			// delivered.
			app.waitUntil(() -> System.currentTimeMillis() > alarm.getTriggerAtMs(), "the reminder's time");
			// Sending the PendingIntent plays the system's part of delivering the alarm.
			alarm.operation.send();
			// the system runs the work that the alarm's receiver queued
			app.runQueuedWork(ReminderJobIntentService.class);

			NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Exactly one: a duplicate or any other notification fails the test.
			assertEquals(1, shadowOf(notifications).getAllNotifications().size());
			Notification notification = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals("Dentist", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		} finally {
			app.stop();
		}
	}

	/** Creates a one-hour event in the account's circle, as another device would. */
	private static void createEvent(String email, String password, String text, Date start) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		ReminderBean reminder = new ReminderBean();
		// Type SNOOZE with value 10 and unit MINUTE is the reminder the test expects to fire ten
		// minutes before the start.
		reminder.setReminderType(ReminderTypeEnum.SNOOZE);
		reminder.setReminderValue(10);
		reminder.setReminderUnit(ReminderUnitEnum.MINUTE);
		EventInputBean event = new EventInputBean();
		event.setText(text);
		event.setStartDate(start);
		event.setEndDate(new Date(start.getTime() + TimeUnit.HOURS.toMillis(1)));
		event.setAllDay(false);
		event.setToAll(true);
		event.setReminderList(Collections.singletonList(reminder));
		request.getStub(IEventApiFutured.class).create(event);
		// The create is sent here, so the event is on the server before the app logs in.
		request.doRequest();
	}
}
