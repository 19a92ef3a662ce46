/*
 * Queues a request to close the task list of one partition through the write-back cache. The local
 * step deletes any close-list job still in CREATED state on the same key and marks the list as
 * pending. The queued operation then calls closeList on the server and clears the pending flag
 * once the call completes, or clears it on rollback. The list key is the only dependency, and the
 * queued side recovers its resolved form as the first value of the pending-key map.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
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
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TaskCloseListOperation
        extends ACacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

    /**
     * result of this cache operation
     */
    protected CacheResult2MutableWrapper<TaskBean> result;

    /**
     * can this op be ignore as being a superset of another operation ?
     */
    protected boolean cancelledBecauseDuplicate = false;

    /**
     * Starts as the partition's task-list key and is replaced by its resolved form in
     * registerResolvedDependentKeys.
     */
    protected ICacheKey targetKey;

    protected CacheKeyFactory cacheKeyFactory;

    public TaskCloseListOperation(CacheKeyFactory cacheKeyFactory, String partitionId) {
        super(cacheKeyFactory);
        targetKey = getTaskListKey(cacheKeyFactory, partitionId);
        this.cacheKeyFactory = cacheKeyFactory;
        // The client modification key is built for the task type with no id, so it is tied to the
        // partition rather than to one task.
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(targetKey.getPartitionId(), CacheObjectType.TASK, MetaIdTypeEnum.task, null);
    }

    /**
     * The factory argument is not used; the key depends only on the partition, so each partition
     * has exactly one task-list key.
     */
    static ICacheKey getTaskListKey(ICacheKeyFactory cacheKeyFactory, String partitionId) {
        return CacheKey.newSingletonList(partitionId, CacheObjectType.TASK);
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> ret = new ArrayList<ICacheKey>();
        // The single dependency is the list key, which registerResolvedDependentKeys reads back as
        // the first element.
        ret.add(targetKey);
        return ret;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> ret) {
        targetKey = ret.iterator().next();
    }

    /**
     * override to be able to direct related result<br>
     */
    @Override
    public CacheResult2MutableWrapper<TaskBean> getResult() {
        // Created lazily from the current targetKey, so a call before
        // registerResolvedDependentKeys binds the result to the unresolved key.
        if (result == null) {
            result = writeBackCache.newCacheResult(targetKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {
        // remove pending close list operations
        for (Job j : writeBackCache.getWriteBackJob(targetKey)) {
            // Only close-list jobs still in CREATED state are deleted; other job types and jobs in
            // any other status stay queued, so repeated closes leave only the newest one waiting.
            if (j.getStatus() == JobStatusEnum.CREATED) {
                ICacheWriteBackEnqueuedOperation op = (ICacheWriteBackEnqueuedOperation) j.getValue();
                if (op instanceof TaskCloseListEnqueuedOperation) {
                    writeBackCache.deleteWriteBackJob(j);
                }
            }
        }
        // The list is marked pending even when no earlier job was removed.
        writeBackCache.updateListWriteBackStatePending(getTaskListKey(cacheKeyFactory, targetKey.getPartitionId()), true);
    }

    
    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        // The flag starts false and nothing in this class sets it, so a set flag comes from
        // elsewhere; when it is set, no job is queued.
        if (this.cancelledBecauseDuplicate) {
            return null;
        }
        return new TaskCloseListEnqueuedOperation(getClientModifIdKey());
    }

    /**
     * Queued close request; it carries only the client modification key and finds the list key in
     * the pending-key map when it runs.
     */
    static class TaskCloseListEnqueuedOperation
            extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        public TaskCloseListEnqueuedOperation(ICacheKey clientModifIdKey) {
            super(clientModifIdKey);
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            // Takes the first entry's value as the list key, which holds as long as the list key
            // is the only dependency that was mapped.
            ICacheKey listKey = pendingOpCacheKeysMap.entrySet().iterator().next().getValue();
            final ICacheKey key = listKey;
            ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> serverPendingOp =
                    new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, key, null) {

                        private FutureResult<Boolean> result;

                        @Override
                        public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
                            ITaskApiFutured stub = runnable.getRequest().getStub(ITaskApiFutured.class);
                            // closeList takes no arguments, so the request does not name the list
                            // to close.
                            result = stub.closeList();
                            return true;
                        }

                        @Override
                        public void parseStep() throws ExecutionException {
                            // when setting result, MAJ cache
                            result.getIfCompleted();
                            // getIfCompleted throws ExecutionException on failure, so the pending
                            // flag is cleared only after a successful close.
                            clearCacheListPending(cache, getTaskListKey(cacheKeyFactory, key.getPartitionId()), false);
                        }

                    };
            return serverPendingOp;
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            ICacheKey listKey = pendingOpCacheKeysMap.entrySet().iterator().next().getValue();
            // Rollback makes no other change to the list; it only clears the pending flag set in
            // doPendingOp.
            clearCacheListPending(cache, getTaskListKey(cacheKeyFactory, listKey.getPartitionId()), false);
        }

        /**
         * Get cacheKey to tag as pending
         */
        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            // Same first-entry lookup as getServerOp, so the pending key is the resolved list key.
            return pendingOpCacheKeysMap.entrySet().iterator().next().getValue();
        }

    }
}
