/*
 * Reorders one task within its partition's task list by giving it a new sorting index, first in
 * the local write-back cache and then on the server. doPendingOp reads the cached task, records
 * its old index, picks a new index from the neighbouring tasks passed to the constructor, and
 * flags the entry and the task list as pending. getEnqueuedOperation packs the original keys and
 * the old index into a queued operation. That operation's server step calls move and applies the
 * returned indices, and its rollback restores the old index. getDependentKeys must run before
 * getEnqueuedOperation, because it is what fills prevKey.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TaskChangeOrderOperation extends TaskMarkCompletedOperation {

    /**
     * Task the target is placed after; null means no predecessor, which makes doPendingOp use the
     * current time as the index.
     */
    private TaskBean prevTaskBean;

    /**
     * Set only in getDependentKeys and only when prevTaskBean is non-null; otherwise it stays null
     * and the queued operation sends no previous id.
     */
    private ICacheKey prevKey;

    /**
     * Task that should follow the target; with a non-null predecessor it decides between the
     * midpoint rule and a fixed step of 1000.
     */
    private TaskBean nextTaskBean;

    /**
     * Index the target had before doPendingOp changed it; copied into the queued operation so a
     * rollback can restore it.
     */
    private long oldSortingIndex;

    /**
     * Sets the index on the cached task in place and writes the entry back through updateByEntry
     * with the given pending flag; an entry with a null value is left untouched. Used by the
     * pending step (pending true) and by the rollback (pending false).
     */
    private static void changeOrder(ICache<NetworkCacheRunnableImpl> cache, ICacheEntry<TaskBean> si, long newSortingIndex, boolean pending) {
        final TaskBean scheduleItem = si.getVal();
        if (scheduleItem != null) {
            scheduleItem.setSortingIndex(newSortingIndex);
            cache.updateByEntry(si, null, pending);
        }
    }

    public TaskChangeOrderOperation(final CacheKeyFactory cacheKeyFactory, ICacheKey key, final TaskBean prevTaskBean, final TaskBean nextTaskBean) {
        super(cacheKeyFactory, key, false);
        this.prevTaskBean = prevTaskBean;
        this.nextTaskBean = nextTaskBean;
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        // The target key must stay first, because registerResolvedDependentKeys reads only the
        // first element; the task-list key is added last so the list is tracked as a dependency
        // too.
        List<ICacheKey> ret = new ArrayList<ICacheKey>();
        ret.add(targetKey);
        if (prevTaskBean != null) {
            prevKey = CacheKey.newClientModifId(targetKey.getPartitionId(), CacheObjectType.TASK, prevTaskBean.getMetaId(), null);
            ret.add(prevKey);
        }
        ret.add(getTaskListKey(cacheKeyFactory, targetKey.getPartitionId()));
        return ret;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> ret) {
        // Only the target is rebound to its resolved key; prevKey keeps the key built in
        // getDependentKeys and is resolved later through the pending-key map.
        targetKey = ret.iterator().next();
    }

    @Override
    public void doPendingOp() {
        final ICacheEntry<TaskBean> scheduleItemSI = writeBackCache.getByKey(targetKey);
        // A missing entry cancels the operation instead of failing, so getEnqueuedOperation later
        // returns null and nothing is sent.
        if (scheduleItemSI == null) {
            cancelledBecauseDuplicate = true; // delayed cancel
        } else {
            TaskBean task = scheduleItemSI.getVal();
            oldSortingIndex = task.getSortingIndex();
            // Starts from the current index so that, when the midpoint cannot be split (diff 0),
            // the task keeps its index.
            long newSortingIndex = task.getSortingIndex();
            if (prevTaskBean == null) {
                // With no predecessor the task takes the current time in milliseconds as its
                // index.
                newSortingIndex = System.currentTimeMillis();
            } else if (prevTaskBean.getMetaId().equals(task.getMetaId())) {
                // moving after itself, nothing to do
                cancelledBecauseDuplicate = true;
            } else {
                if (nextTaskBean == null) {
                    // Last position: one step of 1000 below the predecessor, e.g. a predecessor at
                    // 5000 gives 4000.
                    newSortingIndex = prevTaskBean.getSortingIndex() - 1000;
                } else {
                    // halfway between the next and the previous task
                    long diff = prevTaskBean.getSortingIndex() - nextTaskBean.getSortingIndex();
                    // Integer halving: prev 5000 and next 3000 give diff 1000 and index 4000; prev
                    // 3001 and next 3000 give diff 0, so the index is not changed locally and only
                    // the server call reorders.
                    diff /= 2;
                    if (diff != 0) {
                        newSortingIndex = nextTaskBean.getSortingIndex() + diff;
                    }
                }
            }
            // This is skipped when moving after itself, as nothing is queued. The entry and
            // the task list stay pending until the server step or the rollback clears them.
            if (!cancelledBecauseDuplicate) {
                // The entry is marked pending here; in the server step only this entry is reset to
                // NO_OP.
                changeOrder(writeBackCache, scheduleItemSI, newSortingIndex, true);
                writeBackCache.updateListWriteBackStatePending(getTaskListKey(cacheKeyFactory, targetKey.getPartitionId()), true);
            }
        }
    }

    @Override
    public String toString() {
        return "TaskChangeOrderOperation{" + "oldSortingIndex=" + oldSortingIndex + ", prevTaskBean=" + prevTaskBean + ", nextTaskBean=" + nextTaskBean + '}';
    }

    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        // Covers both a missing target and a move after itself; a null return means no job is
        // queued.
        if (cancelledBecauseDuplicate) {
            return null;
        }
        // Passes the keys as they were when the move was made; the queued operation looks them up
        // in the pending-key map when it runs.
        return new TaskChangeOrderEnqueuedOperation(getClientModifIdKey(), prevKey, targetKey, oldSortingIndex);
    }

    /**
     * Queued form of the reorder: it holds only keys and the old index, and turns them into either
     * a server call or a local rollback.
     */
    static class TaskChangeOrderEnqueuedOperation
            extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        private final ICacheKey prevIdOrig;

        private final ICacheKey targetIdOrig;

        private final long oldSortingIndex;

        public TaskChangeOrderEnqueuedOperation(ICacheKey clientModifIdKey, ICacheKey prevIdOrig, ICacheKey targetIdOrig, long oldSortingIndex) {
            super(clientModifIdKey);
            this.prevIdOrig = prevIdOrig;
            this.targetIdOrig = targetIdOrig;
            this.oldSortingIndex = oldSortingIndex;
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            // The resolved target key gives both the id sent to the server and the partition whose
            // task list is refreshed.
            final ICacheKey key = pendingOpCacheKeysMap.get(targetIdOrig);

            final MetaId metaId = MetaId.parse(key.getIdAsString(), false);

            final MetaId prevId;
            if (prevIdOrig != null) {
                // The predecessor id is resolved the same way; it stays null when the move had no
                // predecessor and is passed to move as is.
                prevId = MetaId.parse(pendingOpCacheKeysMap.get(prevIdOrig).getIdAsString(), false);
            } else {
                prevId = null;
            }

            return new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, key, null) {

                private FutureResult<Map<MetaId, Long>> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
                    ITaskApiFutured stub = runnable.getRequest().getStub(ITaskApiFutured.class);
                    // move gets the target, null as its second argument, and the predecessor id;
                    // its future yields a map from task id to sorting index.
                    result = stub.move(metaId, null, prevId);
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // when setting result, MAJ cache
                    Map<MetaId, Long> map = result.getIfCompleted();
                    // getIfCompleted throws ExecutionException on a failed call before the cache
                    // is touched; on success the list's pending flag is cleared and the returned
                    // list is rebuilt with the server's indices.
                    CacheEntryList cacheList = (CacheEntryList) clearCacheListPending(cache, getTaskListKey(cacheKeyFactory, key.getPartitionId()));
                    Collection<CacheEntry<TaskBean>> entryCollection = cacheList.getCacheResultWrappedList();
                    Collection<CacheEntry<TaskBean>> updatedEntries = new ArrayList<CacheEntry<TaskBean>>();
                    for (CacheEntry<TaskBean> en : entryCollection) {
                        TaskBean scheduleItem = en.getVal();
                        // Tasks absent from the returned map keep their current index.
                        Long newSorting = map.get(scheduleItem.getMetaId());
                        if (newSorting != null) {
                            scheduleItem.setSortingIndex(newSorting);
                        }
                        // Only the moved task leaves the pending state: it is rebuilt with NO_OP
                        // state and status, set as the operation's result and stored on its own in
                        // memory and on disk; other entries keep their write-back state.
                        if (metaId.equals(scheduleItem.getMetaId())) {
                            CacheEntry<TaskBean> news = new CacheEntry<TaskBean>(scheduleItem, en.getKey(), en.getFetchDate(), en.getSize(), en.getExtraInfo(), WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
                            getResult().setWrapped(news);
                            memoryStorage.put(cacheKeyFactory, news, null, true);
                            diskStorage.put(cacheKeyFactory, news, null, true);
                            updatedEntries.add(news);
                        } else {
                            updatedEntries.add(new CacheEntry<TaskBean>(scheduleItem, en.getKey(), en.getFetchDate(), en.getSize(), en.getExtraInfo(), en.getWriteBackState(), en.getWriteBackStatus()));
                        }
                    }
                    // The rebuilt list copies every property of the original except its entries,
                    // then replaces the stored list in memory and on disk.
                    CacheEntryList<TaskBean, TaskBean, Collection<TaskBean>> updatedList = new CacheEntryList<>(cacheList.getKey(), updatedEntries, cacheList.getFetchDate(), cacheList.getComparator(), cacheList.isMemoryComplete(), cacheList.getExtraInfo(), cacheList.getExtraLong(), cacheList.getWriteBackState(), cacheList.getWriteBackStatus());
                    memoryStorage.putAll(cacheKeyFactory, updatedList);
                    diskStorage.putAll(cacheKeyFactory, updatedList);
                }
            };

        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            // A target absent from the map leaves nothing to undo, so the rollback stops here.
            final ICacheKey key = pendingOpCacheKeysMap.get(targetIdOrig);
            if (key == null) {
                return;
            }
            // restore old sorting index
            ICacheEntry<TaskBean> entry = cache.getByKey(key);
            if (entry != null) {
                // Restores the index recorded before the pending step, this time with pending
                // false.
                changeOrder(cache, entry, oldSortingIndex, false);
            }
            // The list's pending flag is cleared even when the entry was no longer cached.
            clearCacheListPending(cache, getTaskListKey(cacheKeyFactory, key.getPartitionId()));
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> pendingOpCacheKeysMap) {
            // The key tagged as pending is the target's resolved key.
            return pendingOpCacheKeysMap.get(targetIdOrig);
        }

        @Override
        public String toString() {
            return "TaskChangeOrderEnqueuedOperation{" + "prevIdOrig=" + prevIdOrig + ", targetIdOrig=" + targetIdOrig + ", oldSortingIndex=" + oldSortingIndex + '}';
        }
    }

}
