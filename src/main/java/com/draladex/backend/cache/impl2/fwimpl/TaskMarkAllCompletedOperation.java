package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntryList;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Write-back operation that sets every cached task of one task list to complete or not complete at
 * once. It queues one server call for the whole list, unless a pending job already covers it.
 */
public class TaskMarkAllCompletedOperation extends ACacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> implements
        ICacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
{

    protected boolean              cancelledBecauseDuplicate = false;
    protected ICacheKey            targetKey;
    protected boolean              complete;

    protected CacheResult2MutableWrapper<TaskBean> result;

    public TaskMarkAllCompletedOperation(CacheKeyFactory cacheKeyFactory, String clientOpId, MetaId taskListId, boolean complete) {
        super(cacheKeyFactory);
        // The target key carries the task list id under the client operation id. Its id string is
        // later parsed back as the task list MetaId.
        targetKey = CacheKey.newClientModifId(clientOpId, CacheObjectType.TASKLIST, taskListId, null);
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(targetKey.getPartitionId(), CacheObjectType.TASK, MetaIdTypeEnum.task, null);
        this.complete = complete;
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> ret = new ArrayList<>();

        // Keep the target first. registerResolvedDependentKeys takes the first resolved key as the
        // new target, and the task list key is recomputed from the partition.
        ret.add(targetKey);
        ICacheKey taskListKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());
        ret.add(taskListKey);

        return ret;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {
        targetKey = resolvedDependentKeys.iterator().next();
    }

    @Override
    public CacheResult2MutableWrapper<TaskBean> getResult() {
        // Built on first call, then the same instance is returned each time.
        if (result == null) {
            result = writeBackCache.newCacheResult(targetKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {
        ICacheKey taskListKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());

        // Chercher si job existe déjà pour cet objet
        Collection<Job> jobs = (List) writeBackCache.getWriteBackJob(targetKey);
        for (Job job : jobs) {
            // ne pas prendre en compte les job déjà mis dans la jobqueue pour poussée au serveur, car on ne veut pas se dire qu'on pourrait les merger
            if (job.getStatus() != JobStatusEnum.CREATED) {
                continue;
            }

            ICacheWriteBackEnqueuedOperation op = (ICacheWriteBackEnqueuedOperation)job.getValue();
            // A queued mark-all job with the same flag suppresses the new one, since it already
            // carries the change. With the opposite flag, the queued job is dropped and the new
            // one is sent instead.
            if (op instanceof TaskMarkAllCompletedEnqueuedOperation) {
                TaskMarkAllCompletedEnqueuedOperation existingOp = (TaskMarkAllCompletedEnqueuedOperation)op;

                // il y a déjà une op de mark allcomplete de la tasklist concernée  qui est encore dans la job queue
                if (existingOp.complete != this.complete) {
                    // l'une défini .complete = true et l'autre .complete = false (la précédente est retirée, seule la nouvelle est envoyée au serveur)
                    writeBackCache.deleteWriteBackJob(job);
                } else {
                    cancelledBecauseDuplicate = true;
                }
            }
        }

        // The local tasks are still updated when a duplicate was found, so the cache shows the
        // latest requested state right away.
        ICacheEntryList taskListEntry = writeBackCache.getListByKey(taskListKey);
        if (taskListEntry == null) {
            // tasklist pas dans le cache : aucune opération à envoyer
            cancelledBecauseDuplicate = true;
        } else {
            MetaId taskListId = MetaId.parse(targetKey.getIdAsString(), false);

            // passer chaque tâche de la liste dans le nouvel état, en pending ; les valeurs précédentes ne sont pas mémorisées
            Iterator<ICacheEntry> ite = taskListEntry.getCacheResultWrappedList().iterator();
            while (ite.hasNext()) {
                ICacheEntry task = ite.next();
                // The singleton TASK list holds the tasks of every list in the partition, so only
                // tasks whose list id matches this one are changed.
                if (((TaskBean)task.getVal()).getTaskListId().equals(taskListId)) {
                    TaskManager.get().markAs(((TaskBean)task.getVal()), complete);
                    // True marks the entry as pending. The server-success and rollback paths call
                    // this with false.
                    writeBackCache.updateByEntry(task, taskListKey, true);
                }
            }

            // passer la liste entière en pending d'update
            writeBackCache.updateListWriteBackStatePending(taskListKey, true);
        }

    }

    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        // Returning null means no server job is created. The local changes made in doPendingOp
        // stay in the cache.
        if (cancelledBecauseDuplicate) {
            // already pending update of that element, no need to be updated...
            return null;
        }

        // Only the new flag is passed on, not the previous state of each task, so a rollback can
        // only apply the opposite flag.
        return new TaskMarkAllCompletedEnqueuedOperation(getClientModifIdKey(), targetKey, this.complete);
    }

    /**
     * Queued form of mark-all. It maps the target to its server key and sends a single metamark
     * call for the list.
     */
    static class TaskMarkAllCompletedEnqueuedOperation extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        private final ICacheKey targetKey;
        private final boolean   complete;

        public TaskMarkAllCompletedEnqueuedOperation(ICacheKey clientModifIdKey, ICacheKey targetKey, boolean complete) {
            super(clientModifIdKey);
            this.targetKey = targetKey;
            this.complete = complete;
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            // The target may still be a client-side key. Its resolved server key is used for the
            // call and for the list key.
            ICacheKey serverTargetKey = pendingSOIdToServerId.get(targetKey);

            MetaId taskListId = MetaId.parse(serverTargetKey.getIdAsString(), false);

            return new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, serverTargetKey, null) {
                private FutureResult<Boolean> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
                    // One metamark call with a single task-list id applies the flag to the whole
                    // list on the server.
                    result = runnable.getRequest().getStub(ITaskApiFutured.class).metamark(new MetaId[] { taskListId }, complete);
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // If this throws, the cache updates below are skipped and the tasks stay
                    // pending.
                    result.getIfCompleted();

                    // Applies the flag again and clears each task's pending mark, then clears the
                    // list's pending state.
                    cleanPendingAndCompleteStatusOnList(cacheKeyFactory, cache, complete);
                    clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, serverTargetKey.getPartitionId()));
                }
            };
        }

        /**
         * Acts on the tasks cached at call time, so tasks added to the list after the job was
         * queued are changed as well. Nothing happens if the list is no longer cached.
         */
        public void cleanPendingAndCompleteStatusOnList(ICacheKeyFactory cacheKeyFactory, ICache cache, boolean newState) {
            ICacheKey taskListKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, targetKey.getPartitionId());
            ICacheEntryList taskListEntry = cache.getListByKey(taskListKey);
            if (taskListEntry != null) {
                MetaId taskListId = MetaId.parse(targetKey.getIdAsString(), false);

                // apply the new state to every task of the list and clear its pending flag
                Iterator<ICacheEntry> ite = taskListEntry.getCacheResultWrappedList().iterator();
                while (ite.hasNext()) {
                    ICacheEntry task = ite.next();
                    if (((TaskBean)task.getVal()).getTaskListId().equals(taskListId)) {
                        TaskManager.get().markAs(((TaskBean)task.getVal()), newState);
                        cache.updateByEntry(task, taskListKey, false);
                    }
                }
            }
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            // Rollback in cache
            ICacheKey serverTargetKey = pendingSOIdToServerId.get(targetKey);
            if (serverTargetKey == null) {
                // no resolved key, so nothing to rollback..
                return;
            }

            // Every matching task gets the opposite flag. A task that was already complete before
            // a mark-all-complete ends up not complete after rollback.
            cleanPendingAndCompleteStatusOnList(cacheKeyFactory, cache, !complete); // revert to the opposite state.
            clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, serverTargetKey.getPartitionId()));
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingSOIdToServerId) {
            return pendingSOIdToServerId.get(targetKey);
        }
    }
}
