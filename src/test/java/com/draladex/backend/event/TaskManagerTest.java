/*
 * Checks how the task manager handles a task's due date and occurrences. It covers when a single
 * or daily task is overdue, what marking it complete changes, and which occurrences still yield
 * reminders. TaskBeanCalculated gives the derived view: overdue, completed, display date and
 * upcoming index. TaskManager gives reminder occurrences and next-occurrence lookups. Each test
 * builds a task whose due date is relative to a whole-second "now".
 */
package com.draladex.backend.event;

import android.app.Application;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A task's due date and its occurrences: what is overdue, what completing does, which occurrences
 * still have a reminder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskManagerTest {

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    // whole seconds, as the recurrence rules count
    private final long mNow = System.currentTimeMillis() / 1000 * 1000;

    /**
     * Builds task 1 of account 42 in family 12, not complete. Only DAILY gets a rule text,
     * FREQ=DAILY, while other kinds keep an empty descriptor.
     */
    private static TaskBean task(Date due, RecurrencyEnum recurrency) {
        TaskBean task = new TaskBean();
        task.setMetaId(new MetaId(MetaIdTypeEnum.task, 12L, 1L));
        task.setAccountId(42L);
        task.setDueDate(due);
        task.setComplete(false);
        RecurrencyDescriptor descriptor = new RecurrencyDescriptor(recurrency);
        if (recurrency == RecurrencyEnum.DAILY) {
            descriptor.setRrule("FREQ=DAILY");
        }
        task.setRecurrencyDescriptor(descriptor);
        return task;
    }

    /**
     * Lists the occurrence indexes that still give a reminder between from and to.
     */
    private List<Integer> reminderIndexes(TaskBean task, long from, long to) {
        List<Integer> indexes = new ArrayList<>();
        for (RecurrencyOccurrence occurrence : TaskManager.get().collectReminderOccurrence(task, new Date(from), new Date(to), Calendar.getInstance())) {
            indexes.add(occurrence.getOccurenceIndex());
        }
        return indexes;
    }

    @Test
    public void aSingleTaskIsOverdueUntilDone() {
        // Due an hour ago and not complete, so the task counts as overdue.
        TaskBean task = task(new Date(mNow - HOUR), RecurrencyEnum.NONE);
        TaskBeanCalculated calculated = new TaskBeanCalculated(task);
        assertTrue(calculated.isOverdue());
        assertEquals(task.getDueDate(), calculated.getDisplayDate());
        // The single due date lies inside the ±1 day window, so it yields one reminder occurrence.
        assertEquals(1, TaskManager.get().collectReminderOccurrence(task, new Date(mNow - DAY), new Date(mNow + DAY), Calendar.getInstance()).size());

        TaskManager.get().markAs(task, true);
        assertTrue(new TaskBeanCalculated(task).isCompleted());
        assertFalse(new TaskBeanCalculated(task).isOverdue());
        // no reminder for a done task
        assertTrue(TaskManager.get().collectReminderOccurrence(task, new Date(mNow - DAY), new Date(mNow + DAY), Calendar.getInstance()).isEmpty());
        // A completed single task has no later occurrence, so the lookup returns null.
        assertNull(TaskManager.get().getFirstOccurenceToStartAfter(task, new Date(mNow - DAY), Calendar.getInstance()));
    }

    @Test
    public void completingARecurringTaskClosesItsPastOccurrences() {
        // every day, the last time an hour ago; four occurrences are past (#0 to #3)
        TaskBean task = task(new Date(mNow - 3 * DAY - HOUR), RecurrencyEnum.DAILY);
        TaskBeanCalculated missed = new TaskBeanCalculated(task);
        assertTrue(missed.isOverdue());
        assertEquals(List.of(0, 1, 2, 3, 4), reminderIndexes(task, mNow - 4 * DAY, mNow + DAY));

        // Completing a recurring task closes the past occurrences #0–#3 rather than the whole
        // series.
        TaskManager.get().markAs(task, true);

        TaskBeanCalculated done = new TaskBeanCalculated(task);
        assertFalse(done.isOverdue());
        // The shown date moves on to occurrence #4, at now + 1 day − 1 hour.
        assertEquals(new Date(mNow + DAY - HOUR), done.getDisplayDate());
        assertEquals(4, done.getUpcomingOccurrenceIndex());
        // only the next occurrences keep a reminder
        assertEquals(List.of(4), reminderIndexes(task, mNow - 4 * DAY, mNow + DAY));
        // Even a search from two days back lands on #4, because the closed occurrences are
        // skipped.
        assertEquals(Integer.valueOf(4), TaskManager.get().getFirstOccurenceToStartAfter(task, new Date(mNow - 2 * DAY), Calendar.getInstance()).getOccurenceIndex());
        // Asking for the occurrence after #1 also skips the closed #2 and #3.
        assertEquals(Integer.valueOf(4), TaskManager.get().getOccurrenceAfterOccurenceId(task, 1, Calendar.getInstance()).getOccurenceIndex());
    }
}
