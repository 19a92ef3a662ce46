/*
 * Marks one task complete or not complete in the write-back cache at once, and later pushes that
 * change to the server. doPendingOp checks the queued (CREATED) jobs for the same task: any queued
 * mark job makes this operation send nothing, and a queued job with the opposite flag is also
 * deleted so the two cancel out. It then saves the task's previous flag and date, applies the new
 * state and flags the task and the shared task list as pending. getEnqueuedOperation turns that
 * into a queued operation, whose server step calls markCompleted and whose rollback restores the
 * saved values.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Job;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.event.TaskManager;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TaskMarkCompletedOperation extends ACacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> implements
        ICacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
{

    /**
     * Set when a queued mark job already covers this task or when the task is not in the cache.
     * getEnqueuedOperation then returns null, so no job is queued.
     */
    protected boolean              cancelledBecauseDuplicate = false;
    protected ICacheKey            targetKey;
    protected boolean              complete;

    /**
     * Captured in doPendingOp before markAs changes the task, and handed to the queued operation
     * so a rollback can restore them. Both stay null when the task entry is missing.
     */
    protected Date                 completeDateOrig;
    protected Boolean              completeOrig;

    protected CacheResult2MutableWrapper<TaskBean> result;

    public TaskMarkCompletedOperation(CacheKeyFactory cacheKeyFactory, ICacheKey targetKey, boolean complete) {
        super(cacheKeyFactory);
        this.targetKey = targetKey;
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(targetKey.getPartitionId(), CacheObjectType.TASK, MetaIdTypeEnum.task, null);
        this.complete = complete;
    }

    /**
     * The key depends only on the partition, so every task of a partition shares one list and one
     * list pending flag. The mark-all operation calls this too, so both operations flag the same
     * list.
     */
    static ICacheKey getTaskListKey(ICacheKeyFactory cacheKeyFactory, String partitionId) {
        return CacheKey.newSingletonList(partitionId, CacheObjectType.TASK);
    }

    /**
     * The task key must come first. registerResolvedDependentKeys keeps only the first resolved
     * key as the new target.
     */
    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> ret = new ArrayList<>();

        ret.add(targetKey);
        ICacheKey taskListKey = getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());
        ret.add(taskListKey);

        return ret;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {
        // Assumes the resolved list keeps the order from getDependentKeys. Index 0 is the task,
        // and the list key is ignored.
        targetKey = resolvedDependentKeys.iterator().next();
    }

    @Override
    public CacheResult2MutableWrapper<TaskBean> getResult() {
        // Created on first call and reused afterwards.
        if (result == null) {
            result = writeBackCache.newCacheResult(targetKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {

        // Chercher si job existe déjà pour cet objet
        Collection<Job> jobs = (List) writeBackCache.getWriteBackJob(targetKey);
        // True when an opposite queued job was deleted. Nothing then remains to send, so the
        // pending flags must be cleared instead of set.
        boolean cancelledOpposite = false;
        for (Job job : jobs) {
            // ne pas prendre en compte les job déjà mis dans la jobqueue pour poussée au serveur, car on ne veut pas se dire qu'on pourrait les merger
            if (job.getStatus() != JobStatusEnum.CREATED) {
                continue;
            }

            ICacheWriteBackEnqueuedOperation op = (ICacheWriteBackEnqueuedOperation)job.getValue();
            if (op instanceof TaskMarkCompletedEnqueuedOperation) {
                TaskMarkCompletedEnqueuedOperation existingOp = (TaskMarkCompletedEnqueuedOperation)op;

                // il y a déjà une op de mark completed de la tâche concernée  qui est encore dans la job queue
                cancelledBecauseDuplicate = true;
                // Example: a queued job with complete=true and a new call with false. The job is
                // deleted, no new job is queued, and the task ends up false with both pending
                // flags cleared. With equal flags the queued job is kept and still carries the
                // change, and the task is re-marked with its flags set.
                if (existingOp.complete != this.complete) {
                    // l'une défini .complete = true et l'autre .complete = false (alors ils s'annulent, il n'y a même pas besoin d'appeler le serveur)
                    writeBackCache.deleteWriteBackJob(job);
                    cancelledOpposite = true;
                }
            }
        }

        ICacheEntry taskEntry = writeBackCache.getByKey(targetKey);
        // Nothing in the cache to change, so no server call is queued either.
        if (taskEntry == null) {
            cancelledBecauseDuplicate = true;
        } else {
            // memorize actual values before forcing a new.
            completeDateOrig = ((TaskBean)taskEntry.getVal()).getCompletedDate();
            completeOrig = ((TaskBean)taskEntry.getVal()).getComplete();

            // Compute new complete state
            TaskManager.get().markAs(((TaskBean)taskEntry.getVal()), complete);

            // passer la tâche et la liste entière en pending d'update
            ICacheKey taskListKey = getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());
            // The task and its shared list are both flagged pending. Both parseStep and rollback
            // clear the list flag afterwards. When two opposite marks cancel out, no job remains,
            // so both flags are cleared here instead.
            writeBackCache.updateByEntry(taskEntry, taskListKey, !cancelledOpposite);
            writeBackCache.updateListWriteBackStatePending(taskListKey, !cancelledOpposite);

        }

    }

    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        if (cancelledBecauseDuplicate) {
            // already pending update of that element, no need to be updated...
            return null;
        }

        // Passes the values saved before this change, not the task's current state.
        return new TaskMarkCompletedEnqueuedOperation(getClientModifIdKey(), targetKey, this.complete, completeOrig, this.completeDateOrig);
    }

    /**
     * Holds the data of one queued job. Its fields are final, so a later change to the outer
     * operation cannot alter a job that has already been queued.
     */
    static class TaskMarkCompletedEnqueuedOperation extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        private final ICacheKey targetKey;
        private final boolean   complete;
        private final Boolean   completeOrig;
        private final Date      completeOrigDate;

        public TaskMarkCompletedEnqueuedOperation(ICacheKey clientModifIdKey, ICacheKey targetKey, boolean complete, Boolean completeOrig, Date completeOrigDate) {
            super(clientModifIdKey);
            this.targetKey = targetKey;
            this.complete = complete;
            this.completeOrig = completeOrig;
            this.completeOrigDate = completeOrigDate;
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            // The client-side target is looked up in the map supplied at send time before its id
            // is parsed as the task id.
            ICacheKey serverTargetKey = pendingSOIdToServerId.get(targetKey);

            MetaId taskId = MetaId.parse(serverTargetKey.getIdAsString(), false);

            return new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, serverTargetKey, null) {
                private FutureResult<TaskBean> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
                    // Only sends the request. parseStep reads the reply once the runnable has
                    // completed it.
                    result = runnable.getRequest().getStub(ITaskApiFutured.class).markCompleted(taskId, complete, null);
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // If the call failed, this throws ExecutionException before the cache or the
                    // list flag is touched.
                    TaskBean returnedTask = result.getIfCompleted();

                    // The task returned by the server becomes the cached state, in place of the
                    // locally computed one.
                    impactCacheWhenUpdateOperationIsFinished(returnedTask);
                    clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, serverTargetKey.getPartitionId()));
                }
            };
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            // Rollback in cache
            ICacheKey serverTargetKey = pendingSOIdToServerId.get(targetKey);
            // A target with no entry in the map cannot be found in the cache under its server key.
            if (serverTargetKey == null) {
                // no resolved key, so nothing to rollback..
                return;
            }

            ICacheKey taskListKey = getTaskListKey(cacheKeyFactory, serverTargetKey.getPartitionId());
            ICacheEntry taskEntry = cache.getByKey(serverTargetKey);
            // The task may have left the cache in the meantime. Then only the list flag is
            // cleared.
            if (taskEntry != null) {
                // restore previous complete state and date.
                ((TaskBean)taskEntry.getVal()).setComplete(completeOrig);
                ((TaskBean)taskEntry.getVal()).setCompletedDate(completeOrigDate);
                // Passing false clears the task's pending flag while the saved values are written
                // back.
                cache.updateByEntry(taskEntry, taskListKey, false);
            }

            // Cleared even when the task entry is missing, so the list does not stay flagged as
            // pending.
            clearCacheListPending(cache, taskListKey);
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            // Null when the target has no entry in the map, the same case in which rollback does
            // nothing.
            return pendingSOIdToServerId.get(targetKey);
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            // Returns true, so the UI is asked to refresh for this operation.
            return true;
        }
    }
}
