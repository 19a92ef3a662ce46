/*
 * Applies a user's edit to a task through a write-back cache, first locally and then on the
 * server. The outer operation takes its keys from getDependentKeys and gets back their resolved
 * forms through registerResolvedDependentKeys. doPendingOp then merges the requested values with
 * the cached task into a new TaskBean, writes it to the cache, flags the task list as pending and
 * fires a reminder change. getEnqueuedOperation hands the original and new beans to a nested
 * operation. That nested operation maps client keys to real ones and sends the update through
 * ITaskApiFutured.update2. If the update is rolled back, it restores the original bean, and in
 * both the success and rollback paths it clears the list's pending flag.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.event.ReminderManager;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.impl.types.FizDate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

/**
 * Holds the requested changes; originalTask and newTask are filled by doPendingOp and later handed
 * to the enqueued operation.
 */
public class TaskUpdateOperation
        extends ACacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

    final String familyScope;
    final String text;
    final String description;
    /**
     * Null keeps the original due date; a date that FizDate.isDateEmpty reports as empty clears
     * it.
     */
    final Date dueDate;
    /**
     * Null or empty keeps the original categories; any other value replaces them with a single
     * category of that name.
     */
    final String category;
    /**
     * Iterated without a null check in doPendingOp, so callers must pass a list; an empty list
     * leaves the task with no assignees.
     */
    final List<Long> assigneeIds;
    final IReminder reminder;
    /**
     * Not final because registerResolvedDependentKeys may replace it with the id parsed from the
     * resolved task list key.
     */
    MetaId tasklistid;
    final WriteBackMedia writeBackMedia;
    /**
     * Takes precedence over writeBackMedia when both are set.
     */
    final boolean resetImage;
    final Long logguedAccountId;
    /**
     * Set when the task is missing from the cache; getEnqueuedOperation then returns null.
     */
    boolean cancelledBecauseNotFound;
    protected ICacheKey targetKey;
    protected TaskBean originalTask;
    protected TaskBean newTask;
    protected CacheResult2MutableWrapper<TaskBean> result;
    /**
     * Only set when a resolved TASKLIST key with a non-null id is registered; the enqueued
     * operation looks it up in realKeyMap.
     */
    private ICacheKey taskListIdKey;
    /**
     * doPendingOp writes a freshly computed rrule into this object, and the same object is later
     * sent to the server.
     */
    private RecurrencyDescriptor recurrencyDescriptor;

    public TaskUpdateOperation(CacheKeyFactory cacheKeyFactory, String familyScope, MetaId taskId, Long logguedAccountId, String text, String description, Date dueDate, String category, List<Long> assigneeIds, IReminder reminder, MetaId tasklistid, WriteBackMedia writeBackMedia, boolean resetImage, RecurrencyDescriptor recurrencyDescriptor) {
        super(cacheKeyFactory);
        // clientModifIdKey is inherited and gets a new client op id in the same partition as the
        // task.
        targetKey = CacheKey.newClientModifId(familyScope, CacheObjectType.TASK, taskId, null);
        clientModifIdKey = cacheKeyFactory.newClientModifIdKey(targetKey.getPartitionId(), CacheObjectType.TASK, MetaIdTypeEnum.task, null);
        this.familyScope = familyScope;
        this.text = text;
        this.description = description;
        this.dueDate = dueDate;
        this.category = category;
        this.assigneeIds = assigneeIds;
        this.reminder = reminder;
        this.tasklistid = tasklistid;
        this.writeBackMedia = writeBackMedia;
        this.resetImage = resetImage;
        this.logguedAccountId = logguedAccountId;
        this.recurrencyDescriptor = recurrencyDescriptor;
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> ret = new ArrayList<>();
        ret.add(targetKey);
        // The second and third keys are the task list the task belongs to and the partition's list
        // key that doPendingOp marks pending.
        ret.add(CacheKey.newClientModifId(familyScope, CacheObjectType.TASKLIST, tasklistid, null));
        ret.add(TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, targetKey.getPartitionId()));
        return ret;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {
        for (final ICacheKey key : resolvedDependentKeys) {
            // Keys are matched by cache unit name; keys with a null id are skipped, so the fields
            // keep their earlier values.
            if (key.getCacheUnitIdAsString().equals(CacheObjectType.TASKLIST.name()) && key.getIdAsString() != null) {
                this.taskListIdKey = key;
                tasklistid = MetaId.parse(key.getIdAsString(), false);
            }
            else if (key.getCacheUnitIdAsString().equals(CacheObjectType.TASK.name()) && key.getIdAsString() != null) {
                targetKey = key;
            }
        }
    }

    @Override
    public CacheResult2MutableWrapper<TaskBean> getResult() {
        if (result == null) {
            // Created lazily on the first call, then reused for all later calls.
            result = writeBackCache.newCacheResult(targetKey);
        }
        return result;
    }


    @Override
    public void doPendingOp() {
        // keep it for rollback
        ICacheEntry originalTaskEntry = writeBackCache.getByKey(targetKey);
        // A missing task means nothing is written locally and, through the flag, nothing is sent
        // to the server.
        if (originalTaskEntry == null) {
            cancelledBecauseNotFound = true;
            return;
        }
        originalTask = (TaskBean) originalTaskEntry.getVal();

        // A single timestamp, so the modification date and the last-action date are equal.
        Date newDate = new Date();

        // create new one
        newTask = new TaskBean();
        newTask.setFamilyId(originalTask.getFamilyId());
        newTask.setMetaId(originalTask.getMetaId());
        newTask.setToAll(originalTask.getToAll());

        // Text, task list and description are overwritten unconditionally, null included; only
        // category, due date, media and recurrence fall back to the original.
        newTask.setText(text);
        newTask.setTaskListId(tasklistid);
        newTask.setModifDate(newDate);
        newTask.setLastActionDate(newDate);
        newTask.setLastActionAuthor(logguedAccountId);
        newTask.setLastAction(UserActionEnum.UPDATED);

        newTask.setDescription(description);        
        newTask.setEditable(originalTask.getEditable());
        // Each id becomes an AssigneeBean that has only its account id set.
        Set<AssigneeBean> assignees = new HashSet<>();
        for (Long assignedAccountId : assigneeIds) {
            AssigneeBean assigneeBean = new AssigneeBean();
            assigneeBean.setAccountId(assignedAccountId);
            assignees.add(assigneeBean);
        }
        newTask.setAssignee(assignees);

        // For example, "" keeps the original categories, while "Work" gives a one-element list
        // named Work; the local variable shadows the field, hence this.category.
        if (category == null || "".equals(category)) {
            newTask.setCategories(originalTask.getCategories());
        }
        else {
            List<CategoryDescriptor> categories = new ArrayList<>();
            CategoryDescriptor category = new CategoryDescriptor();
            category.setName(this.category);
            categories.add(category);

            newTask.setCategories(categories);
        }
        newTask.setAccountId(originalTask.getAccountId());
        newTask.setComplete(originalTask.getComplete());
        newTask.setCompletedDate(originalTask.getCompletedDate());
        newTask.setSortingIndex(originalTask.getSortingIndex());
        newTask.setComments(originalTask.getComments());
        newTask.setBestMoment(originalTask.getBestMoment());
        newTask.setMoodMap(originalTask.getMoodMap());
        newTask.setCreationDate(originalTask.getCreationDate());
        // Provisional value; the due-date block below always sets the recurrence again.
        newTask.setRecurrencyDescriptor(originalTask.getRecurrencyDescriptor());
        newTask.setReminder(reminder);

        // Three cases: no requested date keeps the original, an empty date clears it, and any
        // other date replaces it.
        if (dueDate != null) {
            if (FizDate.isDateEmpty(dueDate)) {
                newTask.setDueDate(null);
            }
            else {
                newTask.setDueDate(dueDate);
            }
        }
        else {
            newTask.setDueDate(originalTask.getDueDate());
        }

        // Tags the local bean with this operation's client op id.
        newTask.setClientOpId(clientModifIdKey.getIdAsString());

        newTask.setRefId(originalTask.getRefId());

        // Precedence: reset clears media and pictures; otherwise new media points at the local
        // file until upload; otherwise the original media is kept.
        if (resetImage) {
            newTask.setMedias(new ArrayList<>()); // reset media
            newTask.setPictureURIs(new URI[0]);
        }
        else if (writeBackMedia != null) {
            newTask.setMedias(Collections.singletonList(writeBackMedia.getMediaBean(newTask.getMetaId(), logguedAccountId)));
            newTask.setPictureURIs(new URI[] { writeBackMedia.getLocalFile().toURI() });
        }
        else {
            newTask.setMedias(originalTask.getMedias());
            newTask.setPictureURIs(originalTask.getPictureURIs());
        }

        // Recurrence survives only with a due date. For example, clearing the due date with an
        // empty date sets it to null, so the recurrence becomes NONE even if a descriptor was
        // passed.
        if (newTask.getDueDate() != null) {
            if (recurrencyDescriptor != null) {
                // The rrule is computed from the new task's start date in the JVM's default time
                // zone.
                recurrencyDescriptor.setRrule(EventCreateOperation.Companion.getRrule(recurrencyDescriptor, newTask.getStartDate(), TimeZone.getDefault(), false));
                newTask.setRecurrencyDescriptor(recurrencyDescriptor);
            }
            else {
                newTask.setRecurrencyDescriptor(originalTask.getRecurrencyDescriptor());
            }
        }
        else {
            newTask.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.NONE));
        }

        // This is the same list key listed third in getDependentKeys.
        ICacheKey taskListKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());

        // update in DB
        writeBackCache.updateByEntry(originalTaskEntry, newTask, taskListKey, true);
        // The list stays pending until clearCacheListPending runs in parseStep or in
        // rollbackPendingOp.
        writeBackCache.updateListWriteBackStatePending(taskListKey, true);

        // notify that reminders changed
        ReminderManager.get().fireReminderChanged(false);

    }



    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        if (cancelledBecauseNotFound) {
            return null;
        }
        // The raw dueDate from the constructor is passed rather than the merged one, so the server
        // gets null when no date was requested.
        return new TaskUpdateEnqueuedOperation(getClientModifIdKey(), taskListIdKey, targetKey, originalTask, newTask, dueDate, assigneeIds, writeBackMedia, resetImage, recurrencyDescriptor);
    }

    /**
     * Snapshot of one local update, replayed on the server or undone by rollback.
     */
    static class TaskUpdateEnqueuedOperation
            extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        private final ICacheKey targetKey;
        private ICacheKey taskListIdKey;
        private final TaskBean newTask;
        private final TaskBean originalTask;
        private final Date newDueDate;
        private final List<Long> assigneeIds;
        private final WriteBackMedia writeBackMedia;
        private final boolean resetImage;
        private final RecurrencyDescriptor recurrencyDescriptor;

        public TaskUpdateEnqueuedOperation(ICacheKey clientOpId, ICacheKey taskListIdKey, ICacheKey targetKey, TaskBean originalTask, TaskBean newTask, Date newDueDate, List<Long> assigneeIds, WriteBackMedia writeBackMedia, boolean resetImage, RecurrencyDescriptor recurrencyDescriptor) {
            super(clientOpId);
            this.targetKey = targetKey;
            this.taskListIdKey = taskListIdKey;
            this.newTask = newTask;
            this.originalTask = originalTask;
            this.newDueDate = newDueDate;
            this.assigneeIds = assigneeIds;
            this.writeBackMedia = writeBackMedia;
            this.resetImage = resetImage;
            this.recurrencyDescriptor = recurrencyDescriptor;
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> realKeyMap) {

            // Both lookups expect realKeyMap to hold an entry for the client key; ids are parsed
            // from the resolved keys.
            final ICacheKey resolvedTargetKey = realKeyMap.get(targetKey);
            final MetaId targetMetaId = MetaId.parse(resolvedTargetKey.getIdAsString(), false);

            final MetaId resolvedTaskListIdKey = MetaId.parse(realKeyMap.get(taskListIdKey).getIdAsString(), false);
            return new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, resolvedTargetKey, null) {

                private FutureResult<TaskBean> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl cacheContext) {
                    final IApiClientRequest request = cacheContext.getRequest();

                    // null leaves the picture unchanged, an empty array removes it, and one
                    // element uploads the new local file.
                    FizFile[] picture = null;
                    if (resetImage)
                        picture = new FizFile[0];
                    else if (writeBackMedia != null)
                        picture = new FizFile[] { writeBackMedia.getFizFileFromLocal() };

                    // Sends the requested fields together with the client op id converted from
                    // this operation's key, so the server call can be matched to the local change.
                    result = //
                            request.getStub(ITaskApiFutured.class).update2(targetMetaId, newTask.getText(), newTask.getDescription(), newDueDate, null, assigneeIds, newTask.getReminder(), resolvedTaskListIdKey, picture, cacheKeyFactory.toClientOpId(TaskUpdateEnqueuedOperation.this.getClientModifIdKey()), recurrencyDescriptor);
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // The server's version of the task is applied to the cache before the list's
                    // pending flag is cleared.
                    TaskBean newOpLive = result.getIfCompleted();
                    impactCacheWhenUpdateOperationIsFinished(newOpLive);

                    TaskUpdateEnqueuedOperation.this.clearCacheListPending(this.cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, resolvedTargetKey.getPartitionId()));
                }

            };
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> realKeyMap) {
            // Without a resolved target there is no entry to restore.
            ICacheKey resolvedTargetKey = realKeyMap.get(targetKey);
            if (resolvedTargetKey == null) {
                return;
            }

            // This entry currently holds newTask from doPendingOp.
            ICacheEntry originalEvtEntry = cache.getByKey(resolvedTargetKey);

            // partial rollback -> only cancel some possible value modification
            ICacheKey taskListKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, resolvedTargetKey.getPartitionId());
            // Puts back the bean captured before doPendingOp under the same list key.
            cache.updateByEntry(originalEvtEntry, originalTask, taskListKey, false);

            clearCacheListPending(cache, taskListKey);
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> realKeyMap) {
            // The pending key is the resolved task key, or null when it has no mapping.
            return realKeyMap.get(targetKey);
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            // Always returns true for this operation.
            return true;
        }

    }
}
