package com.draladex.app.mealplanner.reminder;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.draladex.applicationmanagement.ApplicationBackgroundJobId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The weekly meal planner reminder: the next run is the chosen weekday and time, a week
 * later when that moment of this week is past, and day 0 turns the reminder off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MealPlannerReminderTest {

	private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

	private Context mContext;
	private JobScheduler mJobScheduler;

	@Before
	public void setUp() {
		mContext = RuntimeEnvironment.getApplication();
		mJobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
	}

	private JobInfo reminderJob() {
		List<JobInfo> jobs = mJobScheduler.getAllPendingJobs();
		for (JobInfo job : jobs) {
			if (job.getId() == ApplicationBackgroundJobId.MealPlannerReminder.getJobInfoIntValue()) {
				return job;
			}
		}
		return null;
	}

	/** Schedules the reminder and returns the moment its job is set to run. */
	private Calendar schedule(int dayOfWeek, int hour, int minute) {
		long before = System.currentTimeMillis();
		MealPlannerReminderBackgroundService.Companion.registerBackgroundTaskForBackgroundService(mContext, dayOfWeek, hour, minute);
		long after = System.currentTimeMillis();
		JobInfo job = reminderJob();
		long delay = job.getMinLatencyMillis();
		assertTrue(delay >= 0 && delay <= WEEK_MS);
		Calendar run = Calendar.getInstance();
		// the delay was computed between before and after
		run.setTimeInMillis((before + after) / 2 + delay);
		run.add(Calendar.SECOND, 1);
		run.set(Calendar.SECOND, 0);
		run.set(Calendar.MILLISECOND, 0);
		return run;
	}

	@Test
	public void theReminderRunsOnTheNextChosenWeekdayAndTime() {
		// today at midnight is past: the same weekday of next week
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		Calendar run = schedule(today, 0, 0);
		assertEquals(today, run.get(Calendar.DAY_OF_WEEK));
		assertEquals(0, run.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, run.get(Calendar.MINUTE));
		assertTrue(run.getTimeInMillis() - System.currentTimeMillis() > WEEK_MS - 24 * 60 * 60 * 1000);

		// another weekday: within the coming week
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		run = schedule(tomorrow.get(Calendar.DAY_OF_WEEK), 9, 30);
		assertEquals(tomorrow.get(Calendar.DAY_OF_WEEK), run.get(Calendar.DAY_OF_WEEK));
		assertEquals(9, run.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, run.get(Calendar.MINUTE));
		assertTrue(run.getTimeInMillis() - System.currentTimeMillis() < 2 * 24 * 60 * 60 * 1000);
	}

	@Test
	public void dayZeroTurnsTheReminderOff() {
		schedule(Calendar.MONDAY, 10, 0);
		MealPlannerReminderBackgroundService.Companion.registerBackgroundTaskForBackgroundService(mContext, 0, 10, 0);
		assertNull(reminderJob());
	}
}
