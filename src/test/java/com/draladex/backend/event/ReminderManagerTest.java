/*
 * Checks how the reminder manager schedules the single local alarm for the account's event
 * reminders. Each test puts a logged-in account with a token in preferences and places an extended
 * family, then one event, straight into the cache's memory storage. onAlarm is then run directly.
 * The shadow alarm and notification managers show the next trigger time and any reminder that was
 * shown. The stored last-fired time decides which past reminders are still due.
 */
package com.draladex.backend.event;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
import com.draladex.backend.cache.impl2.fwimpl.CacheImpl2FactoryBridge;
import com.draladex.backend.cache.impl2.fwimpl.CacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.task.RecurrencyEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local reminders of the account's events: one alarm, set at the next reminder to show.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Context mContext;
    private ShadowAlarmManager mAlarms;
    /**
     * Truncated to whole seconds, so the trigger times computed below compare exactly.
     */
    private final long mNow = System.currentTimeMillis() / 1000 * 1000;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // The shadow records alarms instead of scheduling them, and peekNextScheduledAlarm returns
        // the earliest one.
        mAlarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        AppPrefsHelper.get(mContext).putLoggedAccountId(42L);
        AppPrefsHelper.get(mContext).putOauthAccessToken("token-1");
        // Clearing the last-fired time keeps one test's value out of the next.
        AppPrefsHelper.get(mContext).removeReminderLastAlarmFiredTime();

        ExtendedFamilyBean family = new ExtendedFamilyBean();
        family.setMetaId(MetaId.parse("family/12", false));
        // The family list is stored under the any-families singleton key, with family/12 as its
        // one item.
        store(CacheKey.newSingletonListAnyFamilies(CacheObjectType.EXTENDED_FAMILY),
                CacheKey.newInList(null, CacheObjectType.EXTENDED_FAMILY, "family/12", null), family);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void store(ICacheKey listKey, ICacheKey itemKey, Object item) {
        Cache cache = CacheImpl2FactoryBridge.getCache();
        List<CacheEntry<Object>> entries = new ArrayList<>();
        entries.add(new CacheEntry<>(item, itemKey, mNow, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP));
        cache.getMemoryStorage().putAll(cache.getKeyFactory(), new CacheEntryList(listKey, entries, mNow, null, true, null, 0,
                WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP), true);
    }

    /**
     * Stores event 1 of account 42 in family 12. It starts at the given instant, lasts one hour,
     * and has one SNOOZE reminder the given number of minutes before. A null rule makes it
     * non-recurring, otherwise DAILY with that rule text.
     */
    private void storeEvent(long start, String rrule, int reminderMinutes) {
        EventBean event = new EventBean();
        event.setMetaId(new MetaId(MetaIdTypeEnum.event, 12L, 1L));
        event.setAccountId(42L);
        event.setStartDate(new Date(start));
        event.setEndDate(new Date(start + HOUR));
        event.setAllDay(false);
        event.setToAll(true);
        event.setAttendeeIds(new HashSet<>());
        RecurrencyDescriptor recurrency = new RecurrencyDescriptor(rrule == null ? RecurrencyEnum.NONE : RecurrencyEnum.DAILY);
        recurrency.setRrule(rrule);
        event.setRecurrencyDescriptor(recurrency);
        ReminderBean reminder = new ReminderBean();
        reminder.setReminderType(ReminderTypeEnum.SNOOZE);
        reminder.setReminderUnit(ReminderUnitEnum.MINUTE);
        reminder.setReminderValue(reminderMinutes);
        event.setReminderList(Collections.singletonList(reminder));
        // The event goes into calendar/12's event list for family/12.
        store(CacheKey.newList("family/12", CacheObjectType.EVENT, "calendar/12"),
                CacheKey.newInList("family/12", CacheObjectType.EVENT, event.getMetaId().toString(), "calendar/12"), event);
    }

    @Test
    public void theAlarmIsSetAtTheNextReminder() {
        storeEvent(mNow + 2 * HOUR, null, 30);

        ReminderManager.get().onAlarm(mContext, false);

        // Trace: start at now + 2h, minus a 30-minute reminder, gives an alarm at now + 1h30.
        assertEquals(mNow + 2 * HOUR - 30 * MINUTE, mAlarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aReminderDueSinceTheLastAlarmIsShownThenTheNextOccurrenceSetsTheAlarm() {
        // every day at 20 minutes from now, since yesterday, 30 minutes ahead: today's reminder fell due ten minutes ago
        AppPrefsHelper.get(mContext).putReminderLastAlarmFiredTime(mNow - HOUR);
        // The series began at now + 20min − 1 day. Today's occurrence starts at now + 20min, so
        // its reminder fell at now − 10min, after the last alarm at now − 1h.
        storeEvent(mNow + 20 * MINUTE - DAY, "FREQ=DAILY", 30);

        ReminderManager.get().onAlarm(mContext, false);

        // That overdue reminder is shown as exactly one notification.
        assertEquals(1, shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // Tomorrow's occurrence starts at now + 1 day + 20min, so its 30-minute reminder sets the
        // alarm at now + 1 day − 10min.
        assertEquals(mNow + DAY - 10 * MINUTE, mAlarms.peekNextScheduledAlarm().getTriggerAtMs());
        // onAlarm records its own run, so the next call does not show the same reminder again.
        assertTrue(AppPrefsHelper.get(mContext).getReminderLastAlarmFiredTime() >= mNow);
    }

    @Test
    public void noAlarmWhenLoggedOut() {
        storeEvent(mNow + 2 * HOUR, null, 30);
        // Without an access token the account counts as logged out for scheduling, and the test
        // expects no alarm at all.
        AppPrefsHelper.get(mContext).removeOauthAccessToken();

        ReminderManager.get().onAlarm(mContext, false);

        assertNull(mAlarms.peekNextScheduledAlarm());
    }
}
