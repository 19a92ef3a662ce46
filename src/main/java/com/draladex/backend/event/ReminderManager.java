package com.draladex.backend.event;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.AlarmManagerCompat;

import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.event.IHasReminder;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows the local reminders (the SNOOZE reminders of the events and tasks of the logged account)
 * when they are due. One alarm is kept, set at the next reminder to show; when it goes off,
 * ReminderBroadcastReceiver hands over to ReminderJobIntentService, which calls {@link #onAlarm}.
 */
public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();

    private final List<IHasReminderProvider> mProviders = Arrays.asList(EventManager.get(), TaskManager.get());

    public static ReminderManager get() {
        return INSTANCE;
    }

    private ReminderManager() {
    }

    /**
     * The reminders may have changed: sets the alarm again, in the background.
     *
     * @param refresh whether the events and tasks may be fetched from the network when stale
     */
    public void fireReminderChanged(final boolean refresh) {
        final Context context = DralaDexApplication.getApplication();
        DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> update(context, refresh, false));
    }

    /**
     * Shows the reminders that fell due since the last call, then sets the alarm for the next one.
     * Runs in the calling thread, which must not be the main one.
     *
     * @param refresh whether the events and tasks may be fetched from the network when stale
     */
    public void onAlarm(Context context, boolean refresh) {
        update(context, refresh, true);
    }

    private synchronized void update(Context context, boolean refresh, boolean display) {
        AppPrefsHelper prefs = AppPrefsHelper.get(context);
        Long accountId = prefs.getLoggedAccountId();
        PendingIntent alarmIntent = ReminderBroadcastReceiver.getReminderPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (accountId == null || ApiClientRequestFactory.get().getOAuthAccessToken() == null) {
            alarmManager.cancel(alarmIntent);
            return;
        }
        Collection<String> familyIds = getFamilyIds(refresh);
        if (familyIds == null) {
            return;
        }

        long now = System.currentTimeMillis();
        Long lastFired = prefs.getReminderLastAlarmFiredTime();
        // The reminders due in (from, now] are shown; from is when the alarm was first set or last went off.
        long from = lastFired == null || lastFired == 0 || lastFired > now ? now : lastFired;
        Calendar calendar = Calendar.getInstance();
        Long nextAlarm = null;
        for (IHasReminderProvider provider : mProviders) {
            Collection<IHasReminder> items = provider.getReminders(familyIds, refresh, accountId);
            if (items == null) {
                continue;
            }
            List<RecurrencyOccurrence> dueOccurrences = new ArrayList<>();
            for (IHasReminder item : items) {
                if (item.getReminderList() == null) {
                    continue;
                }
                for (IReminder reminder : item.getReminderList()) {
                    Long offset = getReminderOffset(reminder);
                    if (offset == null) {
                        continue;
                    }
                    if (display) {
                        for (RecurrencyOccurrence occurrence : provider.collectReminderOccurrence(item, new Date(from + offset), new Date(now + offset), calendar)) {
                            long time = getReminderTime(occurrence, offset);
                            if (time > from && time <= now && !dueOccurrences.contains(occurrence)) {
                                dueOccurrences.add(occurrence);
                            }
                        }
                    }
                    Long next = getNextReminderTime(provider, item, display ? now : from, offset, calendar);
                    if (next != null && (nextAlarm == null || next < nextAlarm)) {
                        nextAlarm = next;
                    }
                }
            }
            if (!dueOccurrences.isEmpty()) {
                provider.displayNotification(context, dueOccurrences);
            }
        }
        if (display || from == now) {
            prefs.putReminderLastAlarmFiredTime(now);
        }
        if (nextAlarm == null) {
            alarmManager.cancel(alarmIntent);
        } else {
            Log.d("next reminder alarm at %s", new Date(nextAlarm));
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, nextAlarm, alarmIntent);
        }
    }

    /**
     * @return the ids of the families of the logged account, null when they cannot be had
     */
    private Collection<String> getFamilyIds(boolean refresh) {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(null));
        CacheResultList<IExtendedFamily, List<IExtendedFamily>> families = DataAccessFactory.getDataAccess()
                .getExtendedFamilyList(request, refresh ? CacheControl.CACHE_AND_NETWORK_IF_STALE : CacheControl.CACHE);
        try {
            request.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "cannot retrieve families for reminders");
            return null;
        }
        if (families.getCurrent() == null) {
            return null;
        }
        List<String> familyIds = new ArrayList<>();
        for (IExtendedFamily family : families.getCurrent()) {
            familyIds.add(family.getMetaId().toString());
        }
        return familyIds;
    }

    /**
     * @return how long before the occurrence the reminder is shown (ms), null if it is not shown on
     * the device
     */
    static Long getReminderOffset(IReminder reminder) {
        if (reminder.getReminderType() != ReminderTypeEnum.SNOOZE || reminder.getReminderValue() == null || reminder.getReminderUnit() == null) {
            return null;
        }
        switch (reminder.getReminderUnit()) {
            case MINUTE:
                return TimeUnit.MINUTES.toMillis(reminder.getReminderValue());
            case HOUR:
                return TimeUnit.HOURS.toMillis(reminder.getReminderValue());
            case DAY:
                return TimeUnit.DAYS.toMillis(reminder.getReminderValue());
            default:
                return null;
        }
    }

    /**
     * @return when the reminder of the occurrence is due; all-day occurrences start at midnight local
     * time
     */
    static long getReminderTime(RecurrencyOccurrence occurrence, long offset) {
        long start = occurrence.getAllDay() ? DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(occurrence.getStartDate())
                : occurrence.getStartDate().getTime();
        return start - offset;
    }

    /**
     * @return when the first reminder of the item due after the given time is, null if none
     */
    private Long getNextReminderTime(IHasReminderProvider provider, IHasReminder item, long after, long offset, Calendar calendar) {
        // All-day occurrences are held in GMT: start the search a day earlier, the local time is checked below.
        long searchStart = after + offset - (Boolean.TRUE.equals(item.getAllDay()) ? TimeUnit.DAYS.toMillis(1) : 0);
        RecurrencyOccurrence occurrence = provider.getFirstOccurenceToStartAfter(item, new Date(searchStart), calendar);
        while (occurrence != null && getReminderTime(occurrence, offset) <= after) {
            RecurrencyOccurrence next = occurrence.getOccurenceIndex() == null ? null
                    : provider.getOccurrenceAfterOccurenceId(item, occurrence.getOccurenceIndex(), calendar);
            // past the end of a series the same last occurrence comes back
            occurrence = next != null && next.getStartDate().after(occurrence.getStartDate()) ? next : null;
        }
        return occurrence == null ? null : getReminderTime(occurrence, offset);
    }
}
