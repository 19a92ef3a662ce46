/*
 * Supplies task reminders: it loads the task lists of the given groups through the cache layer,
 * keeps tasks with a due date that the account owns or is assigned to, and turns each task into
 * dated occurrences through RecurrencyManager. For a recurring task, TaskWithAllOccNComputed maps
 * the completed date to an occurrence index, and the lookups drop or skip occurrences at or before
 * that index, so a finished occurrence raises no reminder. markAs moves the completed date
 * relative to the occurrences around now, which shifts that index. One shared instance is returned
 * by get.
 */
package com.draladex.backend.event;

import android.content.Context;

import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.fwimpl.EventCreateOperation;
import com.draladex.util.log.Log;
import com.google.android.gms.common.util.Strings;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.IHasReminder;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.tools.recur.AIntervalRecurrent;
import com.dranero.tools.recur.HasDateSimpleBean;
import com.dranero.tools.recur.RecurToolFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class TaskManager implements IHasReminderProvider {

    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager get() {
        return INSTANCE;
    }

    private TaskManager() {
    }

    @Override
    public MetaIdTypeEnum getReminderType() {
        return MetaIdTypeEnum.task;
    }

    @Override
    public Collection<IHasReminder> getReminders(Collection<String> groupIds, boolean forceRefresh,
            Long accountId) {
        Collection<IHasReminder> toReturn = new ArrayList<>();

        // Each group's list is only queued on the shared request ir; the results are read after
        // doItAndGet has run the whole batch.
        CacheRequest ir = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dao = DataAccessFactory.getDataAccess();
        List<CacheResultList<TaskBean, List<TaskBean>>> resultTaskListList = new ArrayList<>();
        for (String groupId : groupIds) {
            CacheResultList<TaskBean, List<TaskBean>> taskListResult = dao.getTaskList(ir, forceRefresh ? CacheControl.CACHE_AND_NETWORK_IF_STALE : CacheControl.CACHE, groupId);
            resultTaskListList.add(taskListResult);
        }

        try {
            ir.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "cannot retrieve task list");
            // On failure the result is null rather than an empty collection, so callers must check
            // for null.
            return null;
        }
        for (CacheResultList<TaskBean, List<TaskBean>> taskListResult : resultTaskListList) {
            if (taskListResult.getCurrent() != null) {
                // Groups whose result has no current list are skipped; a task is kept only with a
                // due date and when the account is its assignee or its owner account.
                toReturn.addAll(taskListResult.getCurrent().stream()
                        // return tasks which have duedate
                        .filter(task -> (task.getDueDate() != null
                                // on which I'm assignee
                                && (task.getAssigneeBean(accountId) != null
                                // or whose account id is mine
                                    || task.getAccountId().equals(accountId))))
                        .collect(Collectors.toList()));
            }
        }
        return toReturn;
    }

    @Override
    public void displayNotification(Context context, Collection<RecurrencyOccurrence> hasReminders) {
        NotificationManager notificationManager = new NotificationManager(context);
        for (RecurrencyOccurrence occurence : hasReminders) {
            // Each notification is tried on its own, so a failing occurrence is logged and the
            // rest are still shown.
            try {
                notificationManager.displayTaskReminderNotification(occurence);
            } catch (Exception e) {
                Log.e(e, "Could not compute notification");
            }
        }
    }

    @Override
    public List<RecurrencyOccurrence> collectReminderOccurrence(IHasReminder hasReminder, Date earliestDateInterrested,
            Date latestDateInterrested, Calendar calendar) {
        // Only tasks are handled: any other IHasReminder fails here with a ClassCastException.
        TaskBean task = (TaskBean) hasReminder;
        // no date no occ
        if (task.getDueDate() == null || FizDate.isDateEmpty(task.getDueDate())) {
            return Collections.emptyList();
        }

        List<RecurrencyOccurrence> occurences = RecurrencyManager.get().collectOccurrence(hasReminder, earliestDateInterrested, latestDateInterrested, calendar);
        // For a task without a pattern the complete flag alone decides: a complete task hides
        // every occurrence.
        if (task.getRecurrencyDescriptor() == null || task.getRecurrencyDescriptor().getRecurrency() == RecurrencyEnum.NONE) {
            if (Boolean.TRUE.equals(task.getComplete())) {
                return Collections.emptyList();
            } else {
                return occurences;
            }
        } else {
            // The completed index is worked out against the current time, not against the window
            // asked for.
            TaskWithAllOccNComputed allOcc = new TaskWithAllOccNComputed(task, new Date());
            if (allOcc.occurrenceCIdx != -1) {
                // remove the occurrences up to the completed one
                for (Iterator<RecurrencyOccurrence> it = occurences.iterator(); it.hasNext();) {
                    RecurrencyOccurrence next = it.next();
                    // some occurrences have no occurence idx.
                    if (next.getOccurenceIndex() != null && next.getOccurenceIndex() <= allOcc.occurrenceCIdx) {
                        it.remove();
                    }
                }
            }
        }
        return occurences;
    }

    @Override
    public RecurrencyOccurrence getFirstOccurenceToStartAfter(IHasReminder hasReminder, Date now, Calendar calendar) {
        TaskBean task = (TaskBean) hasReminder;
        // no date no occ
        if (task.getDueDate() == null || FizDate.isDateEmpty(task.getDueDate())) {
            return null;
        }

        RecurrencyOccurrence nextOccurence = RecurrencyManager.get().getFirstOccurenceToStartAfter(hasReminder, now, calendar);
        // A null from RecurrencyManager ends the lookup before the complete flag or the index is
        // looked at.
        if (nextOccurence == null) {
            return null;
        }
        // Without an rrule the found occurrence has a null index, which the int unboxing below
        // could not take, so such tasks are handled like ones without a pattern.
        if (task.getRecurrencyDescriptor() == null || task.getRecurrencyDescriptor().getRecurrency() == RecurrencyEnum.NONE
                // without an rrule the occurrence index is not used
                || task.getRecurrencyDescriptor().getRrule() == null) {
            if (Boolean.TRUE.equals(task.getComplete())) {
                return null;
            } else {
                return nextOccurence;
            }
        } else {
            TaskWithAllOccNComputed allOcc = new TaskWithAllOccNComputed(task, new Date());
            // if occurence <= CIdx, we must return CIdx + 1
            if (allOcc.occurrenceCIdx != -1) {
                int occurenceIndex = nextOccurence.getOccurenceIndex();
                // Example: occurrenceCIdx 2 and a next occurrence at index 1 give the occurrence
                // at index 3, the first after the completed one.
                if (occurenceIndex <= allOcc.occurrenceCIdx) {
                    nextOccurence = RecurrencyManager.get().getOccurrence(hasReminder, allOcc.occurrenceCIdx + 1, calendar);
                }
            }
        }
        return nextOccurence;
    }

    @Override
    public RecurrencyOccurrence getOccurrenceAfterOccurenceId(IHasReminder hasReminder,
            int excludedOccurenceId, Calendar calendar) {
        TaskBean task = (TaskBean) hasReminder;
        // no date no occ
        if (task.getDueDate() == null || FizDate.isDateEmpty(task.getDueDate())) {
            return null;
        }

        // getOccurrence may return no occurrence, or one with a null index; both are handled
        // below.
        RecurrencyOccurrence nextOccurence = RecurrencyManager.get().getOccurrence(hasReminder, excludedOccurenceId + 1, calendar);
        if (nextOccurence == null) {
            return null;
        }
        if (task.getRecurrencyDescriptor() == null || task.getRecurrencyDescriptor().getRecurrency() == RecurrencyEnum.NONE) {
            if (Boolean.TRUE.equals(task.getComplete())) {
                return null;
            } else {
                return nextOccurence;
            }
        } else {
            TaskWithAllOccNComputed allOcc = new TaskWithAllOccNComputed(task, new Date());
            // if occurence <= CIdx, we must return CIdx + 1
            Integer occurrenceIndex = nextOccurence.getOccurenceIndex();
            // Unlike the method above, a null index is allowed here and leaves the found
            // occurrence as it is.
            if (allOcc.occurrenceCIdx != -1 && occurrenceIndex != null && occurrenceIndex <= allOcc.occurrenceCIdx) {
                nextOccurence = RecurrencyManager.get().getOccurrence(hasReminder, allOcc.occurrenceCIdx + 1, calendar);
            }
        }
        return nextOccurence;
    }

    public void markAs(TaskBean task, boolean markAsComplete) {
        // The task must have a recurrency descriptor and, when it has no pattern, a non-null
        // complete flag.
        if (task.getRecurrencyDescriptor().getRecurrency() == RecurrencyEnum.NONE) {
            // no recurrency, simply is mark as is.
            if (markAsComplete != task.getComplete().booleanValue()) {
                task.setComplete(markAsComplete);
            }
            return;
        }

        Date now = new Date();
        // occNminus1 and occNminus2 are the last and second-last occurrences before now, or null
        // where there are none.
        TaskWithAllOccNComputed allOcc = new TaskWithAllOccNComputed(task, now);
        if (markAsComplete) {
            if (allOcc.occNminus1 == null) {
                // complete for the first time
                task.setCompletedDate(now);
                task.setComplete(true);
            } else {
                // complete after the first time
                if ((task.getCompletedDate() == null || (allOcc.occNminus2 != null && task.getCompletedDate().before(allOcc.occNminus2)))) {
                    task.setCompletedDate(new Date(allOcc.occNminus1.getTime() - 1000)); // one second before the last occurrence
                } else {
                    task.setCompletedDate(now); // the now time that match occ.
                }
                task.setComplete(true);
            }
        } else {
            // Unmarking still leaves the task complete, with the completed date one second before
            // the last occurrence before now, so the completed index lands on that occurrence;
            // only with no earlier occurrence is the task reset.
            if (allOcc.occNminus1 != null) {
                task.setCompletedDate(new Date(allOcc.occNminus1.getTime() - 1000)); // one second before the last occurrence
                task.setComplete(true);
            } else {
                // not even begin to be completed :-)
                task.setCompletedDate(null);
                task.setComplete(false);
            }
        }
    }

    public TaskBeanCalculated getTaskOccurrence(TaskBean task) {
        return new TaskBeanCalculated(task);
    }

    /**
     * Compute all relevant details based on now and recurrency.
     *
     */
    static class TaskWithAllOccNComputed {
        /**
         * occN is the first occurrence not before now with index occNIdx, and occNminus1 and
         * occNminus2 the two before it; each stays null or -1 when not found.
         */
        public Date occN = null;
        public int occNIdx = -1;
        public Date occNminus1 = null;
        public Date occNminus2 = null;

        // cIdx is the index of recurrency pattern that include completed date
        public int occurrenceCIdx = -1;
        /**
         * occC is the start of the occurrence at occurrenceCIdx, the first one starting after the
         * completed date, and occCPlus1 the one after it when the walk gets that far.
         */
        public Date occC = null;
        public Date occCPlus1 = null;

        private AIntervalRecurrent interval;
        private boolean nextFlag;

        public TaskWithAllOccNComputed(TaskBean task, Date now) {
            HasDateSimpleBean hasDateSimple = new HasDateSimpleBean(task.getStartDate(),
                    new Date(task.getStartDate().getTime() + 1000),
                    // there is no difference between start date and end date of timestamp. put there 1
                    // second diff.
                    false);
            // A pattern with a blank rrule gets a generated rrule written into the task's own
            // descriptor, using the default time zone, so the task is changed as a side effect.
            if (task.getRecurrencyDescriptor() != null && task.getRecurrencyDescriptor().getRecurrency() != RecurrencyEnum.NONE
                    // generate the rrule when it is missing
                    && Strings.isEmptyOrWhitespace(task.getRecurrencyDescriptor().getRrule())) {
                String generatedRrule = EventCreateOperation.Companion.getRrule(task.getRecurrencyDescriptor(), task.getStartDate(), TimeZone.getDefault(), false);
                task.getRecurrencyDescriptor().setRrule(generatedRrule);
            }

            AIntervalRecurrent interval = RecurToolFactory.getEventTool().getFirstInterval(hasDateSimple, task.getRecurrencyDescriptor(), Calendar.getInstance());
            do {
                // occCPlus1 is taken on the iteration after occC is found, from that iteration's
                // interval.
                if (occC != null && occCPlus1 == null) {
                    occCPlus1 = interval.getFrom();
                }
                // the completed date does not always fall between two occurrences.
                if (task.getCompletedDate() != null) {
                    // Example: completed date on day 2.5 with occurrences on days 1, 2 and 3, now
                    // past day 3, sets occurrenceCIdx to day 3's index; occNminus1 then becomes
                    // day 3, which is not before the completed date, so it is not set twice.
                    if ((occNminus1 == null || occNminus1.before(task.getCompletedDate()))) {
                        if (interval.getFrom().after(task.getCompletedDate())) {
                            if (occurrenceCIdx != -1) {
                                throw new FizRuntimeException("we cannot set the occurrence C twice");
                            }
                            occurrenceCIdx = interval.getOccurenceIndex();
                            occC = interval.getFrom();
                        }
                    }
                }
                occNminus2 = occNminus1;
                occNminus1 = interval.getFrom();
                nextFlag = interval.next();
            } while (interval.before(now) && nextFlag);
            if (nextFlag) {
                // If even the first start is after now, it moves to occN; the interval has already
                // advanced once, so its index minus 1 is occN's index.
                if (occNminus1.after(now)) {
                    occN = occNminus1;
                    occNminus1 = null;
                    occNIdx = interval.getOccurenceIndex() - 1;
                } else {
                    occN = interval.getFrom();
                    occNIdx = interval.getOccurenceIndex();
                }
            } else {
                // first one is after "now"
                if (occNminus1.after(now)) {
                    // and is the last of the series
                    occN = occNminus1;
                    occNminus1 = null;
                    occNIdx = interval.getOccurenceIndex() - 1;
                }
            }
        }
    }
}
