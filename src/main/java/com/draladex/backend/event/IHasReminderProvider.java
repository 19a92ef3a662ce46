package com.draladex.backend.event;

import android.content.Context;

import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.IHasReminder;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * This class manage reminder.
 * <ul>
 * <li>Get reminder for a type (Time or event)</li>
 * <li>Display notification when it need to be showed</li>
 * </ul>
 */
public interface IHasReminderProvider {

    /**
     * @return the reminder type managed by this provider
     */
    MetaIdTypeEnum getReminderType();

    /**
     * Get all reminder from the collection of entity belongs to this provider.
     * 
     * @param ids the list of ids
     * @param requeryIfNecessary force retrieving if not cached
     * @param accountId the account id
     * @return list of reminders
     */
    Collection<IHasReminder> getReminders(Collection<String> ids, boolean requeryIfNecessary, Long accountId);

    /**
     * Get a RecurrencyOccurence from the start date to begin.
     * 
     * @param pHasReminder the item holding the reminder
     * @param pStart the start date
     * @param pJodaTimeZone the timeZone
     * @return the RecurrencyOccurence if success otherwise null
     */
    RecurrencyOccurrence getFirstOccurenceToStartAfter(IHasReminder pHasReminder, Date pStart, Calendar pJodaTimeZone);

    /**
     * Get a RecurrencyOccurence from occurenceId.
     * 
     * @param pEventReminderProvider the item holding the reminder
     * @param pOccurenceId the occurenceId
     * @param pJodaTimeZone the timeZone
     * @return the RecurrencyOccurence if success otherwise null
     */
    RecurrencyOccurrence getOccurrenceAfterOccurenceId(IHasReminder pEventReminderProvider, int pOccurenceId, Calendar pJodaTimeZone);

    /**
     * @param pHasReminder the item holding the reminder
     * @param startTime start time
     * @param endTime end time
     * @param calcCal the timezone to use for calcuation
     * @return all reminder occurrences of the {@link IHasReminder} between start and end time.
     */
    List<RecurrencyOccurrence> collectReminderOccurrence(IHasReminder pHasReminder, Date startTime, Date endTime, Calendar calcCal);

    /**
     * Display a notification for the collection of {@link RecurrencyOccurrence}.
     * 
     * @param pContext the context
     * @param pOccurenceSet the collection of {@link RecurrencyOccurrence}
     */
    void displayNotification(Context pContext, Collection<RecurrencyOccurrence> pOccurenceSet);
}
